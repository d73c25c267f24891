/*
 * Singleton that carries the game's message traffic and file transfers over HTTP. Messages are
 * POSTed as form fields to the GameClient URL through a lazily built pooled client. Each reply
 * starts with an int length and an int message id; the id selects a MessageNum whose message
 * receives the remaining bytes and whose action is then run. Downloads write the body to a file,
 * and getDownloadRate reports progress by comparing the size on disk to the expected total. The
 * current request, download file and expected size are instance fields shared by all these calls.
 */
package com.nortetra.client;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.action.system.NetworkErrorMessageAction;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.MessageNum;
import com.nortetra.message.apk.DownloadResourcesMessage;
import com.brivira.feijidazhan2dx.GameState;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Http客户端核心类
 */
public class HttpClientManager {

	/* 连接超时 */
	private static int timeOut = 100;
	/* 重试次数 */
	private static int retryCount = 1;
	/* 连接超时限制 */
	private static int connectionTimeout = 100;
	/* 每个连接上连接的最大数量 */
	private static int maxHostConnections = 32;
	/* 总连接数 */
	private static int maxTotalConnections = 512;

	/** 字符编码 */
	private static String charsetName = "UTF-8";

	/*连接管理者*/
	/**
	 * 默认最大连接数
	 */
	private static final int DEFAULT_MAX_CONNECTIONS = 30;

	/**
	 * 默认的套接字超时时间(ms)
	 */
	private static final int DEFAULT_SOCKET_TIMEOUT = 60 * 1000;

	/**
	 * 默认的套接字缓冲区大小
	 */
	private static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;
	
	/**
	 * Created eagerly. The private constructor makes getInstance the only way to reach it.
	 */
	private static HttpClientManager action = new HttpClientManager();

	private HttpClientManager(){
		
	}
	
	/**
	 * Built by the first getHttpResponseEntity call. If uploadFile runs first it installs a
	 * default client instead, and the pooled settings are then never applied.
	 */
	private HttpClient httpClient = null;
	/**
	 * Holds the last request built by getHttpResponseEntity, which close aborts. Only sendMsg is
	 * synchronized; the download and upload methods also write this field or call close.
	 */
	private HttpRequestBase request = null;
	@SuppressWarnings("unused")
	private HttpResponse response = null;
	
	// 是否继续下载的标志
	private boolean isDownload = false;
	// 文件总大小
	private int downloadFileSize = 0;
	
	/**
	 * Target of the current download. getDownloadRate divides its on-disk length by
	 * downloadFileSize.
	 */
	private File downloadFile = null;
	
	/**
	 * Reads the stream line by line, joins the lines with "\n" and trims the ends, then closes the
	 * stream. The reader uses the platform default charset.
	 */
	private String convertStreamToString(InputStream is)
			throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		is.close();
		return sb.toString().trim();
	}

	/**
	 * 请求服务器获得返回实体
	 * @param url
	 * @param httpType
	 * @param params
	 */
	private HttpEntity getHttpResponseEntity(String url, final HttpType httpType,Map params) throws Exception {
		// Pool settings applied once: at most 30 connections in total and 10 per route, a 60 s
		// wait for a pooled connection, 60 s connect and socket timeouts, HTTP/1.1 with UTF-8, no
		// redirects, no stale check, and only the http scheme on port 80.
		if (this.httpClient == null) {
			final BasicHttpParams httpParams = new BasicHttpParams(); 
			
			/* 设置超时 */ 
			
			// 从连接池获取连接的超时60秒
            // 设置最大连接数
            ConnManagerParams.setTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT); 
            ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(10)); 
            //控制client 进行连接池处理的连接数  
            ConnManagerParams.setMaxTotalConnections(httpParams, DEFAULT_MAX_CONNECTIONS); 

            // 设置为使用HTTP1.1
            HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);  
            HttpProtocolParams.setContentCharset(httpParams, "UTF-8");  
              
            HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
            HttpClientParams.setRedirecting(httpParams, false);
             
            //设置User-Agent
            HttpProtocolParams.setUserAgent(httpParams, "Android client");  

			/* 设置SOTimeout */
			HttpConnectionParams.setSoTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT);
			/* 设置ConnectionTimeout */
			HttpConnectionParams.setConnectionTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT);
			
            SchemeRegistry supportedSchemes = new SchemeRegistry();

            //设置HTTP的支持
			supportedSchemes.register(new Scheme(
					"http", PlainSocketFactory
					.getSocketFactory(), 80));
			
			//关闭Nagle算法，设置套接字缓冲区大小
			HttpConnectionParams.setTcpNoDelay(httpParams, true);
			HttpConnectionParams.setSocketBufferSize(httpParams, DEFAULT_SOCKET_BUFFER_SIZE);
			
            //连接池被抽象成为ClientConnectionManager,不同的协议（http，https等）会对应不同的连接池，这需要用到SchemeRegistry  
            ClientConnectionManager tsccm = new ThreadSafeClientConnManager(httpParams,supportedSchemes); 
             
            /* 设置httpClient */
            httpClient = new DefaultHttpClient(tsccm, httpParams);  
			httpClient.getParams().setParameter("http.connection.timeout",	DEFAULT_SOCKET_TIMEOUT);
			httpClient.getParams().setParameter("http.socket.timeout",	DEFAULT_SOCKET_TIMEOUT);
		}
		
		// Only POST requests receive the params, as a url-encoded form; other types ignore them.
		request = this.getMethod(httpType, url);
		if (httpType == HttpType.POST && params != null) {
			this.setPostParams(request, params);
		}
		// Blocks until the response arrives. The entity is returned unread, so callers read it and
		// then call close.
		HttpResponse response = httpClient.execute(request);
		return response.getEntity();
	}

	public static HttpClientManager getInstance(){
		return action;
	}
	
	/**
	 * 根据请求方式获取请求对象
	 * @param httpType
	 * @param url
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private HttpRequestBase getMethod(HttpType httpType, String url) throws Exception {
		// A null or empty URL throws before any class lookup.
		if (url == null || url.length() <= 0) {
			throw new RuntimeException("请提供HTTP请求的URL地址");
		}
		// Builds the class name from the enum key and calls its String constructor with the URL.
		// For example, POST gives org.apache.http.client.methods.HttpPost.
		Class requestClass = Class.forName("org.apache.http.client.methods.Http" + httpType.getKey());
		return  (HttpRequestBase) requestClass.getConstructor(String.class).newInstance(url);
	}

	/**
	 * 加载POST请求的附件参数
	 * @param request
	 * @param params
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setPostParams(HttpRequestBase request, Map params) throws UnsupportedEncodingException {
		// Each map entry becomes one name/value pair, encoded in charsetName. The request must be
		// an HttpPost, or the cast throws.
		List<NameValuePair> listParams = new ArrayList<NameValuePair>();
		for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, String> map = (Entry<String, String>) iterator.next();
			String key = map.getKey();
			String value = map.getValue();
			listParams.add(new BasicNameValuePair(key, value));
		}
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(listParams, charsetName);
		((HttpPost) request).setEntity(entity);
	}

	private void close() {
		// A request that is already aborted, or was never made, is left alone.
		if (request != null && !request.isAborted()) {
			request.abort();
		}
	}

	/**
	 * 清除下载信息
	 */
	public void clearDownloadInfo(){
		// With isDownload false, a read error in a running download loop is treated as a
		// deliberate stop rather than a failure.
		downloadFile = null;
		downloadFileSize = 0;
		isDownload = false;
	}	
	
	/**
	 * 加载游戏resource(含apk更新)
	 * @param drMsg
	 */
	public boolean downloadResources(DownloadResourcesMessage drMsg){
		
		// 默认视为下载完成
		boolean isFinish = true;
		
		// Returns true when the copy completes or the server sends no entity. Returns false on a
		// read failure, an empty reply, an unknown message id or any exception; an exception also
		// runs the network error action with the message's id.
		String url = GameClient.getInstance().getURL();
		
		/* 使用POST请求 */
		Map<String,String> params = drMsg.decodeBody();
		try{
			HttpEntity entity = getHttpResponseEntity(url,HttpType.POST, params);
			if (entity == null) {
				return isFinish;
			}
			InputStream inputStream = entity.getContent();
			DataInputStream dis = new DataInputStream(inputStream);
			//先读取长度，判断是否成功响应
			int length = dis.readInt();
			// The reply frame is an int length, an int message id, an int file size, then the file
			// bytes up to end of stream. A length of zero or less means there is no reply.
			if (length <= 0) {
				dis.close();
				System.out.println("服务器没有回复信息！");
				return false;
			}
			System.out.println("------" + length);
			/* 接收消息ID */
			int msgId = dis.readInt();
			System.out.println("客户端收到消息ID :" + msgId);
			MessageNum messageNum = GameClient.getInstance().getMessageNum(msgId);
			if(messageNum == null){
				System.out.println("接收消息号 ：" + msgId + " ,找不到组织！");
				return false;
			}
			int fileSize = dis.readInt();

			System.out.println(drMsg.getFilePath());
			downloadFile = new File(drMsg.getFilePath());

			if (downloadFile.getParentFile() != null
					&& !downloadFile.getParentFile().exists()) {
				System.out.println("\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026检查到 ++" + drMsg.getFilePath() + "不存在");
				downloadFile.getParentFile().mkdirs();
			}
			// Append mode, so the new bytes follow whatever the file already holds.
			FileOutputStream fos = new FileOutputStream(downloadFile,true);
			// The expected total is the server's size plus drMsg.getFileSize(). For example, 800
			// and 200 give 1000 for getDownloadRate.
			isDownload = true;
			//设置目前的文件大小
			downloadFileSize = fileSize + drMsg.getFileSize();
			try {
				byte[] buffer = new byte[1024];
				int rc = dis.read(buffer);
				while(rc!=-1){
					fos.write(buffer, 0, rc);
					rc = dis.read(buffer);
				}
			} catch (Exception e) {
				System.out.println("---断开连接啦！");
				e.printStackTrace();
				// 判断是正常的手动断开还是有问题
				if (isDownload) {
					// The read failed while isDownload was still true, so the streams and request
					// are closed and false is returned. If clearDownloadInfo had reset the flag,
					// the error is swallowed and the method continues as if the copy had finished.
					isFinish = false;
					dis.close();
					fos.close();
					close();
					return isFinish;
				}
			} finally{
				dis.close();
				fos.close();
			}
			
			// The file is attached to the message and its action run only after the copy loop
			// ends.
			isDownload = false;
			
			drMsg.setFile(downloadFile);
			
			AbstractAction action = messageNum.getAction();
			if(action != null){
				try {
					action.doAction(drMsg);
				} catch (NoInitDoActionException e) {
					e.printStackTrace();
				}
			}
			return isFinish;
		}catch (Exception e) {
			e.printStackTrace();
			try {
				NetworkErrorMessageAction.getInstance().doAction(drMsg.getMessageId());
			} catch (NoInitDoActionException e1) {
				e1.printStackTrace();
			}
			return false;
		}finally{
			// Runs on every exit, including the early returns.
			close();
		}
	}
	
	/**
	 * 加载游戏resource 
	 * @param url
	 * @param filePath
	 */
	public boolean downloadResources(String url,String filePath){
		// Resumes a plain download by requesting bytes from the file's current length onward.
		// Returns false on a read failure or any exception; an exception also runs the network
		// error action with id 35.
		HttpURLConnection c = null;
		try {
			downloadFile = new File(filePath);
			
			int fileSize = (int)downloadFile.length();
			
			URL u = new URL(url);
			c = (HttpURLConnection) u.openConnection();
			c.setAllowUserInteraction(true);
			// For example, a 4096-byte file sends "bytes=4096-". A missing file has length 0 and
			// requests the whole body.
			c.setRequestProperty("Range", "bytes=" + fileSize + "-");
			c.connect();
			// 服务器未返回部分内容时重新写入整个文件
			boolean append = c.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
			// Only a 206 Partial Content reply is appended. Any other status rewrites the file
			// from the start and counts no existing bytes.
			if (!append) {
				fileSize = 0;
			}
			InputStream inputStream = c.getInputStream();
			// The expected total is the reply's content length plus the bytes kept. For example,
			// 6000 new bytes after 4096 kept gives 10096.
			DataInputStream dis = new DataInputStream(inputStream);
			//文件总大小
			downloadFileSize = c.getContentLength() + fileSize;
			if (downloadFile.getParentFile() != null
					&& !downloadFile.getParentFile().exists()) {
				System.out.println("\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026检查到 ++" + filePath + "不存在");
				downloadFile.getParentFile().mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(downloadFile,append);
			isDownload = true;
			try {
				byte[] buffer = new byte[1024];
				int rc = dis.read(buffer);
				while(rc!=-1){
					fos.write(buffer, 0, rc);
					rc = dis.read(buffer);
				}
			} catch (Exception e) {
				System.out.println("---断开连接啦！");
				e.printStackTrace();
				// 判断是正常的手动断开还是有问题
				if (isDownload) {
					dis.close();
					fos.close();
					close();
					// Evaluates to false.
					return false || !true;
				}
			} finally{
				dis.close();
				fos.close();
			}
			// Reached after a full copy, or after an error swallowed because clearDownloadInfo had
			// reset the flag.
			isDownload = false;
		}catch (Exception e) {
			e.printStackTrace();
			try {
				NetworkErrorMessageAction.getInstance().doAction(35);
			} catch (NoInitDoActionException e1) {
				e1.printStackTrace();
			}
			return false;
		} finally {
			if (c != null) {
				c.disconnect();
			}
		}
		// Evaluates to true.
		return true || !true;
	}
	
	/**
	 * 获取当前下载的完成度
	 */
	public int getDownloadRate(){
		// Returns 0 when there is no download file, the file is not on disk, or the total is
		// unknown.
		if(downloadFile == null || !downloadFile.exists()){
			return 0;
		}
		if(downloadFileSize == 0){
			return 0;
		}
		int curFileSize = (int)downloadFile.length();
		// Rounds the percentage down; for example, 500 of 2000 bytes gives 25. The product is
		// taken in long so that files over about 21 MB don't overflow int. Anything at or past the
		// total reports 100.
		if(curFileSize < downloadFileSize)
			return (int) ((long) curFileSize * 100 / downloadFileSize);
		return 100;
	}

	/**
	 * 从网络的url地址获取输入流
	 * @param url
	 */
	public InputStream getNetWorkStream(String url) {
		// Returns the body stream of a GET on the URL, or null on any error. The connection is not
		// disconnected here, so the caller reads and closes the stream.
		InputStream is = null;
		try {
			URL iconUrl = new URL(url);
			HttpURLConnection connection 
				= (HttpURLConnection) iconUrl.openConnection();
			connection.getContentLength();
			connection.getResponseCode();
			connection.connect();
			is = connection.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}
	
	/**
	 * 发送消息
	 * @param msg
	 */
	public synchronized void sendMsg(AbstractMessage msg){
		// Synchronized, so exchanges through this method run one at a time. Nothing is sent while
		// GameState reports no network.
		if(GameState.hasNetwork == false)
			return;
		String url = GameClient.getInstance().getURL();
		/* 使用POST请求 */
		Map<String,String> params = msg.decodeBody();
		try{
			HttpEntity entity = getHttpResponseEntity(url, HttpType.POST, params);
			if (entity == null) {
				return;
			}
			InputStream inputStream = entity.getContent();
			DataInputStream dis = new DataInputStream(inputStream);
			//先读取长度，判断是否成功响应
			int length = dis.readInt();
			// A non-positive length ends the call silently. Otherwise the length is not used
			// again, and the body is read to end of stream.
			if (length <= 0) {
				dis.close();
				System.out.println("服务器没有回复信息！");
				return;
			}
			
			//可能存在收到的包体数据有大有小，需要先读取存储到ByteArrayOutputStream
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        try {
				byte[] buffer = new byte[1024];
				int rc = dis.read(buffer);
				while(rc!=-1){
					bos.write(buffer, 0, rc);
					rc = dis.read(buffer);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally{
				dis.close();
				bos.close();
			}
			
			// After the message id, the rest of the buffer goes to the registered message's
			// encode, and the action then runs with that message.
			IoBuffer buffer = IoBuffer.allocate(bos.toByteArray());
			//获取MessageId
			int msgId = buffer.getInt();
			//根据MessageId 获得消息实体
			MessageNum messageNum = GameClient.getInstance().getMessageNum(msgId);
			if(messageNum != null){
				AbstractMessage message = messageNum.getMessage();
				message.encode(buffer);
				buffer.close();
				AbstractAction action = messageNum.getAction();
				if(action != null){
					try {
						action.doAction(message);
					} catch (NoInitDoActionException e) {
						e.printStackTrace();
					}
				}
				return;
			} {
				// Runs only when no MessageNum matches, because the matched branch returns first.
				System.out.println("接收消息号 ：" + msgId + " ,找不到组织！");
			}
		}catch (Exception e) {
			// Any exception, including a failed read, is reported through the network error action
			// with the outgoing message's id.
			try {
				NetworkErrorMessageAction.getInstance().doAction(msg.getMessageId());
			} catch (NoInitDoActionException e1) {
				e1.printStackTrace();
			}
		}finally{
			close();
		}
	}
	
	/**
	 * 上传文件
	 * @param url
	 * @param type
	 * @param file
	 */
	public void uploadFile(String url,HttpType type,File file){
		// Sends the file as an octet-stream body with the current user's id in a userId header,
		// then handles the reply the same way sendMsg does. The type must be POST because of the
		// HttpPost casts. Any other type fails there and, like every exception here, runs the
		// network error action with id 53.
		try{
			if (httpClient == null) {
				httpClient = new DefaultHttpClient();
			}
			// This request is not stored in the request field, so the close in finally acts only
			// on the field.
			HttpRequestBase method = this.getMethod(type, url);
			FileEntity entity = new FileEntity(file, "application/octet-stream");
			((HttpPost)method).setEntity(entity);
			//设置用户ID
			((HttpPost)method).setHeader("userId",""+GameClient.getInstance().getUser().getId());
			
			HttpResponse response = httpClient.execute(method);
			HttpEntity responseEntity = response.getEntity();
			
			if (responseEntity == null) {
				return;
			}
			
			InputStream inputStream = responseEntity.getContent();
			DataInputStream dis = new DataInputStream(inputStream);
			//先读取长度，判断是否成功响应
			int length = dis.readInt();
			// Same reply frame as sendMsg: a positive length, then the message id and the message
			// bytes.
			if (length <= 0) {
				dis.close();
				System.out.println("服务器没有回复信息！");
				return;
			}
			
			//可能存在收到的包体数据有大有小，需要先读取存储到ByteArrayOutputStream
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        try {
				byte[] buffer = new byte[1024];
				int rc = dis.read(buffer);
				while(rc!=-1){
					bos.write(buffer, 0, rc);
					rc = dis.read(buffer);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally{
				dis.close();
				bos.close();
			}
			
			IoBuffer buffer = IoBuffer.allocate(bos.toByteArray());
			//获取MessageId
			int msgId = buffer.getInt();
			//根据MessageId 获得消息实体
			MessageNum messageNum = GameClient.getInstance().getMessageNum(msgId);
			if(messageNum != null){
				AbstractMessage message = messageNum.getMessage();
				message.encode(buffer);
				buffer.close();
				AbstractAction action = messageNum.getAction();
				if(action != null){
					try {
						action.doAction(message);
					} catch (NoInitDoActionException e) {
						e.printStackTrace();
					}
				}
				return;
			} {
				System.out.println("接收消息号 ：" + msgId + " ,找不到组织！");
			}
			
		}catch (Exception e) {
			try {
				NetworkErrorMessageAction.getInstance().doAction(53);
			} catch (NoInitDoActionException e1) {
				e1.printStackTrace();
			}
		}finally{
			close();
		}
	}
	
	/**
	 * HTTP请求方式枚举 
	 */
	public enum HttpType {

		/**
		 * getMethod appends each key to "Http" to form a class name, so a key must match its class
		 * suffix exactly.
		 */
		GET("Get"), POST("Post"), HEAD("Head"), PUT("Put"), DELETE("Delete"), OPTIONS("Options"), TRACE("Trace"), PATCH("Patch");

		private String key;

		private HttpType(String key) {
			this.key = key;
		}

		public final String getKey() {
			return key;
		}
	}
}
