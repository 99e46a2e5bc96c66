/*
 * Records up to ten seconds of microphone audio into selfrecord.m4a in the app's files directory
 * and plays it back. Touches on the record button and the auto-stop timer task lead to
 * startRecording and stopRecording; a RecordDemoAmplitudeThread runs during capture, and a
 * RecordDemoHandler serves the UI. stopRecording tears things down in reverse: timer, level
 * thread, then recorder. It then swaps the record button for the play button. The indicator views
 * are static, so they are shared by every instance of this screen.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * 录音测试，录音上传在本地
 */
public class RecordDemo extends StatisticsActivity {
	
	MediaRecorder recorder;
	MediaPlayer player;
	private Timer stopTimer;	
	Handler handler;
	private RecordDemoAmplitudeThread levelThread;
	Context context;
	Button recordButton;
	Button playButton;
	private TextView titleText;
	private ImageView backButton;
	private static ImageView recordingIndicator;
	static ImageView playingIndicator;
	/**
	 * Three drawables, in this order, for the recording animation.
	 */
	static int []animationFrames = new int[]{R.drawable.recording_animation0,R.drawable.recording_animation1,R.drawable.recording_animation2};
	/**
	 * Set in onCreate before any recording or playback, and always the same file in this instance.
	 */
	private String recordFilePath = null;
	/**
	 * 播放录好的音频文件
	 */
	final void playRecordedFile(){
		
		Log.d("RecordDemo","playRecordedFile");
		
		try{
			File recordFile = new File(recordFilePath);
			// Playback stops here only when the file is known to be missing; if the check itself
			// throws, playback is still attempted.
			if(!recordFile.exists()){
				Log.d("RecordDemo","recorded file does not exist!");
				return;
			}
		}
		catch(Exception ex){
			
		}
		
		
		try {
			// Each call creates a new player for the file; prepare runs synchronously before
			// start, and any failure is logged without being rethrown.
			player = new MediaPlayer();

			player.setDataSource(recordFilePath);
			player.prepare();
			player.setOnCompletionListener(new RecordDemoCompletionListener(this));
			player.start();

		} catch (Exception e) {
			Log.e("RecordDemo","play failed:"+e.getMessage());
		}
		
	}	
	
    /**
     * 开始录音
     */
	final void startRecording(){
		
		Log.d("RecordDemo","startRecording");
		// Auto-stops after 10000 ms, which is 10 s. stopRecording cancels the timer and sets it to
		// null, so a later recording in this instance needs a new one.
		if(stopTimer==null){
			stopTimer = new Timer("Stop-timer");
		}
		stopTimer.schedule(new RecordDemoStopTimerTask(this), 10000);
		
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then encoder and file,
        // then prepare and start.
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
        
        // The level thread is started only once the recorder is running; a failed prepare returns
        // before this point, so no thread exists then.
        levelThread = new RecordDemoAmplitudeThread(this);
        levelThread.start();
        
	}

	
	
	/**
	 * stop recording
	 */
	final void stopRecording(){
		
		Log.d("RecordDemo","stopRecording");
		
		if(stopTimer!=null){
			stopTimer.cancel();
			stopTimer.purge();
			stopTimer = null;
		}
		
		if(levelThread!=null){
			levelThread.stopMonitoring();
			levelThread = null;
		}
		
    	// The recorder is null when prepare failed or recording already stopped, and in those
    	// cases stop is skipped.
    	if(recorder!=null)
    	{
    		recorder.stop();
    		recorder.release();
    		recorder = null;
			
    	}
    	
    	// After any stop, the record button hides and the play button shows.
    	recordButton.setVisibility(View.INVISIBLE);
    	playButton.setVisibility(View.VISIBLE);
    	
    	playingIndicator.setVisibility(View.INVISIBLE);
		
	}
    	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// The path and timer are set up before super.onCreate, so they are ready before any
		// listener can fire.
		recordFilePath = context.getFilesDir()+"/selfrecord.m4a";
		if(stopTimer==null){
			stopTimer = new Timer("Stop-timer");		
		}
			
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_record_demo);
		
		titleText = (TextView) findViewById(R.id.titleBar_title);
		titleText.setText("录音测试");
		
		backButton = (ImageView)findViewById(R.id.titleBar_backButton);
		
		recordButton = (Button)findViewById(R.id.record_demo_record_button);
		playButton = (Button)findViewById(R.id.record_demo_play_button);
		recordingIndicator = (ImageView)findViewById(R.id.record_demo_recording_indicator);
		playingIndicator = (ImageView)findViewById(R.id.record_demo_playing_indicator);
		handler = new RecordDemoHandler(this);
		playButton.setOnClickListener(new RecordDemoClickListener(this));
		recordButton.setOnTouchListener(new RecordDemoTouchListener(this));
		backButton.setOnClickListener(new RecordDemoFinishListener(this));
		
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
