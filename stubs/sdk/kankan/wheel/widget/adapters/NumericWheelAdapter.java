/* Stand-in for the android-wheel widget's numeric adapter: the numbers from min to max, each formatted with the format if one is given. */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private final int min;
	private final int max;
	private final String format;

	public NumericWheelAdapter(Context context, int min, int max) {
		this(context, min, max, null);
	}

	public NumericWheelAdapter(Context context, int min, int max, String format) {
		super(context, 0, 0);
		this.min = min;
		this.max = max;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return max - min + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Any index gives text here; android-wheel gives null outside the range.
		return format == null ? Integer.toString(min + index) : String.format(format, min + index);
	}
}
