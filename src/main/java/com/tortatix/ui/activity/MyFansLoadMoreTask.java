/*
 * Pull-up task that waits two seconds. Then, if total shows more records than the pages already
 * loaded, it advances page and starts a MyFansPageThread for that page. onPostExecute ends the
 * pull-up animation straight away, before that thread's reply arrives.
 */
package com.tortatix.ui.activity;

import android.os.AsyncTask;
import android.util.Log;

class MyFansLoadMoreTask extends AsyncTask<Void, Integer, String[]> {

    final MyFans myFans;

    MyFansLoadMoreTask(MyFans myFans) {
        this.myFans = myFans;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        Log.d("MyFans", "GetMoreDate::doInBackground ");
        try {
            Thread.sleep(2000);
            // Example: with pageSize 10 and page 2, a total of 25 passes 25 > 20 and page 3 is
            // requested; a total of 20 requests nothing.
            if (myFans.total > myFans.pageSize * myFans.page) {
                myFans.page++;
                new MyFansPageThread(myFans).loadPage(myFans.page);
            }
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(String[] result) {
        Log.d("MyFans", "GetMoreDate::onPostExecute ");
        myFans.refreshView.onPullUpRefreshComplete();
        super.onPostExecute(result);
    }
}
