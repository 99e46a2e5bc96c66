/*
 * Encodes a Bitmap as PNG into memory. Quality 100 has no effect on lossless PNG. Recycling
 * happens only after compress has taken the pixels.
 */
package com.tortatix.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXShareUtil {

	/**
	 * The bitmap as PNG bytes, for a share thumbnail; needRecycle frees the bitmap afterwards.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
