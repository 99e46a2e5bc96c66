/*
 * Reads the user part out of SIP contact strings and escapes a user name for use in a SIP URI,
 * using Android's Uri percent coding in both directions.
 */
package com.tortatix.api;

import android.net.Uri;

/**
 * SIP address helpers.
 */
public class ApiHelper {

	/** The parts of a SIP contact that callers read. */
	public static class SipContact {
		public String userName;
	}

	/**
	 * Parses "&lt;sip:user@host&gt;", "\"Name\" &lt;sip:user@host&gt;" or "user@host:port".
	 */
	public static SipContact parseSipContact(String contact) {
		String uri = contact.trim();
		int open = uri.indexOf('<');
		if (open >= 0) {
			int close = uri.indexOf('>', open);
			// If there is no '>', everything after '<' is kept.
			uri = uri.substring(open + 1, close < 0 ? uri.length() : close);
		}
		if (uri.startsWith("sip:")) {
			uri = uri.substring(4);
		} else if (uri.startsWith("sips:")) {
			uri = uri.substring(5);
		}
		int at = uri.indexOf('@');
		SipContact parsed = new SipContact();
		// Without '@' the whole remainder is taken as the user, e.g. "<sip:bob%20x@host>" gives
		// "bob x".
		parsed.userName = Uri.decode(at < 0 ? uri : uri.substring(0, at));
		return parsed;
	}

	/** Escapes the user part of a SIP URI. */
	public static String encodeUser(String user) {
		// Characters in the second argument stay as they are; every other one is percent-encoded.
		return Uri.encode(user, "-_.!~*'()&=+$,;?/");
	}
}
