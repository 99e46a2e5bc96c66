/*
 * Handles the download service's messages on the handler's thread. Progress ticks update the
 * notification's percentage text and bar. Completion marks it done, stops the polling timer and
 * launches the package installer for the downloaded file. Errors stop the timer and remove the
 * notification. Every case uses notification id 1, so each update replaces the previous one.
 */
package com.tortatix.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.tortatix.R;

import java.io.File;
import java.text.DecimalFormat;

class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService downloadService) {
        service = downloadService;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void handleMessage(Message msg) {
        // 1: 进度, 2: 完成, 3: 出错
        if (msg.what == service.progressWhat) {
            int totalSize = service.downloader.getTotalBytes();
            int receivedSize = service.downloader.getDownloadedBytes();
            // Nothing is shown until bytes arrive; 512000 of 2048000 bytes gives 25.00 in the text
            // and 25 on the 0-100 bar.
            if (receivedSize > 0) {
                float result = receivedSize * 100.0F / totalSize;
                String showProgress = new DecimalFormat("0.00").format(result);
                service.notificationView.setTextViewText(R.id.notificationPercent, "已下载" + showProgress + "%");
                service.notificationView.setProgressBar(R.id.notificationProgress, 100, (int) result, false);
                service.notification.contentView = service.notificationView;
                service.notificationManager.notify(1, service.notification);
            }
        } else if (msg.what == service.finishWhat) {
            service.notificationView.setTextViewText(R.id.notificationPercent, "下载完成");
            service.notificationView.setProgressBar(R.id.notificationProgress, 100, 100, false);
            service.notification.contentView = service.notificationView;
            service.notification.tickerText = "下载完成";
            service.notificationManager.notify(1, service.notification);
            // Stopping the timer ends the once-a-second progress messages, so a late tick cannot
            // overwrite the finished state.
            if (service.timer != null && service.timerTask != null) {
                service.timer.cancel();
                service.timerTask.cancel();
                service.timer = null;
                service.timerTask = null;
            }
            // The path is plain concatenation, so fileLocation must end with a separator to name
            // the file FileDownloader wrote.
            Uri uri = Uri.fromFile(new File(service.fileLocation + service.fileName));
            Intent startService = new Intent(Intent.ACTION_VIEW);
            startService.setDataAndType(uri, "application/vnd.android.package-archive");
            startService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pIntent = PendingIntent.getActivity(service.context, 0, startService, 0);
            // Auto-cancel with the content intent lets a tap on the notification open the
            // installer and remove the notification.
            service.notification.flags |= Notification.FLAG_AUTO_CANCEL;
            service.notification.contentIntent = pIntent;
            service.notification.contentView.setTextViewText(R.id.notificationPercent, "下载完成，点击安装。");
            service.notificationManager.notify(1, service.notification);
            service.startActivity(startService);
        } else if (msg.what == service.errorWhat) {
            if (service.timer != null && service.timerTask != null) {
                service.timer.cancel();
                service.timerTask.cancel();
                service.timer = null;
                service.timerTask = null;
            }
            service.notificationManager.cancel(1);
        }
    }
}
