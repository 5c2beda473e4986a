/*
 * Wraps one httpclient 4.5 client that speaks only plain http, with a fixed user agent, and adapts
 * each request before sending it. execute rewrites the request address through
 * BaseAccessor.getServerUrl and attaches a 20-second connect and socket timeout plus the current
 * proxy. Requests that are not HttpRequestBase are sent unchanged. Each instance owns its
 * connection manager and has to be closed after use, as BaseAccessor.closeHttpResource does.
 */
package com.tencent.cdk;

import android.content.Context;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * 功能：应用内的HTTP客户端（基于 httpclient 4.5，只支持 http），每次请求前按服务器设置改写地址
 */
public final class AndroidHttpClient {

	/**
	 * 20000 ms, used as both the connect timeout and the socket read timeout.
	 */
	private static final int TIMEOUT = 20 * 1000;

	private final CloseableHttpClient client;
	private HttpHost proxy;

	private AndroidHttpClient(String userAgent) {
		// 只注册 http：android-all 自带的旧 org.apache.http.conn.ssl 类会使 httpclient 4.5 的 SSL 工厂初始化失败
		Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
		client = HttpClients.custom().setUserAgent(userAgent)
				.setConnectionManager(new BasicHttpClientConnectionManager(registry)).build();
	}

	public static AndroidHttpClient newInstance(Context context) {
		// Every call builds a new client with its own connection manager; the user agent ends in
		// Constants.ClientVersion.
		return new AndroidHttpClient("QQLottery/" + Constants.ClientVersion);
	}

	/** 设置代理，null 表示直连 */
	public void setProxy(HttpHost proxy) {
		this.proxy = proxy;
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		if (request instanceof HttpRequestBase) {
			HttpRequestBase base = (HttpRequestBase) request;
			String url = base.getURI().toString();
			String serverUrl = BaseAccessor.getServerUrl(url);
			if (!url.equals(serverUrl)) {
				base.setURI(URI.create(serverUrl));
			}
			base.setConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT).setSocketTimeout(TIMEOUT)
					.setProxy(proxy).build());
		}
		return client.execute(request);
	}

	public void close() {
		try {
			// Errors from close are dropped, so cleanup code in finally blocks cannot throw here.
			client.close();
		} catch (IOException e) {
		}
	}
}
