/*
 * Maps a few SIP final response codes to localized text. Every other code, including 200 and 0,
 * maps to the empty string, so callers must read "" as no text.
 */
package com.tortatix.utils;

import android.content.Context;

import com.tortatix.R;

public class CallsUtils {

	/** The text for a SIP status code that ends a call, or "" when the code has none. */
	public static String getStringStatusCode(int sipCode, Context context) {
		// Only 402, 404, 408, 486, 500 and 603 have text; for example, 480 returns "".
		switch (sipCode) {
		case 402:
			return context.getString(R.string.status_code_payment_required);
		case 404:
			return context.getString(R.string.status_code_not_found);
		case 408:
			return context.getString(R.string.status_code_time_out);
		case 486:
			return context.getString(R.string.status_code_busy_here);
		case 500:
			return context.getString(R.string.status_code_internal_server_error);
		case 603:
			return context.getString(R.string.status_code_decline);
		default:
			return "";
		}
	}
}
