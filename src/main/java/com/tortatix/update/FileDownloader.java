/*
 * Streams an HTTP response body into a file, keeping byte counts another thread can poll; failures
 * go to the listener instead of being thrown, except errors raised while closing.
 */
package com.tortatix.update;

import com.tortatix.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

	private int downloadedBytes = 0;
	private int totalBytes = 0;

	public int getDownloadedBytes(){
		return this.downloadedBytes;
	}
	
	public int getTotalBytes(){
		return this.totalBytes;
	}
	
	public int download(String url, File directory, String fileName, DownloadListener listener) throws IOException {
		HttpURLConnection urlConn = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			URL uri = new URL(url);
			urlConn = (HttpURLConnection) uri.openConnection();
			urlConn.setConnectTimeout(10000);
			urlConn.setReadTimeout(20000);
			// A 404 is reported and returns 0 without creating the file.
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				urlConn.disconnect();
				listener.onError("下载地址不存在或暂时无法访问");
				return 0;
			}
			totalBytes = urlConn.getContentLength();
			// For other error status codes getInputStream throws, and the catch reports a failure.
			inputStream = urlConn.getInputStream();
			File targetFile = new File(directory, fileName);
			if (!targetFile.getParentFile().exists()) {
				targetFile.getParentFile().mkdirs();
			}
			// false truncates any existing file, so a retry starts from empty.
			outputStream = new FileOutputStream(targetFile, false);
			byte[] block = new byte[4096];
			int n;
			// read returns -1 at end of stream, ending the loop; the counter grows per block so
			// progress polls see it.
			while ((n = inputStream.read(block)) > 0) {
				outputStream.write(block, 0, n);
				downloadedBytes += n;
			}
			// 服务器没给长度时，读完的字节数就是总长度
			if (totalBytes < 0) {
				totalBytes = downloadedBytes;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DownLoadUtil", "下载失败");
			listener.onError("下载失败");
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}
		return downloadedBytes;

	}

}
