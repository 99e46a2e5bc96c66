/*
 * A started service that downloads a file from a URL given in the start intent and shows progress
 * in a notification. onStartCommand reads the extras, builds the notification, starts a one-second
 * timer and launches the download thread. Helper classes share this service's package-private
 * fields, and every notification change goes through the handler.
 */
package com.tortatix.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.tortatix.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadService extends Service{
	/**
	 * Message codes shared by the handler, timer task, thread and callback.
	 */
	final int progressWhat = 1;
	private final int startWhat = 1;
	final int finishWhat = 2;
	final int errorWhat = 3;

	String url,fileLocation,fileName;
	NotificationManager notificationManager;
	Notification notification;
	RemoteViews notificationView;
	Timer timer;
	TimerTask timerTask;
	Handler handler = new DownloadHandler(this);
	DownloadListener listener = new DownloadCallback(this);
	File targetFile;
	FileDownloader downloader;
	Context context;
	
	private void initNotification() {
		notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.logo;
		notification.tickerText = "开始下载";
		notificationView = new RemoteViews(context.getPackageName(), R.layout.progress_notification);
		notificationView.setImageViewResource(R.id.notificationImageView, R.drawable.logo);
	}

	private void startTimer(){
		timer = new Timer();
		timerTask = new ProgressTimerTask(this);
		timer.schedule(timerTask, 1000, 1000);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before onStartCommand runs, because initNotification needs it.
		context = this;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		url = intent.getStringExtra("url");
		fileLocation = intent.getStringExtra("fileLocation");
		targetFile = new File(fileLocation);
		fileName = intent.getStringExtra("fileName");
		initNotification();
		startTimer();
		new DownloadThread(this).start();
		// If the process is killed, the intent is redelivered, so a restart reads the same extras
		// again.
		return START_REDELIVER_INTENT;
	}
}
