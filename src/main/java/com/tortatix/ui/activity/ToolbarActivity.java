/*
 * Base activity that reports each pause and resume to the Umeng MobclickAgent analytics library,
 * after the framework callback runs.
 */
package com.tortatix.ui.activity;

import com.umeng.analytics.MobclickAgent;

public class ToolbarActivity extends android.support.v4.app.FragmentActivity {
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
