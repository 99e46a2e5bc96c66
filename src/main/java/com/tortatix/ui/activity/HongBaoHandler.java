/*
 * Runs on the handler's thread and turns the result messages of the query, grab and winner threads
 * into screen changes. When a message carries a reply, it replaces the shared hongbaoData, and
 * each case then reads from that field. A successful query restarts the countdown from the server
 * date and refreshes the users. A grab success, and most grab failures, lock the button and start
 * a HongBaoWinnerThread to reload the winners. Token error codes in fail messages force a logout.
 */
package com.tortatix.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.HongbaoData;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

class HongBaoHandler extends Handler {

    final HongBao hongBao;

    HongBaoHandler(HongBao hongBao) {
        this.hongBao = hongBao;
    }

    @Override
    public void handleMessage(Message msg) {
        // Reads 0 when the bundle has no "errorcode" entry, as in success and error messages, so
        // only the fail cases rely on this value.
        int errorCode = msg.getData().getInt("errorcode");
        // The answer that came with this message, read on this thread so no other request replaces it.
        if (msg.obj != null) {
            hongBao.hongbaoData = (HongbaoData) msg.obj;
        }
        switch (msg.what) {
            case ConstantWhat.QUERY_CURR_HONGBAO_SUCCESS: {
                String lastDate = hongBao.hongbaoData.getServerDate();
                int postStatus = hongBao.hongbaoData.getMoneyStatus();
                int partStatus = hongBao.hongbaoData.getUserMoneyStatus();
                // The running timer is cancelled before a new one starts, so two timers never
                // write to the same minute and second views.
                hongBao.countdownTimer.cancel();
                hongBao.startCountdown(lastDate);
                // A moneyStatus of 3, or any non-zero userMoneyStatus, locks the grab button;
                // otherwise the button keeps whatever state it already had.
                if (postStatus == 3 || partStatus != 0) {
                    hongBao.disableButton();
                }
                hongBao.refreshUsers();
                break;
            }
            case ConstantWhat.QUERY_CURR_HONGBAO_FAIL: {
                Log.d("HongBao", "query fail");
                // Codes from TOKEN_NULL through TOKEN_EXPIRED, inclusive, mark a session problem;
                // the same range check recurs in the other fail cases.
                if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
                    ((WMApplication) hongBao.context.getApplicationContext()).forceLogout();
                }
                break;
            }
            case ConstantWhat.QUERY_CURR_HONGBAO_ERROR: {
                Log.d("HongBao", "query error");
                break;
            }
            case ConstantWhat.GRAB_HONGBAO_SUCCESS: {
                Log.d("HongBao", "grab success");
                hongBao.disableButton();
                float winPrize = hongBao.hongbaoData.getSuccessMoney();
                hongBao.showDialog(true, String.valueOf(winPrize));
                float balance = ((WMApplication) hongBao.getApplication())
                        .getUserInfo().getAccountBalance() + winPrize;
                // Rounds to two decimals: 12.345 becomes round(1234.5) = 1235, then 12.35.
                balance = (Math.round(balance * 100)) / 100.0f;
                ((WMApplication) hongBao.context.getApplicationContext())
                        .setAccountBalance(balance);
                new HongBaoWinnerThread(hongBao).start();
                break;
            }
            case ConstantWhat.GRAB_HONGBAO_FAIL: {
                Log.d("HongBao", "grab fail errCode: " + errorCode + " |joinCount: " + hongBao.hongbaoData.getJoinCount());
                if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
                    ((WMApplication) hongBao.context.getApplicationContext()).forceLogout();
                }
                else if(errorCode == 4) {
                    int joinCount = hongBao.hongbaoData.getJoinCount();
                    // Example: joinCount 5 gives 5 * 11 + 100 = 155, the amount shown in the lose
                    // dialog.
                    int nextHongbaoMoney = joinCount * 11 + 100;
                    hongBao.showDialog(false, String.valueOf(nextHongbaoMoney));
                }
                else if (errorCode >= 1 && errorCode <= 3) {
                    Toast.makeText(hongBao.context, hongBao.hongbaoData.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Every fail code except 1, including the token codes and the default 0, locks the
                // button and reloads the winner list.
                if (errorCode != 1) {
                    hongBao.disableButton();
                    new HongBaoWinnerThread(hongBao).start();
                }
                break;
            }
            case ConstantWhat.GRAB_HONGBAO_ERROR: {
                Log.d("HongBao", "grab error");
                break;
            }
            case ConstantWhat.GET_WIN_USER_SUCCESS: {
                Log.d("HongBao", "get win user success");
                hongBao.refreshUsers();
                break;
            }
            case ConstantWhat.GET_WIN_USER_FAIL: {
                Log.d("HongBao", "get win user fail");
                if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
                    ((WMApplication) hongBao.context.getApplicationContext()).forceLogout();
                }
                break;
            }
            case ConstantWhat.GET_WIN_USER_ERROR: {
                Log.d("HongBao", "get win user error");
                break;
            }
            default: {
                break;
            }
        }
    }

}
