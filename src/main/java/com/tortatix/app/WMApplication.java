/*
 * Process-wide application object that sets itself as the static instance and as the default
 * uncaught-exception handler, sets up the image loader and launches the SIP service at startup.
 * Most methods read or write the logged-in user's profile in the "wm_android_user" preferences
 * file, opened in multi-process mode so that other processes of the app see the same values. The
 * login flag alone lives in "global". Static helpers store SIP registration status per account
 * through AccountStore and rely on onCreate having set instance first. Heartbeats and SIP startup
 * each run on their own thread, which calls back into this object.
 */
package com.tortatix.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tortatix.api.ApiPreferences;
import com.tortatix.api.SipProfileState;
import com.tortatix.app2.BaseApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.db.AccountStore;
import com.tortatix.ui.Login;

import java.util.ArrayList;
import java.util.List;

public class WMApplication extends BaseApplication implements
        Thread.UncaughtExceptionHandler {

    /**
     * Assigned at the start of onCreate and null before that. The static status helpers and
     * forceLogout use it as their Context.
     */
    public static WMApplication instance;

    /**
     * Default settings for displayImage. Images are cached in memory and on disk, the EXIF
     * orientation is applied, and each image is decoded to the view's exact size in RGB_565, which
     * uses two bytes per pixel instead of four. The view is cleared before each load, so a reused
     * view never shows the old picture. The same drawable is shown while loading and when the URL
     * is empty.
     */
    public static DisplayImageOptions defaultDisplayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(2130837569)
            .showImageForEmptyUri(2130837569).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
            .resetViewBeforeLoading(true).build();

    /**
     * Same as the default set except for the drawable shown while loading and for an empty URL.
     * Pass it to the three-argument displayImage.
     */
    public static DisplayImageOptions fallbackDisplayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(2130837603)
            .showImageForEmptyUri(2130837603).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
            .resetViewBeforeLoading(true).build();

    /**
     * Same again, with yet another drawable for loading and for an empty URL.
     */
    public static DisplayImageOptions placeholderDisplayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(2130837602)
            .showImageForEmptyUri(2130837602).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
            .resetViewBeforeLoading(true).build();

    private SipProfileState sipProfileState;
    List cachedItems = new ArrayList();
    private boolean enabled = true;
    private List pendingItems = new ArrayList();
    private boolean active;
    /**
     * Captured when the class is initialized, which happens before onCreate replaces the default
     * handler. It therefore holds the handler that was installed earlier, so uncaughtException can
     * pass crashes on without calling itself.
     */
    private static final Thread.UncaughtExceptionHandler systemExceptionHandler = Thread
            .getDefaultUncaughtExceptionHandler();

    /**
     * Removes the stored status row for one account, with the id passed to AccountStore as a
     * string. Needs instance, so it must not run before onCreate.
     */
    public static void deleteSipProfileStatus(long accountId) {
        Log.d("WMApplication", "delSipProfileStatus accountId: " + accountId);
        AccountStore dba = new AccountStore(instance);
        dba.deleteStatus(String.valueOf(accountId));
        dba.close();
    }

    /**
     * Inserts or updates the SIP status of one account. The incoming values are loaded into a
     * SipProfileState and written out again, so the stored row holds what toContentValues
     * produces, plus account_id as the key.
     */
    public static void saveSipProfileStatus(ContentValues values, long accountId) {
        SipProfileState sipProfileState = new SipProfileState();
        sipProfileState.fromContentValues(values);
        Log.d("WMApplication", "saveSipProfileStatus accountId: " + accountId + " |disname: "
                + sipProfileState.getDisplayName());
        ContentValues args = sipProfileState.toContentValues();
        args.put("account_id", Long.valueOf(accountId));
        long rowId;
        AccountStore dba = new AccountStore(instance);
        // Whether a row already exists for the account decides between update and insert. A null
        // cursor is treated as no row, so the status is inserted.
        Cursor statusCursor = dba.queryStatus(String.valueOf(accountId));
        if ((statusCursor != null) && statusCursor.getCount() > 0) {
            rowId = dba.updateStatus(args, String.valueOf(accountId));
            Log.d("WMApplication", "saveSipProfileStatus update rowId: " + rowId);
        } else {
            rowId = dba.insertStatus(args);
            Log.d("WMApplication", "saveSipProfileStatus insert rowId: " + rowId);
        }
        // The cursor and the store are closed on both the update and the insert path.
        if (statusCursor != null) {
            statusCursor.close();
        }
        dba.close();
    }

    private void initImageLoader(Context context) {
        // Loader threads run at priority 3 and only one size of each image is kept in memory. Disk
        // cache files are named by the MD5 of the URL, the disk cache is capped at 52428800 bytes
        // (50 × 1024 × 1024, so 50 MB), and queued tasks run first in, first out.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(52428800).tasksProcessingOrder(QueueProcessingType.FIFO).build();
        // ImageLoader is a process-wide singleton, and displayImage depends on this init having
        // run in onCreate.
        ImageLoader.getInstance().init(config);
    }

    private void startSipService() {
        // Starting the service and writing the defaults happen on a thread named StartSip, so
        // onCreate returns without waiting for them.
        new SipStarterThread(this, "StartSip").start();
    }

    /**
     * Called from SipStarterThread after the start request. Every value is written unconditionally
     * on each application start, so any earlier change to these keys is replaced. Both
     * native-integration switches go off, incoming and outgoing traffic is allowed on every
     * network type, the Wi-Fi lock is off, setup is marked done, and STUN is enabled with a fixed
     * server.
     */
    final void initDefaultPreferences() {
        ApiPreferences.putBoolean(this, "integrate_with_native_dialer", false);
        ApiPreferences.putBoolean(this, "integrate_with_native_calllogs", false);
        ApiPreferences.putBoolean(this, "use_3g_in", true);
        ApiPreferences.putBoolean(this, "use_3g_out", true);
        ApiPreferences.putBoolean(this, "use_gprs_in", true);
        ApiPreferences.putBoolean(this, "use_gprs_out", true);
        ApiPreferences.putBoolean(this, "use_edge_in", true);
        ApiPreferences.putBoolean(this, "use_edge_out", true);
        ApiPreferences.putBoolean(this, "use_wifi_in", true);
        ApiPreferences.putBoolean(this, "use_wifi_out", true);
        ApiPreferences.putBoolean(this, "use_other_in", true);
        ApiPreferences.putBoolean(this, "use_other_out", true);
        ApiPreferences.putBoolean(this, "lock_wifi", false);
        ApiPreferences.putBoolean(this, "has_already_setup", true);
        ApiPreferences.putBoolean(this, "enable_stun", true);
        ApiPreferences.putString(this, "stun_server", "stun.counterpath.com");
    }

    /**
     * Reads through the application context. A missing userid gives 0, which getSessionKey then
     * puts into the key.
     */
    public int getUserId() {
        return getApplicationContext()
                .getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS).getInt("userid", 0);
    }

    /**
     * This setter and the others like it rewrite a single key in the user file with commit(),
     * which writes synchronously and blocks the caller until the disk write ends.
     */
    public void setPrice(float price) {
        SharedPreferences sp = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat("price", price);
        editor.commit();
    }

    public void setSipProfileState(SipProfileState sipProfileState) {
        this.sipProfileState = sipProfileState;
    }

    /**
     * Writes every profile field in a single commit. The keys must match the ones getUserInfo
     * reads. The follower count is stored under followCount. Putting a null string removes that
     * key, and getUserInfo then reads it back as empty.
     */
    public void saveUserInfo(WMUserInfo userInfo) {
        SharedPreferences sp = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        Log.d("WMApplication", "saveUserInfo");
        SharedPreferences.Editor editor = sp.edit();
        // This token, together with userid, forms the session key that heartbeats send.
        editor.putString("token", userInfo.getToken());
        editor.putString("sipuser", userInfo.getSipUserName());
        editor.putString("sippass", userInfo.getSipPassword());
        editor.putInt("userid", userInfo.getUserId());
        editor.putInt("tortatixId", userInfo.getTortaTixId());
        editor.putString("username", userInfo.getUserName());
        editor.putString("phoneno", userInfo.getPhoneNo());
        editor.putString("httpAvatar", userInfo.getHttpAvatar());
        editor.putString("httpCover", userInfo.getHttpCover());
        editor.putString("httpRecord", userInfo.getHttpRecord());
        editor.putString("nickname", userInfo.getNickName());
        editor.putInt("gender", userInfo.getGender());
        editor.putBoolean("changedGender", userInfo.isChangedGender());
        editor.putString("birthday", userInfo.getBirthday());
        editor.putInt("age", userInfo.getAge());
        editor.putString("province", userInfo.getProvince());
        editor.putString("city", userInfo.getCity());
        editor.putString("signature", userInfo.getSignature());
        editor.putInt("sex", userInfo.getSex());
        editor.putString("profession", userInfo.getProfession());
        editor.putString("like", userInfo.getLike());
        editor.putString("unlike", userInfo.getUnLike());
        editor.putString("intro", userInfo.getIntro());
        editor.putInt("relation", userInfo.getRelation());
        editor.putString("memoname", userInfo.getMemoName());
        editor.putInt("rate", userInfo.getRate());
        editor.putInt("rateGrade", userInfo.getRateGrade());
        editor.putInt("wealth", userInfo.getWealth());
        editor.putInt("wealthGrade", userInfo.getWealthGrade());
        editor.putInt("leftCallTime", userInfo.getLeftCallTime());
        editor.putBoolean("isZhubo", userInfo.isZhuBo());
        editor.putBoolean("onLine", userInfo.isOnLine());
        editor.putBoolean("onDial", userInfo.isOnDial());
        editor.putInt("emotion", userInfo.getEmotion());
        editor.putFloat("price", userInfo.getPrice());
        editor.putFloat("accountBalance", userInfo.getAccountBalance());
        editor.putInt("callDuration", userInfo.getCallDuration());
        editor.putInt("viewCount", userInfo.getViewCount());
        editor.putInt("friendCount", userInfo.getFriendCount());
        editor.putInt("followCount", userInfo.getFollowerCount());
        editor.putInt("blogCount", userInfo.getBlogCount());
        editor.putString("realname", userInfo.getRealName());
        editor.putString("cardno", userInfo.getCardNo());
        editor.putString("alipay", userInfo.getAliPay());
        editor.putInt("paytype", userInfo.getPayType());
        editor.commit();
    }

    /**
     * The argument is unboxed, so passing null throws a NullPointerException.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled.booleanValue();
    }

    public void setHttpAvatar(String httpAvatar) {
        SharedPreferences sp = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("httpAvatar", httpAvatar);
        editor.commit();
    }

    /**
     * Uses defaultDisplayOptions. Call the overload with another options set to get a different
     * placeholder.
     */
    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, defaultDisplayOptions);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions baseOptions) {
        // No listener is attached. Loading runs asynchronously, and the image appears in the view
        // when it is ready.
        ImageLoader.getInstance().displayImage(url, imageView, baseOptions, null);
    }

    /**
     * Overwrites only the four payout keys and leaves the rest of the saved profile untouched.
     * getUserInfo returns them along with the other fields.
     */
    public void saveRealNameInfo(String realName, String cardNo,
                                 String alipayno, int paytype) {
        SharedPreferences sp = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("realname", realName);
        editor.putString("cardno", cardNo);
        editor.putString("alipay", alipayno);
        editor.putInt("paytype", paytype);
        editor.commit();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Builds a new WMUserInfo from the user file on each call. A missing key comes back as an
     * empty string, 0, 0f or false, so before the first saveUserInfo every field holds its
     * default. Changes to the returned object are stored only when it is passed to saveUserInfo.
     */
    public WMUserInfo getUserInfo() {
        WMUserInfo userInfo = new WMUserInfo();
        SharedPreferences sp = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        userInfo.setToken(sp.getString("token", ""));
        userInfo.setSipUserName(sp.getString("sipuser", ""));
        userInfo.setSipPassword(sp.getString("sippass", ""));
        userInfo.setUserId(sp.getInt("userid", 0));
        userInfo.setTortaTixId(sp.getInt("tortatixId", 0));
        userInfo.setUserName(sp.getString("username", ""));
        userInfo.setPhoneNo(sp.getString("phoneno", ""));
        userInfo.setHttpAvatar(sp.getString("httpAvatar", ""));
        userInfo.setHttpCover(sp.getString("httpCover", ""));
        userInfo.setHttpRecord(sp.getString("httpRecord", ""));
        userInfo.setNickName(sp.getString("nickname", ""));
        userInfo.setGender(sp.getInt("gender", 0));
        userInfo.setChangedGender(sp.getBoolean("changedGender", false));
        userInfo.setBirthday(sp.getString("birthday", ""));
        userInfo.setAge(sp.getInt("age", 0));
        userInfo.setProvince(sp.getString("province", ""));
        userInfo.setCity(sp.getString("city", ""));
        userInfo.setSignature(sp.getString("signature", ""));
        userInfo.setSex(sp.getInt("sex", 0));
        userInfo.setProfession(sp.getString("profession", ""));
        userInfo.setLike(sp.getString("like", ""));
        userInfo.setUnLike(sp.getString("unlike", ""));
        userInfo.setIntro(sp.getString("intro", ""));
        userInfo.setRelation(sp.getInt("relation", 0));
        userInfo.setMemoName(sp.getString("memoname", ""));
        userInfo.setRate(sp.getInt("rate", 0));
        userInfo.setRateGrade(sp.getInt("rateGrade", 0));
        userInfo.setWealth(sp.getInt("wealth", 0));
        userInfo.setWealthGrade(sp.getInt("wealthGrade", 0));
        userInfo.setLeftCallTime(sp.getInt("leftCallTime", 0));
        userInfo.setZhuBo(sp.getBoolean("isZhubo", false));
        userInfo.setOnLine(sp.getBoolean("onLine", false));
        userInfo.setOnDial(sp.getBoolean("onDial", false));
        userInfo.setEmotion(sp.getInt("emotion", 0));
        userInfo.setPrice(sp.getFloat("price", 0f));
        userInfo.setAccountBalance(sp.getFloat("accountBalance", 0f));
        userInfo.setCallDuration(sp.getInt("callDuration", 0));
        userInfo.setViewCount(sp.getInt("viewCount", 0));
        userInfo.setFriendCount(sp.getInt("friendCount", 0));
        userInfo.setFollowerCount(sp.getInt("followCount", 0));
        userInfo.setBlogCount(sp.getInt("blogCount", 0));
        userInfo.setRealName(sp.getString("realname", ""));
        userInfo.setCardNo(sp.getString("cardno", ""));
        userInfo.setAliPay(sp.getString("alipay", ""));
        userInfo.setPayType(sp.getInt("paytype", 0));
        return userInfo;
    }

    public void setAccountBalance(float accountBalance) {
        SharedPreferences sp = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat("accountBalance", accountBalance);
        editor.commit();
    }

    public void setHttpCover(String httpCover) {
        SharedPreferences sp = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("httpCover", httpCover);
        editor.commit();
    }

    /**
     * Unlike the profile keys, the login flag lives in the "global" file, opened in private mode
     * 0, not in the multi-process user file.
     */
    public void setLoggedIn(boolean isLoggedIn) {
        SharedPreferences sp = getSharedPreferences("global", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("islogin", isLoggedIn);
        editor.commit();
    }

    /**
     * Only sets islogout to the string "1" in the user file. The token and profile stay stored,
     * and the login flag in "global" is left as it is.
     */
    public void logout() {
        Log.d("WMApplication", "logout");
        SharedPreferences sp = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("islogout", "1");
        editor.commit();
    }

    public void setHttpRecord(String httpRecord) {
        SharedPreferences sp = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("httpRecord", httpRecord);
        editor.commit();
    }

    /**
     * Each call starts a new thread, so calls never wait for one another and heartbeats can
     * overlap.
     */
    public void sendHeartBeat() {
        new HeartbeatThread(this, "sendHeartBeat").start();
    }

    /**
     * Joins userid and token with a colon, for example userid 42 and token abc give "42:abc". With
     * no userid saved, the id part is 0.
     */
    public String getSessionKey() {
        SharedPreferences shared = getSharedPreferences("wm_android_user", Context.MODE_MULTI_PROCESS);
        int userId = getUserId();
        String token = shared.getString("token", "");
        return String.valueOf(userId) + ":" + token;
    }

    /**
     * Shows a notice, clears the login flag, broadcasts the logout action with a quit extra so
     * listeners can close, and then opens Login. The saved profile is left in place.
     */
    public void forceLogout() {
        Toast.makeText(instance, 2131034595, Toast.LENGTH_SHORT).show();
        setLoggedIn(false);
        Intent broadcastIntent = new Intent(
                "MSG_android.intent.action.LOGOUT");
        broadcastIntent.putExtra("quit", "quit.");
        sendBroadcast(broadcastIntent);

        Intent i = new Intent(instance, Login.class);
        // instance is an application Context, not an Activity, so the new-task flag is required to
        // start an activity from it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.startActivity(i);
    }

    public int getVersionCode() {
        // Stays 1 if the package manager cannot find this package.
        int versionCode = 1;
        try {
            versionCode = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void onCreate() {
        // The order matters. instance must be set before anything uses the static helpers, and the
        // crash handler goes in before more threads start. The image loader is ready before any
        // displayImage, and only then does the SIP start thread run.
        super.onCreate();
        instance = this;
        Log.i("WMApplication", "onCreate");
        Thread.setDefaultUncaughtExceptionHandler(this);
        initImageLoader(instance);
        startSipService();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The trace is printed first, then the crash goes to the earlier handler. If no earlier
        // handler existed, nothing more happens here.
        ex.printStackTrace();
        // 交给系统原来的处理器，由它结束进程
        if (systemExceptionHandler != null) {
            systemExceptionHandler.uncaughtException(thread, ex);
        }
    }
}
