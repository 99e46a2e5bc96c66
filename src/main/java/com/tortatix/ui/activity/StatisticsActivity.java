/*
 * Base activity that reports each pause and resume to MobclickAgent after the superclass has
 * handled the event, so subclasses inherit that tracking.
 */
package com.tortatix.ui.activity;

import com.umeng.analytics.MobclickAgent;

public class StatisticsActivity extends BaseActivity {

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
