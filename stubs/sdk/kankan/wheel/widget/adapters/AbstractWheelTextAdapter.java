/*
 * Stand-in for the android-wheel widget's text adapter: makes an item's view from the item layout
 * (a plain TextView, in the adapter's text size and colour, when there is none) and puts the
 * item's text in its text view (the layout's root when no text view id is given).
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
	protected Context context;
	private int itemResource;
	private int itemTextResource;
	private int textColor = 0xFF101010;
	private int textSize = 20;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		// convertView is ignored and a new view is made every time, unlike android-wheel, which
		// fills a non-null convertView again.
		View view = itemResource == 0 ? new TextView(context) : LayoutInflater.from(context).inflate(itemResource, parent, false);
		TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
		text.setText(getItemText(index));
		if (itemResource == 0) {
			text.setTextColor(textColor);
			text.setTextSize(textSize);
			text.setGravity(Gravity.CENTER);
		}
		return view;
	}
}
