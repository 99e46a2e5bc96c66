/*
 * Keeps the right compound drawable in step with focus and text. updateClearIcon places clearIcon
 * there only while the field is focused and not empty, and it runs after each focus or text
 * change. A touch released over the right padding clears the text, which hides the icon through
 * onTextChanged.
 */
package com.tortatix.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and text. A tap on the
 * icon empties the field.
 */
public class ClearEditText extends EditText {
	private Drawable clearIcon;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// Bounds are required because setCompoundDrawables, unlike its WithIntrinsicBounds
		// variant, draws with the drawable's own bounds.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		updateClearIcon();
	}

	private void updateClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are kept; the right slot always becomes clearIcon or
		// null.
		setCompoundDrawables(drawables[0], drawables[1],
				isFocused() && length() > 0 ? clearIcon : null, drawables[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// TextView's constructor sets the text before clearIcon exists.
		if (clearIcon != null) {
			updateClearIcon();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getTotalPaddingRight includes the right drawable's width. On a 600 px field with 80 px
		// of it, a release past x = 520 counts as a tap on the icon. Slot 2 being null skips this.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		// Still passed on, so focus and cursor handling work as usual.
		return super.onTouchEvent(event);
	}
}
