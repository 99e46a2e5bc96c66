/*
 * Holds one SIP account and flattens it into ContentValues keyed by the column names of the
 * accounts table.
 */
package com.tortatix.api;

import android.content.ContentValues;
import android.text.TextUtils;

/**
 * A SIP account, stored as a row of the "accounts" table.
 */
public class SipProfile {

	public String accId;
	public String displayName;
	public String regUri;
	public String[] proxies;
	public String realm;
	public String username;
	public String password;
	public String scheme;
	/** 0: the password is stored in plain text. */
	public int dataType;
	public int transport;
	public boolean active;
	public boolean useInstanceId;
	public String instanceId;

	public SipProfile() {
	}

	public ContentValues getDbContentValues() {
		ContentValues args = new ContentValues();
		args.put("acc_id", accId);
		args.put("display_name", displayName);
		args.put("reg_uri", regUri);
		// Proxies are joined with '|' into one column, e.g. {"a","b"} becomes "a|b"; a null array
		// stores null.
		args.put("proxy", proxies == null ? null : TextUtils.join("|", proxies));
		args.put("realm", realm);
		args.put("username", username);
		// The password goes under the data column, which is the column SipService passes to the
		// stack as the password.
		args.put("data", password);
		args.put("datatype", dataType);
		args.put("scheme", scheme);
		args.put("transport", transport);
		// Booleans are stored as 1 or 0; SipService registers only a row whose active column is 1.
		args.put("active", active ? 1 : 0);
		args.put("use_rfc5626", useInstanceId ? 1 : 0);
		args.put("rfc5626_instance_id", instanceId);
		return args;
	}
}
