/*
 * On delete click, checks for the file at SoundRecord.recordFilePath and asks for confirmation.
 * The confirm button gets a SoundRecordDeleteConfirmListener holding that File, and cancel just
 * closes the dialog.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tortatix.R;

import java.io.File;

class SoundRecordDeleteListener implements View.OnClickListener
{
    final SoundRecord soundRecord;

    SoundRecordDeleteListener(SoundRecord rec)
    {
        this.soundRecord = rec;
    }

    public void onClick(View v)
    {
        //Button delete is clicked.
        Log.d("SoundRecord","del btn pressed");

        //check recorded file
        File file  = new File(soundRecord.recordFilePath);
        // A missing file shows a toast, and the confirmation dialog is still built and shown after
        // it.
        if(!file.exists()) {
            Toast.makeText(soundRecord.context, R.string.sound_record_no_file, Toast.LENGTH_SHORT).show();
        }

        // The activity itself serves as the dialog's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(soundRecord);
        builder.setMessage("确定删除当前本地录音吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new SoundRecordDeleteConfirmListener(this, file));
        builder.show();
    }
}
