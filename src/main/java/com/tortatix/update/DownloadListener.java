/*
 * Callback through which the downloader reports a failure with a message.
 */
package com.tortatix.update;

public interface DownloadListener {
	void onError(String message);
}
