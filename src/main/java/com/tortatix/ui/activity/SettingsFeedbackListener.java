/*
 * On click, opens the feedback library's screen and then syncs feedback data, using a new agent
 * for each click.
 */
package com.tortatix.ui.activity;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class SettingsFeedbackListener implements View.OnClickListener
{
    final Settings settings;

    SettingsFeedbackListener(Settings settings)
    {
        this.settings = settings;
    }

    public void onClick(View v)
    {
        FeedbackAgent agent = new FeedbackAgent(settings.context);
        agent.startFeedbackActivity();

        // sync feedback data with the server
        agent.sync();
    }
}
