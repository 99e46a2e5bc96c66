/*
 * Returns the picked day offset and time from four wheels to whichever activity started
 * TimeActivity. It reads each wheel's current position, puts the values into a result intent under
 * fixed keys, sets RESULT_OK and finishes.
 */
package com.tortatix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import kankan.wheel.widget.WheelView;

class TimeActivityConfirmListener implements View.OnClickListener
{
    final TimeActivity activity;

    private final WheelView dayWheel;

    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;

    TimeActivityConfirmListener(TimeActivity activity, WheelView dayWheel, WheelView hourWheel,
                                WheelView minuteWheel, WheelView secondWheel)
    {
        this.activity = activity;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.secondWheel = secondWheel;
    }

    public void onClick(View v)
    {
        // getCurrentItem gives the selected position, which is passed through unchanged; for
        // example, the third item of a wheel sends 2.
        int dayAdd = dayWheel.getCurrentItem();

        int hour = hourWheel.getCurrentItem();
        int minute = minuteWheel.getCurrentItem();
        int second = secondWheel.getCurrentItem();
        Log.d("TimeActivity","click confirm button: "+dayAdd+"|"+hour+"|"+minute+"|"+second);
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("dayAdd", dayAdd);
        resultIntent.putExtra("newhour", hour);
        resultIntent.putExtra("newmin", minute);
        // The caller must read this key exactly as spelled here.
        resultIntent.putExtra("mewsec", second);
        // RESULT_OK tells the caller the extras are present.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
