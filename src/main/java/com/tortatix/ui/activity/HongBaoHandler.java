package com.tortatix.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.HongbaoData;
import com.tortatix.utils.Log;

class HongBaoHandler extends Handler {

    final HongBao hongBao;

    HongBaoHandler(HongBao hongBao) {
        this.hongBao = hongBao;
    }

    @Override
    public void handleMessage(Message msg) {
        int errorCode = msg.getData().getInt("errorcode");
        // The answer that came with this message, read on this thread so no other request replaces it.
        if (msg.obj != null) {
            hongBao.hongbaoData = (HongbaoData) msg.obj;
        }
        switch (msg.what) {
            case 123: {
                String lastDate = hongBao.hongbaoData.getServerDate();
                int postStatus = hongBao.hongbaoData.getMoneyStatus();
                int partStatus = hongBao.hongbaoData.getUserMoneyStatus();
                hongBao.countdownTimer.cancel();
                hongBao.startCountdown(lastDate);
                if (postStatus == 3 || partStatus != 0) {
                    hongBao.disableButton();
                }
                hongBao.refreshUsers();
                break;
            }
            case 124: {
                Log.d("HongBao", "query fail");
                if (errorCode >= 102 && errorCode <= 104) {
                    ((WMApplication) hongBao.context.getApplicationContext()).forceLogout();
                }
                break;
            }
            case 125: {
                Log.d("HongBao", "query error");
                break;
            }
            case 126: {
                Log.d("HongBao", "grab success");
                hongBao.disableButton();
                float winPrize = hongBao.hongbaoData.getSuccessMoney();
                hongBao.showDialog(true, String.valueOf(winPrize));
                float balance = ((WMApplication) hongBao.getApplication())
                        .getUserInfo().getAccountBalance() + winPrize;
                balance = (Math.round(balance * 100)) / 100.0f;
                ((WMApplication) hongBao.context.getApplicationContext())
                        .setAccountBalance(balance);
                new HongBaoWinnerThread(hongBao).start();
                break;
            }
            case 127: {
                Log.d("HongBao", "grab fail errCode: " + errorCode + " |joinCount: " + hongBao.hongbaoData.getJoinCount());
                if (errorCode >= 102 && errorCode <= 104) {
                    ((WMApplication) hongBao.context.getApplicationContext()).forceLogout();
                }
                else if(errorCode == 4) {
                    int joinCount = hongBao.hongbaoData.getJoinCount();
                    int nextHongbaoMoney = joinCount * 11 + 100;
                    hongBao.showDialog(false, String.valueOf(nextHongbaoMoney));
                }
                else if (errorCode >= 1 && errorCode <= 3) {
                    Toast.makeText(hongBao.context, hongBao.hongbaoData.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (errorCode != 1) {
                    hongBao.disableButton();
                    new HongBaoWinnerThread(hongBao).start();
                }
                break;
            }
            case 128: {
                Log.d("HongBao", "grab error");
                break;
            }
            case 129: {
                Log.d("HongBao", "get win user success");
                hongBao.refreshUsers();
                break;
            }
            case 130: {
                Log.d("HongBao", "get win user fail");
                if (errorCode >= 102 && errorCode <= 104) {
                    ((WMApplication) hongBao.context.getApplicationContext()).forceLogout();
                }
                break;
            }
            case 131: {
                Log.d("HongBao", "get win user error");
                break;
            }
            default: {
                break;
            }
        }
    }

}
