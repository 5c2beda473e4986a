/*
 * Adapts the Apache HTTP client SSL socket factory so its sockets come from a TLS context whose
 * only trust manager is MyX509TrustManager, combining the keystore's default trust with the
 * optional pinned certificate. The superclass is still built from the same keystore, but both
 * overridden createSocket methods bypass it.
 */
package com.tencent.cdk;

import android.content.Context;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryExt extends SSLSocketFactory {

	private SSLContext sslContext = SSLContext.getInstance("TLS");

	public SSLSocketFactoryExt(Context context, KeyStore keyStore, Certificate certificate) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		super(keyStore);

		TrustManager tm = new MyX509TrustManager(keyStore, certificate);

		// Null key managers and random source make the context use its defaults.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
