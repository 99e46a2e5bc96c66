/*
 * Stand-in for the android-wheel widget (kankan.wheel), which no registry serves: a column of the
 * adapter's item views with the current item in the middle and its neighbours faded. A drag moves
 * the current item one step for each item height dragged, a fling by as far as it would carry in
 * a quarter of a second; every change tells the changing listeners, and the scrolling listeners
 * hear when a drag starts and ends. A cyclic wheel wraps around its ends, another stops at them.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {
	private int visibleItems = 5;
	private boolean cyclic;
	private int currentItem;
	private AbstractWheelTextAdapter adapter;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final GestureDetector gestures;
	private boolean scrolling;
	private float scrolled;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (!scrolling) {
					scrolling = true;
					scrolled = 0;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(WheelView.this);
					}
				}
				scrolled += distanceY;
				int steps = (int) (scrolled / itemHeight());
				scrolled -= steps * itemHeight();
				setCurrentItem(currentItem + steps);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				setCurrentItem(currentItem - (int) (velocityY / 4 / itemHeight()));
				return true;
			}
		});
	}

	private float itemHeight() {
		return getHeight() > 0 ? (float) getHeight() / visibleItems : 48 * getResources().getDisplayMetrics().density;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		showItems();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		showItems();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// A non-cyclic wheel clamps an index past either end to the nearest item here, unlike
		// android-wheel, which leaves the current item unchanged for such an index; with no
		// adapter or no items this still sets 0 and tells the listeners if it changed.
		index = cyclic && count > 0 ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
		showItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		int count = adapter == null ? 0 : adapter.getItemsCount();
		for (int k = 0; k < visibleItems; k++) {
			int index = currentItem - visibleItems / 2 + k;
			if (cyclic && count > 0) {
				index = (index % count + count) % count;
			}
			View item = index >= 0 && index < count ? adapter.getItem(index, null, this) : new TextView(getContext());
			item.setAlpha(k == visibleItems / 2 ? 1f : 0.4f);
			addView(item);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestures.onTouchEvent(event);
		int action = event.getAction();
		if (scrolling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		return true;
	}
}
