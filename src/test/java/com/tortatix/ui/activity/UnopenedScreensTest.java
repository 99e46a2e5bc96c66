/*
 * Opens TimeActivity, PublishComment and HeadPhotoSelect directly with Robolectric and checks what
 * each returns or shows. TimeActivity must return the four wheel positions on OK and cancel
 * otherwise, and its day adapter must label days across the turn of the year. PublishComment must
 * be a bottom-aligned window that finishes on submit. HeadPhotoSelect must pass a gallery or
 * camera picture to cropping and return a square head photo.
 */
package com.tortatix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** TimeActivity, PublishComment and HeadPhotoSelect, started by an Intent as their code has it. */
@RunWith(AppTestRunner.class)
public class UnopenedScreensTest {

	@Test
	public void timeActivityReturnsTheWheelsAndItsDaysRunPastTheYearsEnd() {
		TimeActivity t = Robolectric.buildActivity(TimeActivity.class).setup().get();
		WheelView day = (WheelView) t.findViewById(R.id.day);
		// On opening, the third visible child of the day wheel reads Today.
		assertEquals("Today", ((TextView) day.getChildAt(2)).getText().toString());
		day.setCurrentItem(3);
		((WheelView) t.findViewById(R.id.hour)).setCurrentItem(5);
		((WheelView) t.findViewById(R.id.mins)).setCurrentItem(6);
		((WheelView) t.findViewById(R.id.secs)).setCurrentItem(7);
		t.findViewById(R.id.button_ok).performClick();
		assertTrue(t.isFinishing());
		// OK returns RESULT_OK with the four wheel positions under dayAdd, newhour, newmin and
		// mewsec. The -1 defaults make a missing extra show up in the joined string rather than
		// pass as 0.
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
		Intent r = shadowOf(t).getResultIntent();
		assertEquals("3 5 6 7", r.getIntExtra("dayAdd", -1) + " " + r.getIntExtra("newhour", -1) + " "
				+ r.getIntExtra("newmin", -1) + " " + r.getIntExtra("mewsec", -1));
		// With a start date late in December, item 2 already reads 1月 1, so the day labels run on
		// into January of the next year instead of stopping at the end of the year.
		TimeCalendarWheelAdapter days = new TimeCalendarWheelAdapter(t, t, new GregorianCalendar(2024, Calendar.DECEMBER, 30));
		assertEquals("1月 1", ((TextView) days.getItem(2, null, day)).getText().toString());

		TimeActivity cancelled = Robolectric.buildActivity(TimeActivity.class).setup().get();
		// Cancel must still finish the screen, but with RESULT_CANCELED and no values.
		cancelled.findViewById(R.id.button_cancel).performClick();
		assertTrue(cancelled.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
	}

	@Test
	public void publishCommentIsABottomSheetThatSubmitCloses() {
		PublishComment p = Robolectric.buildActivity(PublishComment.class).setup().get();
		// The window's gravity is BOTTOM, which is what makes the comment box sit at the foot of
		// the screen.
		assertEquals(Gravity.BOTTOM, p.getWindow().getAttributes().gravity);
		((EditText) p.findViewById(R.id.comment_input)).setText("好看");
		p.findViewById(R.id.public_submit_button).performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void headPhotoSelectCropsTheGalleryOrCameraPictureSquare() throws Exception {
		TestUtil.mediaStore();
		HeadPhotoSelect h = Robolectric.buildActivity(HeadPhotoSelect.class).setup().get();
		ShadowActivity s = shadowOf(h);
		assertEquals("从相册选择", ((Button) h.findViewById(R.id.camera_btn)).getText().toString());
		// The button labelled for the gallery starts an ACTION_PICK for result; its intent is
		// answered below with a 40x20 PNG in the cache folder.
		h.findViewById(R.id.camera_btn).performClick();
		IntentForResult gallery = s.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		File picked = new File(h.getCacheDir(), "picked.png");
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picked);
		s.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		String temp = s.getNextStartedActivity().getStringExtra("image-path");
		// The picked picture is copied to the temp file named by image-path, and its width of 40
		// is kept.
		assertEquals(40, BitmapFactory.decodeFile(temp).getWidth());

		assertEquals("拍照", ((Button) h.findViewById(R.id.pick_btn)).getText().toString());
		h.findViewById(R.id.pick_btn).performClick();
		// The camera button writes the photo to the same temp path.
		assertEquals(temp, TestUtil.photograph(h, 30, 50));
		assertEquals(Activity.RESULT_OK, s.getResultCode());
		Bitmap head = BitmapFactory.decodeFile(s.getResultIntent().getStringExtra("HeadPhoto_path"));
		// A 30x50 photo comes back cropped to 30x30, so the square side is the shorter edge.
		assertEquals("30x30", head.getWidth() + "x" + head.getHeight());
	}
}
