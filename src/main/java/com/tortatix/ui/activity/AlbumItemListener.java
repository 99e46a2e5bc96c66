/*
 * Both options hand control to another app and come back through MyPage's activity result, which
 * has to branch on the two request codes; the text callback has no work to do here.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tortatix.ui.ItemListener;

/**
 * The cover choice of MyPage's ConfirmDialog: the first option takes a photo into the temp file
 * (request 6), the second picks one from the gallery (request 5).
 */
class AlbumItemListener implements ItemListener {
	final MyPage page;

	AlbumItemListener(final MyPage page) {
		this.page = page;
	}

	@Override
	public void onFirstOption() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The capture is written to page.tempPhotoFile rather than into the result intent, so
		// MyPage has to read the photo from that file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(page.tempPhotoFile));
		page.startActivityForResult(intent, 6);
	}

	@Override
	public void onSecondOption() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		page.startActivityForResult(intent, 5);
	}

	@Override
	public void onInputConfirmed(String text) {
		// Only CancelableInputDialog calls this; MyPage's ConfirmDialog has no text input.
	}
}
