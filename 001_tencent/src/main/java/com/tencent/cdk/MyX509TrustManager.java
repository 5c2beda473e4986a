/*
 * Validates server certificate chains in two stages: first the platform default trust manager
 * built from the given keystore, then an optional pinned certificate. When a pinned certificate is
 * supplied, it alone decides the result: every certificate in the chain must be within its
 * validity dates and carry a signature that verifies with the pinned public key.
 */
package com.tencent.cdk;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MyX509TrustManager implements X509TrustManager {

	private X509TrustManager defaultTrustManager;
	private Certificate pinnedCertificate;

	public MyX509TrustManager(KeyStore keystore, Certificate pinnedCertificate) {
		this.pinnedCertificate = pinnedCertificate;

		TrustManagerFactory tmFactory;
		try {
			tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmFactory.init(keystore);
			TrustManager[] tms = tmFactory.getTrustManagers();
			if (null != tms) {
				// Keeps the first X509 trust manager the factory returns; if there is none or init
				// throws, the field stays null and the checks below treat it as absent.
				for (int i = 0; i < tms.length; i++) {
					if (tms[i] instanceof X509TrustManager) {
						defaultTrustManager = (X509TrustManager) tms[i];
						break;
					}
				}
			}
		} catch (Exception e) {
			defaultTrustManager = null;
		}
	}

	/**
	 * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
	 */
	public X509Certificate[] getAcceptedIssuers() {
		return (this.defaultTrustManager != null ? this.defaultTrustManager.getAcceptedIssuers() : null);
	}

	/**
	 * @see javax.net.ssl.X509TrustManager#checkClientTrusted(X509Certificate[], String authType)
	 */
	public void checkClientTrusted(X509Certificate[] certificates, String authType) {
		try {
			if (this.defaultTrustManager != null) {
				this.defaultTrustManager.checkClientTrusted(certificates, authType);
			}
		} catch (CertificateException e) {
		}
	}

	/**
	 * @see javax.net.ssl.X509TrustManager#checkServerTrusted(X509Certificate[], String authType)
	 */
	public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
		// An empty chain or auth type is rejected before any delegation.
		if (null == certificates || 0 == certificates.length) {
			throw new CertificateException("Certificate chain is invalid.");
		}
		if (null == authType || 0 == authType.length()) {
			throw new CertificateException("Authentication type is invalid.");
		}

		// The default verdict is recorded rather than thrown, so that a pinned certificate, when
		// present, can overrule it.
		CertificateException defaultFailure = null;
		try {
			if (this.defaultTrustManager != null) {
				this.defaultTrustManager.checkServerTrusted(certificates, authType);
			} else {
				defaultFailure = new CertificateException("No default trust manager available.");
			}
		} catch (CertificateException e) {
			defaultFailure = e;
		}

		// Without a pin the default verdict stands, and a missing default manager counts as a
		// failure.
		if (pinnedCertificate == null) {
			if (defaultFailure != null) {
				throw defaultFailure;
			}
			return;
		}

		// Each chain entry, the leaf included, is checked; a two-entry chain passes only if both
		// are in date and both verify against the pinned key, and the first failure is wrapped as
		// CertificateException.
		try {
			for (X509Certificate cert : certificates) {
				/** Verify if this certificate is valid or not with the exist date **/
				cert.checkValidity();
				/** Verify if this certificate is from our server or not **/
				cert.verify(pinnedCertificate.getPublicKey());
			}
		} catch (Exception e) {
			throw new CertificateException("Server certificate is not trusted.", e);
		}
	}
}
