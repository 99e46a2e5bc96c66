/*
 * Single-method callback for a share action; HongBaoShareListener implements it for the HongBao
 * screen.
 */
package com.tortatix.ui.activity;

public interface HongBaoShareCallback {

    void onShare();

}
