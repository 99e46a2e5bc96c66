/*
 * Wraps the SQLite database from DatabaseHelper for two tables: accounts, with one row per SIP
 * profile, and accounts_status, with status rows keyed by account_id. Each method gets the
 * writable database from the shared helper and runs one query. The helper opens or creates the
 * file on first use. Adding an account also sends an ACCOUNT_CHANGED broadcast carrying the
 * profile's accId. Returned cursors read from the helper's database, so callers should finish with
 * them before close().
 */
package com.tortatix.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tortatix.api.SipProfile;
import com.tortatix.utils.Log;

public class AccountStore {
	private final Context context;
	private DatabaseHelper dbHelper;
	private boolean open = false;

	public AccountStore(Context context) {
		this.context = context;
		dbHelper = new DatabaseHelper(this.context);
	}

	// 发送广播
	private void broadcastAccountChange(String accId) {

		Log.d("DBHelper",
				"-----------DBHelper--broadcastAccountChange, accountId = "
						+ accId + "\n");

		// Receivers pick up the change by this action string, and the acc_id extra tells them
		// which account changed.
		Intent it = new Intent("com.tortatix.service.ACCOUNT_CHANGED");
		it.putExtra("acc_id", accId);
		context.sendBroadcast(it);
	}

	public long updateStatus(ContentValues values, String account_id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		return db.update("accounts_status", values, "account_id = ?",
				new String[] { account_id });
	}

	public long insertStatus(ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		return db.insert("accounts_status", null, values);
	}

	public long addAccount(SipProfile profile) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insert returns the new row id, or -1 on failure; the broadcast below goes out either
		// way.
		long ret = db.insert("accounts", null, profile.getDbContentValues());
		broadcastAccountChange(profile.accId);

		return ret;
	}

	public Cursor queryStatus(String acc_id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.query("accounts_status", null, "account_id = ?",
				new String[] { acc_id }, null, null, null);
	}

	public void close() {
		dbHelper.close();
		open = false;
	}

	public long deleteStatus(String acc_id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.delete("accounts_status", "account_id = ?",
				new String[] { acc_id });
	}

	/**
	 * Only the accounts table is cleared; accounts_status rows stay and no broadcast is sent.
	 */
	public void deleteAllAccounts() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long ret = db.delete("accounts", null, null);
		Log.d("DBHelper", "delete :" + ret + " rows");
	}

	public Cursor queryAccounts() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.query("accounts", null, null, null, null,
				null, null);
	}
}
