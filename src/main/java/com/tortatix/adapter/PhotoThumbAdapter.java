/*
 * Shows PhotoTextInfo items as square thumbnails with image and text, each sized at half the
 * screen width less 6 pixels. Rows are inflated only when no view is offered for reuse and keep
 * their views in a PhotoThumbViewHolder tag. Unlike the other photo adapters, it has no empty view
 * to toggle, and a null list simply yields zero items.
 */
package com.tortatix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.base.BaseAdapter;
import com.tortatix.bean.PhotoTextInfo;

import java.util.List;

public class PhotoThumbAdapter extends BaseAdapter {

	private List thumbs;
	private int itemSize;

	public PhotoThumbAdapter(Context context, List photos, int screenWidth) {
		super(context);

		thumbs = photos;
		// For a 480-pixel screen this gives 480 / 2 - 6 = 234 pixels per side.
		itemSize = screenWidth / 2 - 6;
	}

	public final void setThumbs(List thumbs) {
		this.thumbs = thumbs;
		notifyDataSetChanged();
	}

	public int getCount() {
		return thumbs != null ? thumbs.size() : 0;
	}

	public Object getItem(int i) {
		return thumbs != null ? thumbs.get(i) : null;
	}

	public long getItemId(int i) {

		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {

		PhotoThumbViewHolder photoThumbViewHolder;
		View framelayout;
		
		if (view == null) {
			// The thumbnail reuses the medal item layout, taking its image from iv_get_medal and
			// its text from tv_description.
			framelayout = inflater.inflate(R.layout.layout_get_medal_item,
							null);
			framelayout.setLayoutParams(new android.widget.AbsListView.LayoutParams(
					itemSize, itemSize));
			photoThumbViewHolder = new PhotoThumbViewHolder();
			photoThumbViewHolder.photoImage = (ImageView) framelayout
					.findViewById(R.id.iv_get_medal);
			photoThumbViewHolder.bodyView = ((TextView) framelayout
					.findViewById(R.id.tv_description));
			framelayout.setTag(photoThumbViewHolder);
			view = framelayout;
		} else {
			photoThumbViewHolder = (PhotoThumbViewHolder) view.getTag();
		}

		// getView is only called for positions below getCount, which is 0 for a null list, so this
		// check guards the list reference.
		if (thumbs != null) {
			((WMApplication) context.getApplicationContext()).displayImage(
					((PhotoTextInfo) thumbs.get(i)).getHttpImageUrl(),
					photoThumbViewHolder.photoImage);
			photoThumbViewHolder.bodyView
					.setText((new StringBuilder())
							.append(((PhotoTextInfo) thumbs.get(i)).getBody())
							.toString());
		}
		
		return view;
	}

	/**
	 * Only runs the base refresh; there is no empty-state handling.
	 */
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
