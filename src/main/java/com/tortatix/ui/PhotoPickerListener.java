/*
 * Answers the photo-source dialog that MainActivity opens: the first two options start another
 * activity whose result returns to MainActivity, and a confirmed caption starts the post.
 */
package com.tortatix.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The photo to post: camera (request 6, written into tempPhotoFile) or gallery (request 5); after
 * the crop, the caption confirmed in the input dialog posts it.
 */
class PhotoPickerListener implements AlbumItemListener {
	final MainActivity activity;

	PhotoPickerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFirstOption() {
		// 拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to tempPhotoFile instead of returning it in the result
		// intent, so that field must be set before this runs.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempPhotoFile));
		activity.startActivityForResult(intent, 6);
	}

	@Override
	public void onSecondOption() {
		// 从相册选择
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 5);
	}

	@Override
	public void onInputConfirmed(String text) {
		// Each confirmation gets a new thread, since a Thread can be started only once.
		new BlogPostThread(activity, text).start();
	}
}
