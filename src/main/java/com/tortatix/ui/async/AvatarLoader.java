/*
 * A one-shot thread: load stores the source URL, session key and context and then starts run,
 * which copies the image into the app cache and posts that file as a multipart upload.
 */
package com.tortatix.ui.async;

import android.content.Context;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a third-party profile picture and uploads it as the user's avatar. The new avatar URL
 * is stored when the server accepts it; no message is sent.
 */
public class AvatarLoader extends Thread {
    private String figureUrl;
    private String sessionKey;
    private Context context;

    public void load(String figureUrl, String sessionKey, Context context) {
        this.figureUrl = figureUrl;
        this.sessionKey = sessionKey;
        this.context = context;

        // start can be called only once per Thread, so every avatar upload needs a new
        // AvatarLoader.
        start();
    }

    @Override
    public void run() {
        try {
            // A fixed cache name, so each run overwrites the previous download.
            File file = new File(context.getCacheDir(), "third_avatar.jpg");
            InputStream in = new URL(figureUrl).openStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] block = new byte[4096];
            int n;
            // Copies in 4 KB blocks; read returns -1 at the end of the stream, which ends the
            // loop.
            while ((n = in.read(block)) > 0) {
                out.write(block, 0, n);
            }
            out.close();
            in.close();

            // The upload reads the downloaded file, so the copy has to be complete and its stream
            // closed before this call.
            WMUserInfo userInfo = (WMUserInfo) RestClient.postMultipart(ConstantUrl.url_set_userimage, sessionKey, file, WMUserInfo.class);
            // Only code 0 stores the new avatar URL; otherwise nothing changes and no message goes
            // out.
            if (userInfo != null && userInfo.getCode() == 0) {
                ((WMApplication) context.getApplicationContext()).setHttpAvatar(userInfo.getHttpAvatar());
            }
        } catch (Throwable t) {
            // Any failure, whether network, file or parse, ends here with a log line.
            Log.d("AvatarLoader", "upload avatar failed");
            t.printStackTrace();
        }
    }
}
