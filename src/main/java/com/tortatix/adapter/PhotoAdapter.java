/*
 * Shows PhotoTextInfo items as square tiles with photo, owner avatar, nickname and text. Each
 * tile's side is half the screen width less 6 pixels, and its container's tag holds the position
 * that PhotoClickListener reads to open the owner's page. notifyDataSetChanged swaps dataView and
 * emptyView by whether the list is empty.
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
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.ex.RoundImageView;
import com.tortatix.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {

	private List photos = new ArrayList();
	private View dataView;
	private View emptyView;
	/**
	 * Side of each square tile in pixels, fixed at construction from the screen width.
	 */
	private int itemSize;

	public PhotoAdapter(Context context, List photos, View dataView,
			View emptyView, int screenWidth) {
		super(context);

		assignPhotos(photos);
		this.context = context;
		this.dataView = dataView;
		this.emptyView = emptyView;
		// For a screen width of 720 this gives 720 / 2 - 6 = 354; integer division drops any half
		// pixel.
		itemSize = screenWidth / 2 - 6;
	}

	/**
	 * No null check here, unlike getCount, so a null list throws NullPointerException.
	 */
	public final PhotoTextInfo getPhoto(int i) {
		return (PhotoTextInfo) photos.get(i);
	}

	/**
	 * Clears the caller's own list object, because assignPhotos keeps the reference passed in.
	 */
	public final void clearPhotos() {
		photos.clear();
		notifyDataSetChanged();
	}

	public final void setPhotos(List photos) {
		assignPhotos(photos);
		notifyDataSetChanged();
	}

	public final void assignPhotos(List photos) {
		this.photos = photos;
	}

	public int getCount() {
		return photos != null ? photos.size() : 0;
	}

	public Object getItem(int i) {
		return getPhoto(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		PhotoViewHolder photoViewHolder;
		if (view == null) {
			View linearlayout = inflater.inflate(R.layout.layout_photo_thumb, null);
			// AbsListView.LayoutParams sizes the tile for its parent list or grid, making every
			// tile itemSize by itemSize.
			linearlayout.setLayoutParams(new android.widget.AbsListView.LayoutParams(
					itemSize, itemSize));
			photoViewHolder = new PhotoViewHolder();
			photoViewHolder.photoImage = (ImageView) linearlayout
					.findViewById(R.id.iv_photo);
			photoViewHolder.container = linearlayout
					.findViewById(R.id.fl_photothumb_cont);
			photoViewHolder.avatarImage = ((RoundImageView) linearlayout
					.findViewById(R.id.iv_head));
			photoViewHolder.avatarImage.setBackgroundColor(0);
			photoViewHolder.nickNameView = ((TextView) linearlayout
					.findViewById(R.id.tv_nickname));
			photoViewHolder.bodyView = ((TextView) linearlayout
					.findViewById(R.id.tv_photo_text));
			linearlayout.setTag(photoViewHolder);
			view = linearlayout;
		} else {
			photoViewHolder = (PhotoViewHolder) view.getTag();
		}
			// 复用的行也要按当前位置重新绑定
			// The row index is kept on the container so PhotoClickListener can look the photo up
			// again.
			photoViewHolder.container.setTag(Integer.valueOf(i));

			PhotoTextInfo photo = getPhoto(i);
			((WMApplication) context.getApplicationContext()).displayImage(
					photo.getHttpImageUrl(), photoViewHolder.photoImage);
			((WMApplication) context.getApplicationContext()).displayImage(
					photo.getHttpAvatar(), photoViewHolder.avatarImage);
			photoViewHolder.nickNameView.setText(photo.getNickName());
			photoViewHolder.bodyView.setText((new StringBuilder()).append(
					photo.getBody()).toString());
			// A new listener is attached on every bind; each one only needs this adapter, since
			// the position comes from the tag set just above.
			photoViewHolder.container.setOnClickListener(new PhotoClickListener(this));
		return view;
	}

	/**
	 * A count of 0 hides dataView and shows emptyView; any other count does the reverse. The
	 * constructor does not call this, so visibility is first set by setPhotos or clearPhotos.
	 */
	public final void notifyDataSetChanged() {

		super.notifyDataSetChanged();

		if (getCount() == 0) {
			dataView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			dataView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
}
