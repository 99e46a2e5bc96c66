/*
 * Posts a progress message on each timer tick, so the notification is updated on the handler's
 * thread, not the timer's.
 */
package com.tortatix.update;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final DownloadService service;

    ProgressTimerTask(DownloadService downloadService) {
        service = downloadService;
    }

    @Override
    public void run() {
        service.handler.sendEmptyMessage(service.progressWhat);
    }
}
