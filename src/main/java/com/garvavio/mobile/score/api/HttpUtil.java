/*
 * Sends HTTP GET or POST requests through one shared, lazily built DefaultHttpClient and returns
 * the response body as a string. Callers use sendRequest or sendRequestTimeout, which both go to
 * sendRequestRetry. That method loops over doRequest, which builds the URL with appendQuery, picks
 * a multipart or URL-encoded body, adds gzip and proxy settings, executes on getClient's client
 * and decodes the reply. The static client field is the shared state: the cookie helpers read and
 * edit its cookie store, and resetClient drops it so the next request builds a fresh client. A
 * non-200 status gives RequestException, an I/O error gives NetworkErrorException, and the two
 * encoding and protocol cases give null.
 */
package com.garvavio.mobile.score.api;

import android.accounts.NetworkErrorException;
import android.os.Build;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * HTTP操作工具类 (响应必须用UTF-8编码)
 * 线程安全，带连接池
 * 
 */
public class HttpUtil {
	/** ASP.NET_SessionId */
	public static final String SESSION_COOKIE_NAME = "ASP.NET_SessionId";
	/** 日志标签 */
	private static final String TAG = HttpUtil.class.getSimpleName();
	/** HTTP 客户端 */
	private static DefaultHttpClient client;
	/** 对象锁 */
	private static final Object LOCK = new Object();

	private HttpUtil() {
	}

	/**
	 * 获取 {@link HttpClient} 的单例实例
	 * 
	 * @return 单例
	 */
	private static synchronized HttpClient getClient() {
		// Reads the field into a local first so the null check and the return see the same
		// reference; a new client is only built while LOCK is held, the same lock resetClient
		// takes to clear the field.
		DefaultHttpClient result = client;
		if (result == null) {
			synchronized (LOCK) {
				if (client == null) {
					client = createClient();
				}
				result = client;
			}
		}
		return result;
	}

	/**
	 * 创建 {@link HttpClient} 对象
	 * 
	 * @return 新的 {@link HttpClient} 对象
	 */
	private static DefaultHttpClient createClient() {
		// Gives a user agent of the form 'Score (Android <release>; <model>) ', including the
		// trailing space.
		final String userAgent = String.format("Score (Android %s; %s) ",
				Build.VERSION.RELEASE, Build.MODEL);
		HttpParams params = new BasicHttpParams();
		// 设置一些基本参数
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		// With Expect: 100-continue, a POST body is only sent after the server has accepted the
		// headers.
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(params, userAgent);
		// Every timeout is 10 000 ms: waiting for a pooled connection, opening the socket, and
		// each read; sendRequestTimeout can override only the read timeout.
		ConnManagerParams.setTimeout(params, 10000);
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 10000);
		// 设置我们的HttpClient支持HTTP和HTTPS两种模式
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		// 使用线程安全的连接管理来创建HttpClient
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);
		// The thread-safe manager pools connections, so concurrent callers can share this single
		// client.
		return new DefaultHttpClient(conMgr, params);
	}

	/**
	 * 发送请求
	 * 
	 * @param url
	 *            url
	 * @param queryParameters
	 *            查询参数
	 * @param formData
	 *            表单信息
	 * @param attachments
	 *            附件
	 * @return 响应正文，如果失败，抛出异常或返回 <code>null</code>
	 * @throws RequestException
	 * @throws NetworkErrorException
	 * @see #sendRequestTimeout(String, List, List, Map, int)
	 * @see #sendRequestRetry(String, List, List, Map, HttpParams)
	 * @see #doRequest(String, List, List, Map, HttpParams)
	 */
	public static String sendRequest(String url,
			List<NameValuePair> queryParameters,
			List<NameValuePair> formData,
			Map<String, File> attachments) throws RequestException,
			NetworkErrorException {
		return sendRequestRetry(url, queryParameters, formData, attachments,
				null);
	}

	/**
	 * 设置读取超时时间后发送请求，超时时间不大于0时使用默认设置
	 */
	public static String sendRequestTimeout(String url,
			List<NameValuePair> queryParameters,
			List<NameValuePair> formData,
			Map<String, File> attachments, int socketTimeout)
			throws RequestException, NetworkErrorException {
		HttpParams params = null;
		// Example: 30000 builds params carrying only a 30 s read timeout; 0 or a negative value
		// leaves params null, so the 10 s default applies.
		if (socketTimeout > 0) {
			params = new BasicHttpParams();
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
		}
		return sendRequestRetry(url, queryParameters, formData, attachments, params);
	}

	/**
	 * 发送请求
	 * 
	 * @param url
	 *            url
	 * @param queryParameters
	 *            查询参数
	 * @param formData
	 *            表单信息
	 * @param attachments
	 *            附件
	 * @param params
	 *            参数
	 * @return 响应正文，如果失败，抛出异常或返回 <code>null</code>
	 * @throws RequestException
	 * @throws NetworkErrorException
	 * @see #sendRequest(String, List, List, Map)
	 * @see #doRequest(String, List, List, Map, HttpParams)
	 */
	public static String sendRequestRetry(String url,
			List<NameValuePair> queryParameters, List<NameValuePair> formData,
			Map<String, File> attachments, HttpParams params)
			throws RequestException, NetworkErrorException {
		// 最多尝试三次
		for (int tryTimes = 0;; tryTimes++) { // 死循环，一般都会有返回值或抛出异常
			// Only NullPointerException leads to another attempt: tries 0 and 1 swallow it and
			// loop, and try 2 rethrows it, so doRequest runs at most three times; any other
			// exception or a return leaves the loop at once.
			try {
				return doRequest(url, queryParameters, formData, attachments,
						params);
			} catch (NullPointerException e) {
				// 发生空指针异常时重试
				if (tryTimes >= 2)
					throw e;
			}
		}
	}

	/**
	 * 发送请求
	 * 
	 * @param urlString
	 *            url
	 * @param queryParameters
	 *            查询参数
	 * @param formData
	 *            表单信息
	 * @param attachments
	 *            附件
	 * @param params
	 *            params
	 * @return 响应正文，如果失败，抛出异常或返回 <code>null</code>
	 * @throws RequestException
	 * @throws NetworkErrorException
	 * @see #sendRequest(String, List, List, Map)
	 */
	public static String doRequest(String urlString,
			List<NameValuePair> queryParameters, List<NameValuePair> formData,
			Map<String, File> attachments, HttpParams params)
			throws RequestException, NetworkErrorException {

		String result = null;
		HttpUriRequest request = null;

		try {
			// Query parameters are appended before the method is chosen, so they end up in the URL
			// for GET and POST alike.
			urlString = appendQuery(urlString, queryParameters);
			// 是否Post
			if (formData != null && !formData.isEmpty()) {
				HttpPost post = new HttpPost(urlString);
				request = post;
				// A non-null attachments map, even an empty one, makes the body multipart.
				if (attachments != null) {
					// 有附件，强制使用multipart
					post.setEntity(buildMultipart(formData, attachments));
				} else {
					post.setEntity(new UrlEncodedFormEntity(formData, "UTF-8"));
				}
			} else {
				// Null or empty formData gives a GET, and any attachments are then left out of the
				// request.
				request = new HttpGet(urlString);
			}

			// Gzip is only asked for on SDK versions above 4; a reply marked gzip is still handled
			// below on any version.
			if (android.os.Build.VERSION.SDK_INT > 4) { // SDK版本高于4时启用GZip方式
				request.addHeader("Accept-Encoding", "gzip");
			}
			// 设置代理
			ProxyConfig config = new ProxyConfig(ScoreApplication
					.getAppContext());
			// The proxy settings are read again from ProxyConfig on every request; the port string
			// goes through AppUtils.parseIntSafe.
			if (config.isEnabled() && config.getHost() != null) {
				HttpHost proxy = new HttpHost(config.getHost(), AppUtils
						.parseIntSafe(config.getPort()));
				// A caller's params object is reused and gets the proxy written into it, so params
				// from sendRequestTimeout carry both the timeout and the proxy.
				if (params == null) {
					params = new BasicHttpParams();
				}
				ConnRouteParams.setDefaultProxy(params, proxy);
			}
			if (params != null) {
				// Request params win only for the keys they set; keys left unset, such as the
				// connect timeout, still come from createClient.
				request.setParams(params);
			}

			// This builds the shared client on first use, so the cookie helpers see no client
			// until a request has reached this line.
			HttpResponse response = getClient().execute(request);

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpURLConnection.HTTP_OK) {
				// The unread reply is dropped so its pooled connection is freed.
				request.abort();
				throw new RequestException("服务器繁忙，请稍后再试");
			}
			HttpEntity entityReceive = response.getEntity();
			// A reply without an entity skips gzip handling and yields a null result.
			if (entityReceive != null) {
				// 对gzip方式压缩的内容进行解压
				Header contentEncoding = entityReceive.getContentEncoding();
				if (contentEncoding != null) {
					HeaderElement[] headerElements = contentEncoding
							.getElements();
					for (HeaderElement element : headerElements) {
						if (element.getName().equalsIgnoreCase("gzip")) {
							// The entity is wrapped when any Content-Encoding element is gzip, so
							// the body read below comes through GzipEntity.
							entityReceive = new GzipEntity(entityReceive);
						}
					}
				}
			}

			// 是否需要转码
			boolean needTranscode = entityReceive != null
					&& EntityUtils.getContentCharSet(entityReceive) != null
					&& EntityUtils.getContentCharSet(entityReceive).equals(
							HTTP.ISO_8859_1);

			// 解码
			result = entityReceive == null ? null : EntityUtils.toString(
					entityReceive, HTTP.UTF_8);

			// EntityUtils.toString falls back to UTF-8 only when the reply names no charset. If
			// the reply names ISO-8859-1, each byte became one char, so turning the text back into
			// those bytes and decoding them as UTF-8 recovers the body. For example, the three
			// bytes E4 B8 AD arrive as three chars and become one character again.
			if (needTranscode && result != null) {
				// ISO-8859-1转成UTF-8
				result = new String(result.getBytes(HTTP.ISO_8859_1),
						HTTP.UTF_8);
			}

			return result;
		} catch (UnsupportedEncodingException e) {
			// 出错时中断请求
			if (request != null) {
				// This case and the next end with the null return below instead of an exception,
				// after the connection is released.
				request.abort();
			}
		} catch (ClientProtocolException e) {
			if (request != null) {
				request.abort();
			}
		} catch (IOException e) {
			if (request != null) {
				request.abort();
			}
			// Any other I/O failure, timeouts included, is reported as NetworkErrorException with
			// the cause attached.
			throw new NetworkErrorException("连接不成功，请检查网络设置", e);
		} catch (NullPointerException e) {
			if (request != null) {
				request.abort();
			}
			// The exception is rethrown unchanged so sendRequestRetry can count it and try again.
			throw e;
		}
		return null;
	}

	/** 添加查询参数 */
	private static String appendQuery(String urlString,
			List<NameValuePair> queryParameters) throws UnsupportedEncodingException {
		if (queryParameters != null && !queryParameters.isEmpty()) {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(urlString).append(
					urlString.indexOf('?') >= 0 ? '&' : '?');
			for (NameValuePair pair : queryParameters) {
				urlBuilder.append(pair.getName()).append('=').append(
						URLEncoder.encode(pair.getValue(), HTTP.UTF_8)).append(
						'&');
			}
			// Drops the '&' left after the last pair; the list is non-empty here, so there is
			// always one to drop.
			urlBuilder.deleteCharAt(urlBuilder.length() - 1);
			urlString = urlBuilder.toString();
		}
		return urlString;
	}

	/** 清空Cookies */
	public static void clearCookies() {
		// Does nothing before the first request has built the client, or after resetClient.
		if (client != null) {
			client.getCookieStore().clear();
		}
	}

	/** 使Cookie过期 */
	public static void expireCookie(String cookieName) {
		if (client != null) {
			Cookie expiredCookie = null;
			// Only the first cookie with this name is expired; cookies with the same name for
			// other domains or paths stay.
			for (Cookie cookie : client.getCookieStore().getCookies()) {
				if (cookie.getName().equals(cookieName)) {
					expiredCookie = cookie;
					break;
				}
			}
			if (expiredCookie != null) {
				BasicClientCookie newCookie = new BasicClientCookie(
						expiredCookie.getName(), expiredCookie.getValue());
				newCookie.setDomain(expiredCookie.getDomain());
				newCookie.setPath(expiredCookie.getPath());
				newCookie.setSecure(expiredCookie.isSecure());
				newCookie.setVersion(expiredCookie.getVersion());
				newCookie.setComment(expiredCookie.getComment());
				// The copy keeps every attribute but expires one second in the past. Adding it to
				// the client's default cookie store replaces the matching stored cookie, and the
				// store does not keep expired cookies, so the old value disappears.
				newCookie.setExpiryDate(new Date(System.currentTimeMillis()
						- 1000L));
				client.getCookieStore().addCookie(newCookie);
			}
		}
	}

	/** 获取cookieName对应的Cookie */
	public static String getCookie(String cookieName) {
		// Returns the value of the first cookie with this name, or null when none matches or no
		// client exists yet.
		if (client != null) {
			for (Cookie cookie : client.getCookieStore().getCookies()) {
				if (cookie.getName().equals(cookieName)) {
					return cookie.getValue();
				}
			}
		}
		return null;
	}

	/** 创建multipart/form-data类型请求实体 */
	private static org.apache.http.entity.mime.MultipartEntity buildMultipart(
			List<NameValuePair> formData, Map<String, File> attachments)
			throws UnsupportedEncodingException {
		// 设置multipart
		org.apache.http.entity.mime.MultipartEntity multiparts = new org.apache.http.entity.mime.MultipartEntity();
		// Each form pair becomes a UTF-8 text part and each attachment a file part named by its
		// map key, in list order and then in map iteration order.
		if (formData != null && !formData.isEmpty()) {
			for (NameValuePair pair : formData) {
				multiparts.addPart(pair.getName(),
						new org.apache.http.entity.mime.content.StringBody(pair.getValue(), java.nio.charset.Charset.forName("UTF-8")));
			}
		}
		if (attachments != null && attachments.size() > 0) {
			Set<Entry<String, File>> entrySet = attachments.entrySet();
			for (Entry<String, File> entry : entrySet) {
				multiparts.addPart(entry.getKey(),
						new org.apache.http.entity.mime.content.FileBody(entry.getValue()));
			}
		}
		return multiparts;
	}

	/** 重置HTTP客户端 */
	public static void resetClient() {
		// Only the field is cleared; the next getClient call builds a new client with its own
		// cookie store, so the old cookies are no longer visible.
		synchronized (LOCK) {
			client = null;
		}
	}

}
