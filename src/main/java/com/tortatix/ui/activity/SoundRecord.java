/*
 * Records up to thirty seconds of microphone audio into selfrecord.m4a in the app's files
 * directory, plays it back, and offers delete and save actions in the title bar. startRecording
 * and stopRecording pair up the same way as in the demo recorder. They share the timer, recorder
 * and SoundRecordAmplitudeThread fields, and stopRecording releases them in reverse order before
 * swapping the record button for the play button. A Chronometer starts reset and stopped for
 * timing, and the indicator views are static, so every instance shares them.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * 录音上传
 */
public class SoundRecord extends StatisticsActivity {
	
	MediaRecorder recorder;
	MediaPlayer player;
	private Timer stopTimer;
	Handler handler;
	/**
	 * Set in onCreate; recording, playback and the save/delete listeners all use this one path.
	 */
	String recordFilePath = null;
	private SoundRecordAmplitudeThread levelThread;
	Context context;
	Button recordButton;
	Button playButton;
	private TextView titleText;
	private ImageView backButton;
	private TextView saveText, deleteText;
	Chronometer recordTimer;	
	
	private static ImageView recordingIndicator;
	static ImageView playingIndicator;
	/**
	 * Three drawables, in this order, for the recording animation.
	 */
	static int []animationFrames = new int[]{R.drawable.recording_animation0,R.drawable.recording_animation1,R.drawable.recording_animation2};
	
	
	/**
	 * 播放录好的音频文件
	 */	
	final void playRecordedFile(){
		
		Log.d("SoundRecord","playRecordedFile");
		
		try{
			File recordFile = new File(recordFilePath);
			// Playback stops only when the file is known to be missing; an exception during the
			// check falls through to the playback attempt.
			if(!recordFile.exists()){
				Log.d("SoundRecord","recorded file does not exist!");
				return;
			}
		}
		catch(Exception ex){
			
		}
		
		
		try {
			// A new player is built on each call and prepared synchronously; any failure is logged
			// and playback does not start.
			player = new MediaPlayer();

			player.setDataSource(recordFilePath);
			player.prepare();
			player.setOnCompletionListener(new SoundRecordCompletionListener(this));
			player.start();

		} catch (Exception e) {
			Log.e("SoundRecord","play failed:"+e.getMessage());
		}		
		
	}
	
	
	/**
	 * 开始录音
	 */
	final void startRecording(){		
		Log.d("SoundRecord","startRecording");

		// Auto-stops after 30000 ms, which is 30 s. stopRecording cancels the timer and sets it to
		// null, so a later recording in this instance needs a new one.
		if(stopTimer==null){
			stopTimer = new Timer("Stop-timer");
		}
		stopTimer.schedule(new SoundRecordStopTimerTask(this), 30000);

		recorder = new MediaRecorder();
        // The order is required by MediaRecorder: source, format, encoder and file, then prepare,
        // then start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordFilePath);
        Log.d("SoundRecord","recorded filename: " + recordFilePath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // 准备失败时不开始录音
            recorder.release();
            recorder = null;
            return;
        }

        recorder.start();

        // The level thread exists only after a successful start; a failed prepare returns first,
        // so stopRecording finds it null.
        levelThread = new SoundRecordAmplitudeThread(this);
        levelThread.start();

	}

	/**
	 *  停止录音
	 */
	final void stopRecording(){		
		Log.d("SoundRecord","stopRecording");

		if(stopTimer!=null){
			stopTimer.cancel();
			stopTimer.purge();
			stopTimer = null;
		}

		if(levelThread!=null){
			levelThread.stopMonitoring();
			levelThread = null;
		}

		// Skips stop when prepare failed or the recorder was already released.
		if(recorder!=null)
		{
			recorder.stop();
			recorder.release();
			recorder = null;

		}

		recordButton.setVisibility(View.INVISIBLE);
		playButton.setVisibility(View.VISIBLE);

		playingIndicator.setVisibility(View.INVISIBLE);
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;

		// Computed before super.onCreate so the path is ready before the layout and its listeners
		// exist.
		recordFilePath = context.getFilesDir()+"/selfrecord.m4a";
		if(stopTimer==null){
			stopTimer = new Timer("Stop-timer");		
		}

		super.onCreate(savedInstanceState);

		// This reuses the demo recorder's layout, so the record, play and indicator ids below come
		// from it.
		setContentView(R.layout.activity_record_demo);

		titleText = (TextView) findViewById(R.id.titleBar_title);
		titleText.setText("录音上传");

		backButton = (ImageView)findViewById(R.id.titleBar_backButton);
		// The title bar's save-text view becomes the delete action, and its search-button view
		// becomes the save action.
		deleteText = (TextView) findViewById(R.id.titleBar_saveText);
		deleteText.setText("删除");
		saveText = (TextView) findViewById(R.id.titleBar_searchButton);
		saveText.setText("保存");

		recordButton = (Button)findViewById(R.id.record_demo_record_button);
		playButton = (Button)findViewById(R.id.record_demo_play_button);
		recordingIndicator = (ImageView)findViewById(R.id.record_demo_recording_indicator);
		playingIndicator = (ImageView)findViewById(R.id.record_demo_playing_indicator);
		recordTimer = (Chronometer)findViewById(R.id.record_timer);
		// Setting the base to now and stopping it leaves the chronometer showing zero until some
		// other code starts it.
		recordTimer.setBase(SystemClock.elapsedRealtime());
		recordTimer.stop();
		handler = new SoundRecordHandler(this);
		playButton.setOnClickListener(new SoundRecordPlayListener(this));
		backButton.setOnClickListener(new SoundRecordFinishListener(this));
		recordButton.setOnTouchListener(new SoundRecordTouchListener(this));
		deleteText.setOnClickListener(new SoundRecordDeleteListener(this));
		saveText.setOnClickListener(new SoundRecordSaveListener(this));
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending auto-stop, stops a recording still running and releases the player
		// when the screen closes.
		if(recorder!=null){
			stopRecording();
		}
		if(stopTimer!=null){
			stopTimer.cancel();
			stopTimer.purge();
			stopTimer = null;
		}
		if(player!=null){
			player.release();
			player = null;
		}
	}	


}
