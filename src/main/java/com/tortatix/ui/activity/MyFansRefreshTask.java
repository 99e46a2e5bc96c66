/*
 * Pull-down task that waits two seconds and calls myFans.refresh() on the background thread. On
 * the UI thread it then ends the pull-down animation and updates the shown refresh time. An
 * interrupted sleep skips the refresh, but onPostExecute still runs.
 */
package com.tortatix.ui.activity;

import android.os.AsyncTask;

class MyFansRefreshTask extends AsyncTask<Void, Integer, String[]> {

    final MyFans myFans;

    MyFansRefreshTask(MyFans myFans) {
        this.myFans = myFans;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        try {
            Thread.sleep(2000);
            myFans.refresh();
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(String[] result) {
        myFans.refreshView.onPullDownRefreshComplete();
        myFans.updateRefreshTime();
        super.onPostExecute(result);
    }
}
