/*
 * Stand-in for the crop-image library (net.britesky.cropimage), which no registry serves. It
 * shows no crop frame: it cuts the largest centred aspectX:aspectY part out of the image at
 * "image-path", writes it back to that file as a JPEG and returns RESULT_OK with "image-path".
 * An image that can't be read or written gives RESULT_CANCELED.
 */
package net.britesky.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		String path = in.getStringExtra("image-path");
		int aspectX = in.getIntExtra("aspectX", 1);
		int aspectY = in.getIntExtra("aspectY", 1);
		Bitmap image = BitmapFactory.decodeFile(path);
		if (image == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		if (width * aspectY > height * aspectX) {
			width = Math.max(1, height * aspectX / aspectY);
		} else {
			height = Math.max(1, width * aspectY / aspectX);
		}
		Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
		try (FileOutputStream out = new FileOutputStream(path)) {
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			setResult(RESULT_OK, new Intent().putExtra("image-path", path));
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
