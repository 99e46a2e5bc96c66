/*
 * Rebuilds the clip path from the current size on every draw, so a view that changes size needs no
 * extra handling.
 */
package com.tortatix.ex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片: draws its image clipped to a rectangle with rounded corners.
 */
public class RoundCornerImageView extends ImageView {

	private final Path clip = new Path();
	private final RectF bounds = new RectF();

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is an eighth of the shorter side, so it scales with the view; e.g. a 200x120
		// view gets a radius of 15.
		float radius = Math.min(getWidth(), getHeight()) / 8f;
		bounds.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// Clipping before super.onDraw keeps the image drawing inside the rounded shape.
		canvas.clipPath(clip);
		super.onDraw(canvas);
	}
}
