/*
 * A View that, while visible, paints a dark translucent cover with centred text and consumes every
 * touch. A horizontal slide longer than half its width hides it. setActivity must come before
 * show, which calls isFinishing.
 */
package com.tortatix.ui.incall.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortatix.ui.incall.CallActivity;

/**
 * Overlay over the call screen that takes every touch until it is slid away across half its width;
 * CallUiController shows it again at its next check.
 */
public class ScreenLocker extends View {

	private CallActivity activity;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downX;

	public ScreenLocker(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(40);
	}

	public void setActivity(CallActivity activity) {
		this.activity = activity;
	}

	/** Covers the screen, unless the call screen is closing. */
	public void show() {
		// A check that fires while the activity finishes leaves the cover hidden.
		if (!activity.isFinishing()) {
			setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Alpha 0xC0 over black, about 75% opaque.
		canvas.drawColor(0xC0000000);
		canvas.drawText("滑动解锁", getWidth() / 2, getHeight() / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 2) {
			hide();
		}
		// Always true, so no touch reaches the screen beneath while the cover is visible.
		return true;
	}
}
