/*
 * A view that draws an icon with a text label beneath it and fades both toward a tint color as a
 * 0-to-1 alpha is set. The constructor reads icon, color, text and size from XML and measures the
 * text once. onMeasure fits a square icon area above the text. onDraw paints the plain icon and
 * grey text, overlays tinted text, and composites a tinted icon from an offscreen bitmap.
 */
package com.tortatix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.tortatix.R;

public class ChangeColorView extends View {
	// 初始颜色
	private int iconColor = 0xffff4777;
	// 图标
	private Bitmap icon;
	// 图标的绘制区域
	private Rect iconRect;
	// 文本的内容
	private String text = "微信";
	// 文本的大小 10sp
	private int textSize = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
	// 文本的绘制区域
	private Rect textBounds = new Rect();
	// 文本画笔
	private Paint textPaint;
	// 透明度
	private float iconAlpha = 0;
	// 用于绘制变色图标的bitmap
	private Bitmap targetBitmap;
	// 用于绘制变色图标的画笔
	private Paint targetPaint;
	// 用于绘制变色图标的画布
	private Canvas targetCanvas;

	/**
	 * 构造函数，获取自定义属性，和初始化画笔
	 * 
	 * @param context
	 * @param attrs
	 */
	public ChangeColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 获取自定义属性
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ChangeColorIconView);
		// Only attributes actually set in XML are visited, so each field keeps its declared
		// default otherwise; the icon attribute must be a bitmap drawable for the cast to hold.
		int indexCount = ta.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int index = ta.getIndex(i);
			switch (index) {
			case R.styleable.ChangeColorIconView_icon: // 图标
				BitmapDrawable drawable = (BitmapDrawable) ta.getDrawable(index);
				icon = drawable.getBitmap();
				break;
			case R.styleable.ChangeColorIconView_color: // 颜色
				iconColor = ta.getColor(index, 0x45C01A);
				break;
			case R.styleable.ChangeColorIconView_text: // 文本
				text = ta.getString(index);
				break;
			case R.styleable.ChangeColorIconView_text_size: // 文本大小
				textSize = (int) ta.getDimension(index, TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
								getResources().getDisplayMetrics()));
				break;
			default:
				break;
			}
		}
		ta.recycle();
		textPaint = new Paint();
		textPaint.setTextSize(textSize);
		textPaint.setColor(0xff555555);
		// The bounds are measured once with the final size; onMeasure and both text draws rely on
		// them.
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
	}

	public ChangeColorView(Context context) {
		this(context, null);
	}

	/**
	 * 设置变色icon
	 * 
	 * @param alpha
	 *            0.0 - 1.0
	 */
	public void setIconAlpha(float alpha) {
		this.iconAlpha = alpha;
		invalidateView();
	}

	/**
	 * 刷新View
	 */
	private void invalidateView() {
		// invalidate is for the UI thread only, so other threads get postInvalidate, letting
		// setIconAlpha be called from any thread.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	/**
	 * 绘制原文本
	 * 
	 * @param canvas
	 * @param alpha
	 */
	private void drawDefaultText(Canvas canvas, int alpha) {
		textPaint.setTextSize(textSize);
		textPaint.setColor(0xff333333);
		textPaint.setAlpha(255 - alpha);
		// For a 100-pixel icon at left 0 and 40-pixel-wide text, x is 0 + 50 - 20 = 30, and the
		// baseline sits one text height below the icon.
		float x = iconRect.left + iconRect.width() / 2 - textBounds.width() / 2;
		float y = iconRect.bottom + textBounds.height();
		canvas.drawText(text, x, y, textPaint);
	}

	/**
	 * 绘制变色后的文本
	 * 
	 * @param canvas
	 * @param alpha
	 */
	private void drawColorText(Canvas canvas, int alpha) {
		// Same paint and position as the grey text, so the two draws cross-fade: their alphas
		// always sum to 255.
		textPaint.setColor(iconColor);
		textPaint.setAlpha(alpha);
		float x = iconRect.left + iconRect.width() / 2 - textBounds.width() / 2;
		float y = iconRect.bottom + textBounds.height();
		canvas.drawText(text, x, y, textPaint);
	}

	/**
	 * 设置变色角标的 bitmap，paint,canvas
	 * 
	 * @param alpha
	 */
	private void setupTargetBitmap(int alpha) {
		targetBitmap = Bitmap.createBitmap(getMeasuredWidth(),
				getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		targetCanvas = new Canvas(targetBitmap);
		targetPaint = new Paint();
		targetPaint.setColor(iconColor);
		targetPaint.setAntiAlias(true);
		targetPaint.setDither(true);
		// 设置图标的透明度
		targetPaint.setAlpha(alpha);
		// 绘制目标图标的矩形区域
		targetCanvas.drawRect(iconRect, targetPaint);
		// 用图标作为遮罩，只保留图标区域内的颜色
		targetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Full opacity here keeps the fade applied once: the rectangle already carries the alpha,
		// and this pass only masks it by the icon's own transparency.
		targetPaint.setAlpha(255);
		// 绘制图标
		targetCanvas.drawBitmap(icon, null, iconRect, targetPaint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 0.5 gives ceil(127.5) = 128, so grey text is drawn at 127 and tinted text at 128; icon
		// and iconRect must already be set.
		int alpha = (int) Math.ceil((255 * iconAlpha));
		// 绘制原图标
		canvas.drawBitmap(icon, null, iconRect, null);
		// 初始化绘制彩色图标的bitmap
		setupTargetBitmap(alpha);
		// 绘制默认状态下文本
		drawDefaultText(canvas, alpha);
		// 绘制变色后的文字
		drawColorText(canvas, alpha);
		// 把彩色图标绘制上去
		canvas.drawBitmap(targetBitmap, 0, 0, null);
	}

	/**
	 * 重写onMeasure
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// In a 100x120 view with no padding and 20-pixel text, the side is min(100, 100) = 100,
		// left is 50 - 50 = 0 and top is (120 - 20) / 2 - 50 = 0, leaving the bottom 20 pixels for
		// the label.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 考虑到宽 和高不一样的情况，取最小值
		int iconWidth = Math.min(getMeasuredWidth() - getPaddingLeft()
				- getPaddingRight(), getMeasuredHeight() - getPaddingTop()
				- getPaddingBottom() - textBounds.height());
		// 设置 icon的绘制区域
		int left = getMeasuredWidth() / 2 - iconWidth / 2;
		int top = (getMeasuredHeight() - textBounds.height()) / 2 - iconWidth
				/ 2;
		iconRect = new Rect(left, top, left + iconWidth, top + iconWidth);
	}

	private static final String INSTANCE_STATE = "instance_state";
	private static final String STATE_ALPHA = "state_alpha";

	/**
	 * 保存透明度状态
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// The superclass state is nested in the bundle so restore can unwrap it and hand it back
		// to View.
		bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
		bundle.putFloat(STATE_ALPHA, iconAlpha);
		return bundle;
	}

	/**
	 * 恢复透明度状态
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			iconAlpha = bundle.getFloat(STATE_ALPHA);
			Parcelable parcelable = bundle.getParcelable(INSTANCE_STATE);
			super.onRestoreInstanceState(parcelable);
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	/**
	 * 设置需要显示的图片
	 * 
	 * @param resId
	 */
	public void setIcon(int resId) {
		icon = BitmapFactory.decodeResource(getResources(), resId);
		// Before the first measure there is no rectangle to draw into, so no redraw is requested;
		// the first onDraw picks up the new bitmap.
		if (iconRect != null) {
			invalidateView();
		}
	}

	/**
	 * 设置需要显示的图片
	 * 
	 * @param res
	 */
	public void setIcon(Bitmap res) {
		this.icon = res;
		if (iconRect != null) {
			invalidateView();
		}
	}

	/**
	 * 设置变色颜色
	 * 
	 * @param color
	 */
	public void setIconColor(int color) {
		// No redraw is requested; the color takes effect at the next onDraw.
		this.iconColor = color;
	}
}
