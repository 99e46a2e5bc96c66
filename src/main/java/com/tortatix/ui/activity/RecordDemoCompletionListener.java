/*
 * When playback of the demo recording ends, re-enables and recolors the play button, releases the
 * player, and asks whether the user heard it. The positive answer goes to UploadConfirmListener
 * and the negative one to RetryCancelListener; both receive this listener so they can reach
 * RecordDemo.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import com.tortatix.R;

class RecordDemoCompletionListener implements MediaPlayer.OnCompletionListener
{
    final RecordDemo recordDemo;

    RecordDemoCompletionListener(RecordDemo recordDemo)
    {
        this.recordDemo = recordDemo;
    }

    public void onCompletion(MediaPlayer mp)
    {
        recordDemo.playButton.setEnabled(true);
        recordDemo.playButton.setBackgroundColor(recordDemo.getResources().getColor(R.color.blue));
        // A released MediaPlayer cannot be reused, so each later playback needs a new player.
        recordDemo.player.release();
        final AlertDialog.Builder builder = new AlertDialog.Builder(recordDemo.context);
        builder.setMessage("您能听见刚才的录音吗？");
        builder.setPositiveButton("能，去上传录音", new UploadConfirmListener(this));
        builder.setNegativeButton("不能，重新调试", new RetryCancelListener(this));
        builder.show();
    }
}
