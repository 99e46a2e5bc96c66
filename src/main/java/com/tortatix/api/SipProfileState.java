/*
 * Maps an account's registration status to and from ContentValues using the accounts_status column
 * names. SipService builds one of these from its registration callback and hands it to the
 * application.
 */
package com.tortatix.api;

import android.content.ContentValues;

/**
 * Registration status of an account, stored as a row of the "accounts_status" table.
 */
public class SipProfileState {

	private int accountId;
	private boolean active;
	private int addedStatus;
	private String displayName;
	private int expires;
	private int pjsuaId;
	private int priority;
	private String regUri;
	private int statusCode;
	private String statusText;
	private String wizard;

	public SipProfileState() {
	}

	/**
	 * Numeric and boolean columns that are absent leave the field unchanged. String columns are
	 * always overwritten, and become null when absent, so a partial ContentValues clears the name,
	 * registrar, status text and wizard.
	 */
	public void fromContentValues(ContentValues args) {
		Integer i = args.getAsInteger("account_id");
		if (i != null) {
			accountId = i;
		}
		Boolean b = args.getAsBoolean("active");
		if (b != null) {
			active = b;
		}
		i = args.getAsInteger("added_status");
		if (i != null) {
			addedStatus = i;
		}
		i = args.getAsInteger("expires");
		if (i != null) {
			expires = i;
		}
		i = args.getAsInteger("pjsua_id");
		if (i != null) {
			pjsuaId = i;
		}
		i = args.getAsInteger("priority");
		if (i != null) {
			priority = i;
		}
		i = args.getAsInteger("status_code");
		if (i != null) {
			statusCode = i;
		}
		displayName = args.getAsString("display_name");
		regUri = args.getAsString("reg_uri");
		statusText = args.getAsString("status_text");
		wizard = args.getAsString("wizard");
	}

	/**
	 * Writes every field, including nulls and zeros. expires, priority and added_status stay 0
	 * unless they were set through fromContentValues.
	 */
	public ContentValues toContentValues() {
		ContentValues args = new ContentValues();
		args.put("account_id", accountId);
		args.put("active", active);
		args.put("added_status", addedStatus);
		args.put("display_name", displayName);
		args.put("expires", expires);
		args.put("pjsua_id", pjsuaId);
		args.put("priority", priority);
		args.put("reg_uri", regUri);
		args.put("status_code", statusCode);
		args.put("status_text", statusText);
		args.put("wizard", wizard);
		return args;
	}

	public String getDisplayName() {
		return displayName;
	}
}
