/*
 * Plays a recorded sound file with one MediaPlayer and stops it after 30 s through a Timer.
 * initPlayer resets the player and prepares it asynchronously with the caller's listeners.
 * playOnButton or playOnImage then start playback and a frame animation on the view's background,
 * and setPlayingStatus(true) schedules a StopTimerTask that calls stopPlaying. stopPlaying and
 * release drop both the player and the timer, so initPlayer must run again before another play.
 */
package com.tortatix.ui.async;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.ImageView;

import com.tortatix.R;
import com.tortatix.utils.Log;

import java.io.IOException;
import java.util.Timer;

public class SoundPlayer {
	private MediaPlayer player;
	private Timer stopTimer;
	private AnimationDrawable animation;
	

	public void release() {
		Log.d("SoundPlaying", "destroy");
		if (player != null) {
			// Pause and rewind come before release, and the field is nulled so later calls skip
			// the player.
			player.pause();
			player.seekTo(0);
			player.release();
			player = null;
		}
		if (stopTimer != null) {
			stopTimer.cancel();
			stopTimer.purge();
			stopTimer = null;
		}
	}
	
	public void playOnButton(Button button) {
		Log.d("SoundPlaying", "startPlaying");
		// Call this after the prepared callback, since MediaPlayer.start needs a prepared player.
		setPlayingStatus(true);
		button.setBackgroundResource(R.anim.im_voicebutton);
		animation = (AnimationDrawable) button.getBackground();
		animation.start();
	}
	
	public void playOnImage(ImageView image) {
		Log.d("SoundPlaying", "startPlaying");
		setPlayingStatus(true);
		image.setBackgroundResource(R.anim.im_voicebutton);
		animation = (AnimationDrawable) image.getBackground();
		animation.start();
	}

	public void setPlayingStatus(Boolean playing) {
		if (player != null) {
			if (playing) {
				Log.d("SoundPlaying", "setPlayingStatus playing");
				player.start();
				if (stopTimer != null) {
					// Each start adds a task without cancelling earlier ones, so a second start
					// within 30 s still stops playback 30 s after the first.
					StopTimerTask task = new StopTimerTask(this);
					//30s timeout
					stopTimer.schedule(task, 30000l);
				}
			} else {
				Log.d("SoundPlaying", "setPlayingStatus stopping");
				player.pause();
				player.seekTo(0);
			}
		}
	}
	
	public void initPlayer(String recFileName, MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnCompletionListener completionListener) {
		// A null name leaves the player and the timer untouched.
		if (recFileName != null) {
			Log.d("SoundPlaying", "init recFileName: " + recFileName);
			// The timer lives only while a file is set; release() cancels it and clears it. A new
			// file also drops the stop task still pending for the previous one.
			if (stopTimer != null) {
				stopTimer.cancel();
			}
			stopTimer = new Timer("Stop-timer");

			if (player == null) {
				player = new MediaPlayer();
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}

			try {
				// reset returns a reused player to idle so that a new data source can be set.
				player.reset();
				player.setDataSource(recFileName);
				player.setOnPreparedListener(preparedListener);
				// Returns at once; preparedListener fires later, when the file is ready.
				player.prepareAsync();
				player.setOnCompletionListener(completionListener);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	public void stopPlaying() {
		Log.d("SoundPlaying", "stopPlaying");
		if (animation != null) {
			animation.stop();
		}
		release();
	}
}
