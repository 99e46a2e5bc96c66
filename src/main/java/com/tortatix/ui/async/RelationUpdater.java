/*
 * updateRelation chooses the follow or unfollow URL and puts the target id in a Relation body, and
 * ResultThread then posts that body with the session key.
 */
package com.tortatix.ui.async;

import android.os.Handler;

import com.tortatix.bean.Relation;
import com.tortatix.bean.ResData;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

import java.io.IOException;

/**
 * Follows a user, or unfollows one that is followed already (relation 1 or 2). Codes sent as
 * what: 52 with the user info (its new relation) as obj, 53 with the server code under
 * "errorcode", 54 when the request fails.
 */
public class RelationUpdater extends ResultThread {
    private String url;
    /**
     * One Relation per instance; only the friend id is set, and the object is sent as the POST
     * body.
     */
    private Relation relation = new Relation();

    public RelationUpdater() {
        super(ConstantWhat.POST_RELATION_SUCCESS, ConstantWhat.POST_RELATION_FAIL, ConstantWhat.POST_RELATION_ERROR);
    }

    public void updateRelation(int userId, int currentRelation, String sessionKey, Handler handler) {
        // E.g. currentRelation 0 picks url_set_guanzhu, and 1 or 2 pick url_del_guanzhu; any other
        // value, such as 3, also follows.
        this.url = (currentRelation == 1 || currentRelation == 2) ? ConstantUrl.url_del_guanzhu : ConstantUrl.url_set_guanzhu;
        this.relation.setFriendId(userId);
        begin(sessionKey, handler);
    }

    @Override
    ResData request() throws IOException {
        // The answer is parsed as WMUserInfo and cast back to ResData for ResultThread.
        return (ResData) RestClient.post(url, sessionKey, relation, WMUserInfo.class);
    }
}
