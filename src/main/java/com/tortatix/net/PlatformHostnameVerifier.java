/*
 * Delegates each hostname check to the verifier that HttpsURLConnection holds as its default.
 */
package com.tortatix.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Passes every check to the platform default verifier.
 */
class PlatformHostnameVerifier implements HostnameVerifier {

	/**
	 * Captured once, at construction; a default set later with setDefaultHostnameVerifier is not
	 * seen by this instance.
	 */
	private final HostnameVerifier platformVerifier = HttpsURLConnection
			.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return platformVerifier.verify(hostname, session);
	}

}
