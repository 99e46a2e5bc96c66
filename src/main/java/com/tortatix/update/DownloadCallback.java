/*
 * Turns a download failure into an error message on the service's handler, ignoring the message
 * text.
 */
package com.tortatix.update;

class DownloadCallback implements DownloadListener {
    final DownloadService service;

    DownloadCallback(DownloadService downloadService) {
        service = downloadService;
    }

    @Override
    public void onError(String error) {
        service.handler.sendEmptyMessage(service.errorWhat);
    }
}
