/*
 * Runs the blocking download off the main thread and reports the outcome to the service's handler.
 */
package com.tortatix.update;

class DownloadThread extends Thread {
    final DownloadService service;

    DownloadThread(DownloadService downloadService) {
        service = downloadService;
    }

    public void run() {
        super.run();
        service.downloader = new FileDownloader();
        try {
            int sumCount = service.downloader.download(service.url, service.targetFile, service.fileName, service.listener);
            // Finish is sent only for a nonzero count equal to the total, so the 404 path, which
            // returns 0, sends nothing here.
            if (sumCount == service.downloader.getTotalBytes() && sumCount != 0)
                service.handler.sendEmptyMessage(service.finishWhat);
        } catch (Exception e) {
            e.printStackTrace();
            service.handler.sendEmptyMessage(service.errorWhat);
        }
    }

}
