package jp.dalsano.aid;

import android.content.pm.PackageInfo;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.impl.DefaultBHttpClientConnection;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpRequestExecutor;

/**
 * A GET of getUrl(). load sends it and parses the reply into getContentObject():
 * parseResponse hands the body to readBody, whose default is parseInput. Redirects are followed
 * unless allowRedirect says no, and an error status or a failure gives null.
 */
abstract class AsyncRequest {
	private static String userAgent = "aid";

	private volatile Object contentObject;

	/**
	 * The host app's package and version go into the User-Agent.
	 */
	static void setPackageInfo(PackageInfo info) {
		userAgent = "aid (" + info.packageName + "/" + info.versionName + ")";
	}

	/**
	 * The AID server, ending in "/". The system property jp.dalsano.aid.baseUrl points it elsewhere.
	 */
	static String getBaseUrl() {
		return System.getProperty("jp.dalsano.aid.baseUrl", "https://aid.dalsano.example/");
	}

	public abstract String getUrl();

	protected int getTimeoutMillis() {
		return 10000;
	}

	protected boolean allowRedirect() {
		return true;
	}

	protected boolean isRedirectStatus(StatusLine statusLine) {
		int statusCode = statusLine.getStatusCode();
		return (statusCode == 301) || (statusCode == 302) || (statusCode == 303) || (statusCode == 307);
	}

	protected String getRedirectLocation(HttpResponse response) {
		Header location = response.getFirstHeader("Location");
		return location == null ? null : location.getValue();
	}

	protected Object parseResponse(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		return entity == null ? null : readBody(entity.getContent());
	}

	protected Object readBody(InputStream content) {
		return parseInput(content);
	}

	protected Object parseInput(InputStream content) {
		return null;
	}

	/**
	 * Synchronous on a worker thread. The UI thread may not use the network, so there the request
	 * is sent from a thread of its own and the result arrives later.
	 */
	public void load() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			send();
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				send();
			}
		}, "aid-request").start();
	}

	public Object getContentObject() {
		return contentObject;
	}

	private void send() {
		contentObject = null;
		String url = getUrl();
		// At most 5 redirects.
		for (int hop = 0; (url != null) && (hop <= 5); ++hop) {
			DefaultBHttpClientConnection connection = new DefaultBHttpClientConnection(8192);
			try {
				URI uri = URI.create(url);
				boolean secure = "https".equals(uri.getScheme());
				int port = uri.getPort() >= 0 ? uri.getPort() : (secure ? 443 : 80);
				Socket socket = secure ? SSLSocketFactory.getDefault().createSocket() : new Socket();
				if (secure) {
					SSLParameters params = ((SSLSocket) socket).getSSLParameters();
					params.setEndpointIdentificationAlgorithm("HTTPS");
					((SSLSocket) socket).setSSLParameters(params);
				}
				socket.connect(new InetSocketAddress(uri.getHost(), port), getTimeoutMillis());
				socket.setSoTimeout(getTimeoutMillis());
				connection.bind(socket);

				String target = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
				BasicHttpRequest request = new BasicHttpRequest("GET", target, HttpVersion.HTTP_1_1);
				request.addHeader("Host", uri.getPort() >= 0 ? uri.getHost() + ":" + port : uri.getHost());
				request.addHeader("User-Agent", userAgent);
				request.addHeader("Connection", "close");
				HttpResponse response = new HttpRequestExecutor().execute(request, connection, new BasicHttpContext());

				StatusLine status = response.getStatusLine();
				if (allowRedirect() && isRedirectStatus(status)) {
					String location = getRedirectLocation(response);
					url = location == null ? null : uri.resolve(location).toString();
					continue;
				}
				if (status.getStatusCode() < 400) {
					contentObject = parseResponse(response);
				}
				return;
			} catch (Exception e) {
				// Runtime failures of the parse hooks included, so a worker task never dies here.
				AidLoader.logException(e);
				return;
			} finally {
				try {
					connection.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
