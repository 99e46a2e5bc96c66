package com.tortatix.ui.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.Relation;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;

/**
 * Follows a user, or unfollows one that is followed already (relation 1 or 2). Codes sent as
 * what: 52 with the user info (its new relation) as obj, 53 with the server code under
 * "errorcode", 54 when the request fails.
 */
public class RelationUpdater extends Thread {
    private String url;
    private Relation relation = new Relation();
    private String sessionKey;
    private Handler handler;

    public void updateRelation(int userId, int currentRelation, String sessionKey, Handler handler) {
        this.url = (currentRelation == 1 || currentRelation == 2) ? ConstantUrl.url_del_guanzhu : ConstantUrl.url_set_guanzhu;
        this.relation.setFriendId(userId);
        this.sessionKey = sessionKey;
        this.handler = handler;

        start();
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        try {
            WMUserInfo userInfo = (WMUserInfo) RestClient.post(url, sessionKey, relation, WMUserInfo.class);
            if (userInfo.getCode() == 0) {
                msg.what = 52;
                msg.obj = userInfo;
            } else {
                msg.what = 53;
                Bundle bd = new Bundle();
                bd.putInt("errorcode", userInfo.getCode());
                msg.setData(bd);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            msg.what = 54;
        }
        handler.sendMessage(msg);
    }
}
