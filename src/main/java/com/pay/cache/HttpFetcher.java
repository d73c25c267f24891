/*
 * Fetches one URL with an HTTP GET and returns the response body as a string, or null. The
 * constructor stores the URL and the proxy defaults. fetch gets its connection from
 * openConnection, which sets timeouts and headers. When useProxy is set, openConnection sends the
 * request through a fixed gateway and carries the real host in an X-Online-Host header.
 */
package com.pay.cache;

import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {
    private String url;
    private HttpURLConnection connection;
    /**
     * 15000 ms, the same value openConnection uses for both the connect and the read timeout.
     */
    public final int timeoutMillis;
    /**
     * fetch reads the body only while this is false.
     */
    private boolean aborted;

    public HttpFetcher(String paramString) {
        this.timeoutMillis = 15000;
        this.aborted = false;
        this.useProxy = false;
        this.proxyHost = "";
        this.proxyPort = "80";
        this.proxyPath = "";
        this.apnUri = Uri.parse("content://telephony/carriers/preferapn");
        this.url = paramString;
    }

    private boolean useProxy;
    public String proxyHost;
    public String proxyPort;
    public String proxyPath;
    Uri apnUri;

    private HttpURLConnection openConnection(String paramString) {
        HttpURLConnection localHttpURLConnection = null;
        try {
            URL localURL = new URL(paramString);

            if (this.useProxy) {
                int i = 0;
                if (paramString.startsWith("http://")) {
                    paramString = paramString.substring(7);
                }
                if (paramString.indexOf(":") >= 0) {
                    i = 1;
                }
                // Both branches need a '/' after the host; without one, substring throws and the
                // catch returns null.
                if (i != 0) {
                    int j = paramString.indexOf(":");
                    int k = paramString.indexOf("/");
                    this.proxyHost = paramString.substring(0, j);
                    this.proxyPort = paramString.substring(j + 1, k);
                    this.proxyPath = paramString.substring(k + 1);
                } else {
                    int m = paramString.indexOf("/");
                    this.proxyHost = paramString.substring(0, m);
                    this.proxyPath = paramString.substring(m + 1);
                }
                // Only the path goes to the gateway; the real host and port travel in
                // X-Online-Host below.
                localURL = new URL("http://10.0.0.172:80/" + this.proxyPath);
            }
            localHttpURLConnection = (HttpURLConnection) localURL.openConnection();
            localHttpURLConnection.setConnectTimeout(15000);
            localHttpURLConnection.setReadTimeout(15000);
            localHttpURLConnection.setRequestMethod("GET");
            localHttpURLConnection.setRequestProperty("Accept", "text/xml");
            localHttpURLConnection.setRequestProperty("Accept-Language",
                    "zh-CN");
            localHttpURLConnection.setRequestProperty("Charset", "UTF-8");
            if (this.useProxy) {
                localHttpURLConnection.setRequestProperty("X-Online-Host",
                        this.proxyHost + ":" + this.proxyPort);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            localHttpURLConnection = null;
        }
        return localHttpURLConnection;
    }

    public final String fetch() {
        String str = null;
        if (this.url.toLowerCase().startsWith("http://")) {
            this.connection = openConnection(this.url);
            try {
                if ((this.connection.getResponseCode() == 200) && (this.aborted != true)) {
                    InputStream localInputStream = this.connection.getInputStream();
                    StringBuffer localStringBuffer = new StringBuffer(500);
                    byte[] arrayOfByte = new byte[1024];
                    while (true) {
                        int i = localInputStream.read(arrayOfByte);
                        if (i <= 0) {
                            break;
                        }
                        // Each chunk is turned into text with the platform default charset.
                        localStringBuffer.append(new String(arrayOfByte, 0, i));
                    }
                    str = localStringBuffer.toString();
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        return str;
    }
}
