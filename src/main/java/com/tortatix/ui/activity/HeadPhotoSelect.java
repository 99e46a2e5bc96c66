/*
 * Lets the user get a head photo from the gallery or the camera, sends it through a crop screen,
 * and returns the cropped file's path to the caller. Both sources go through one temp file,
 * photoFile, chosen in onCreate. onActivityResult routes on request codes 1 (gallery), 2 (camera)
 * and 3 (crop), so each finished step starts the next. A gallery pick is copied into photoFile
 * before cropping, while the camera writes there itself. onCreate must run before either button
 * acts, because photoFile starts as null.
 */
package com.tortatix.ui.activity;

import com.tortatix.R;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.britesky.cropimage.CropImage;

//选择头像
public class HeadPhotoSelect extends Activity {

	private Button	galleryButton, cameraButton;

	// 从相机中获取照片
	final void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			// The camera app writes the full-size image straight to photoFile, so result code 2
			// can crop at once without copying.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {
			// Thrown by startActivityForResult when no app handles image capture; the failure is
			// only logged and the screen stays open.
			Log.d("HeadPhotoSelect", "cannot take picture", e);
		}
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Copies in 1024-byte chunks until read returns -1, writing only bytesRead bytes each time
		// so a short last read adds no stale buffer bytes; neither stream is closed here.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// 从相册中获取照片
	final void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	//裁剪
	private void cropPhoto() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", photoFile.getPath());
		intent.putExtra("scale", true);
		// Equal aspect values of 2 and 2 ask the crop screen for a square result.
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 2);
		startActivityForResult(intent, 3);
	}

	private File	photoFile	= null;

	// 请求码：1 相册，2 相机，3 裁剪
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results skip every case and do not reach super.onActivityResult.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1 :
					try {
						// The picked image is read as a content URI through the ContentResolver
						// and copied into photoFile, because the crop screen reads from a file
						// path.
						InputStream inputStream = getContentResolver()
								.openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(
								photoFile);
						copyStream(inputStream, fileOutputStream);
						fileOutputStream.close();
						inputStream.close();
						cropPhoto();
					} catch (Exception e) {
						// Any failure while opening or copying is logged and cropping is skipped,
						// so the user stays on this screen.
						Log.e("HeadPhotoSelect", "Error while creating temp file", e);
					}
					break;
				case 2 :
					cropPhoto();
					break;
				case 3 :
					// The returned path only gates success; the value handed back under
					// HeadPhoto_path is photoFile's own path.
					String path = data.getStringExtra("image-path");
					if (path != null) {
						Intent intent = new Intent();
						intent.putExtra("HeadPhoto_path", photoFile.getPath());
						setResult(RESULT_OK, intent);
						finish();
						break;
					}
					// A crop result without image-path keeps this screen open and skips the super
					// call.
					return;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headphotoselect);
		galleryButton = (Button) findViewById(R.id.camera_btn);
		galleryButton.setOnClickListener(new GalleryClickListener(this));
		cameraButton = (Button) findViewById(R.id.pick_btn);
		cameraButton.setOnClickListener(new TakePhotoClickListener(this));

		String state = Environment.getExternalStorageState();
		// External storage is used only when mounted for reading and writing, otherwise the app's
		// private files dir; the name is fixed either way, so each run overwrites the last photo.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			photoFile = new File(Environment.getExternalStorageDirectory(),
					"temp_head_photo.jpg");
		} else {
			photoFile = new File(HeadPhotoSelect.this.getFilesDir(),
					"temp_head_photo.jpg");
		}
	}
}
