/*
 * Performs one blocking HTTP GET for the URL given at construction and returns the body as a
 * string, or null on failure. fetch gets its connection from openConnection, which sends the
 * request to a fixed gateway address when the proxy flag is set. The gateway path carries the real
 * host and port in a header.
 */
package com.game.net;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {
	Context context = null;
	private String url = null;
	private HttpURLConnection connection = null;
	/**
	 * Milliseconds, applied separately to connecting and to reading.
	 */
	public final int timeout = 15000;
	private boolean aborted = false;
	/* Proxy */
	private boolean useProxy = false;
	public String proxyHost = "";
	public String proxyPort = "80";
	public String proxyPath = "";
	
	public HttpFetcher ( Context context, String url ) {
		this.context = context;
		this.url = url;
	}
	private HttpURLConnection openConnection ( String url ) {
		try {
			HttpURLConnection connection = null;
			URL urlObject = new URL( url );
			if ( useProxy == true ) {
				if ( url.startsWith( "http://" ) == true ) {
					url = url.substring( 7 );
				}
				boolean portSpecified = false;
				if ( url.indexOf( ":" ) >= 0 )
					portSpecified = true;
				if ( portSpecified == true ) {
					int colonIndex = url.indexOf( ":" );
					int backslashIndex = url.indexOf( "/" );
					proxyHost = url.substring( 0, colonIndex );
					proxyPort = url.substring( colonIndex + 1, backslashIndex );
					proxyPath = url.substring( backslashIndex + 1 );
				} else {
					int backslashIndex = url.indexOf( "/" );
					proxyHost = url.substring( 0, backslashIndex );
					proxyPath = url.substring( backslashIndex + 1 );
				}
				urlObject = new URL( "http://10.0.0.172:80/" + proxyPath );
			}
			connection = ( HttpURLConnection ) urlObject.openConnection();
			connection.setConnectTimeout( timeout );
			connection.setReadTimeout( timeout );
			connection.setRequestMethod( "GET" );
			connection.setRequestProperty( "Accept", "text/xml" );
			connection.setRequestProperty( "Accept-Language", "zh-CN" );
			connection.setRequestProperty( "Charset", "UTF-8" );
			if ( useProxy == true )
				connection.setRequestProperty( "X-Online-Host", proxyHost + ":" + proxyPort );
			return connection;
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		return null;
	}
	public final String fetch () {
		// Only plain http URLs, checked case-insensitively, are fetched; any other scheme returns
		// null.
		if ( url.toLowerCase().startsWith( "http://" ) == true ) {
			Log.i( "Connect_url", url );
			connection = openConnection( url );
			try {
				// A non-200 status, an abort, an exception, or a null connection from
				// openConnection all end in a null result. The finally block disconnects whatever
				// connection was opened.
				if ( connection.getResponseCode() == HttpURLConnection.HTTP_OK && aborted != true ) {
					InputStream in = connection.getInputStream();
			        ByteArrayOutputStream out = new ByteArrayOutputStream();
			        byte[] bt = new byte[2048];
			        int count;
			        while ( ( count = in.read( bt ) ) > 0 )
			        	out.write( bt, 0, count );
			        bt = out.toByteArray();
			        String returnStr = null;
			        // An empty body yields null rather than an empty string. Bytes are decoded
			        // with the platform default charset.
			        if ( bt != null && bt.length != 0 )
			        	returnStr = new String( bt );
			        if ( returnStr != null )
			        	Log.i( "Connect_response", returnStr );
					in.close();
					return returnStr;
				}
			} catch ( Exception e ) {
				e.printStackTrace();
			} finally {
				if ( connection != null )
					connection.disconnect();
			}
		}
		return null;
	}
}
