/*
 * Defines the on-device SQLite database named TORTATIX and its schema through SQLiteOpenHelper.
 * The helper calls onCreate the first time the file is opened, and onUpgrade when DATABASE_VERSION
 * rises above the stored version. onCreate builds the accounts table, with one column per profile
 * setting, and the accounts_status table that AccountStore uses for status rows. onUpgrade only
 * logs the version pair, so existing tables keep their columns.
 */
package com.tortatix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortatix.utils.Log;

public class DatabaseHelper extends SQLiteOpenHelper{
	  private static final String DATABASE_NAME = "TORTATIX";
	  /**
	   * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases; onCreate does
	   * not run again, so a column added below reaches only fresh databases unless onUpgrade adds
	   * it.
	   */
	  private static final int DATABASE_VERSION = 1;  
	  
	DatabaseHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("DBHelper", "onCreate db");
		// acc_id is the only column besides id declared NOT NULL, so an insert without it fails;
		// columns with DEFAULT get -1 or 0 when the ContentValues omit them, and the rest become
		// NULL.
		db.execSQL("CREATE TABLE IF NOT EXISTS " 
	            + "accounts" + " (id INTEGER PRIMARY KEY AUTOINCREMENT," 
	            + "active INTEGER," +
	            "wizard TEXT," + 
	            "display_name TEXT," +
	            "priority INTEGER," +
	            "acc_id TEXT NOT NULL," +
	            "reg_uri TEXT," +
	            "mwi_enabled BOOLEAN," +
	            "publish_enabled INTEGER," +
	            "reg_timeout INTEGER," +
	            "ka_interval INTEGER," +
	            "pidf_tuple_id TEXT," +
	            "force_contact TEXT," +
	            "allow_contact_rewrite INTEGER," +
	            "contact_rewrite_method INTEGER," +
	            "contact_params TEXT," +
	            "contact_uri_params TEXT," +
	            "transport INTEGER," +
	            "default_uri_scheme TEXT," +
	            "use_srtp INTEGER," +
	            "use_zrtp INTEGER," +
	            "proxy TEXT," +
	            "reg_use_proxy INTEGER," +
	            "realm TEXT," +
	            "scheme TEXT," +
	            "username TEXT," +
	            "datatype INTEGER," +
	            "data TEXT," +
	            "initial_auth INTEGER," + 
	            "auth_algo TEXT," +
	            "sip_stack INTEGER," +
	            "vm_nbr TEXT," +
	            "reg_dbr INTEGER," + 
	            "try_clean_reg INTEGER," + 
	            "use_rfc5626 INTEGER DEFAULT 1," +
	            "rfc5626_instance_id TEXT," +
	            "rfc5626_reg_id TEXT," + 
	            "vid_in_auto_show INTEGER DEFAULT -1," +
	            "vid_out_auto_transmit INTEGER DEFAULT -1," +
	            "rtp_port INTEGER DEFAULT -1," +
	            "rtp_enable_qos INTEGER DEFAULT -1," +
	            "rtp_qos_dscp INTEGER DEFAULT -1," +
	            "rtp_bound_addr TEXT," +
	            "rtp_public_addr TEXT," +
	            "android_group TEXT," +
	            "allow_via_rewrite INTEGER DEFAULT 0," +
	            "allow_sdp_nat_rewrite INTEGER  DEFAULT 0," +
	            "sip_stun_use INTEGER DEFAULT -1," +
	            "media_stun_use INTEGER DEFAULT -1," +
	            "ice_cfg_use INTEGER DEFAULT -1," +
	            "ice_cfg_enable INTEGER DEFAULT 0," +
	            "turn_cfg_use INTEGER DEFAULT -1," +
	            "turn_cfg_enable INTEGER DEFAULT 0," +
	            "turn_cfg_server TEXT," +
	            "turn_cfg_user TEXT," +
	            "turn_cfg_pwd TEXT," +
	            "ipv6_media_use INTEGER DEFAULT 0," +
	            "wizard_data TEXT" +
	            ");");
		// account_id has no foreign key to accounts, so deleting an account leaves its status rows
		// until deleteStatus removes them; AUTOINCREMENT keeps ids from being reused after
		// deletes.
		db.execSQL("CREATE TABLE IF NOT EXISTS accounts_status" 
	            + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
	            + "account_id INTEGER," +
	            "active BOOLEAN," +
	            "added_status INTEGER," +
	            "display_name TEXT," +
	            "expires INTEGER," +
	            "pjsua_id INTEGER," +
	            "priority INTEGER," +
	            "reg_uri TEXT," +
	            "status_code INTEGER," +
	            "status_text TEXT," +
	            "wizard TEXT" +
	            ");");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The version numbers are only logged; no table is altered here.
		Log.w("DBHelper", "Upgrading database from version "
		          + oldVersion + " to "
		          + newVersion);  		
	}		
}
