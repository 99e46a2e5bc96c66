/*
 * Share callback that builds a ShareInfo with a fixed description, title, link and launcher icon.
 * It passes that ShareInfo to the screen's share method with 1 as the second argument.
 */
package com.tortatix.ui.activity;

import com.tortatix.R;

class HongBaoShareListener implements HongBaoShareCallback {

    final HongBao hongBao;

    HongBaoShareListener(HongBao hongBao) {
        this.hongBao = hongBao;
    }

    @Override
    public void onShare() {

        ShareInfo shareInfo = new ShareInfo(hongBao, "抢够10元就能提现,玩美整点红包24小时不间断",
                "玩美红包", "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.redpacket", R.drawable.ic_launcher);
        hongBao.share(shareInfo, 1);
    }

}
