/*
 * Shows PhotoTextInfo items in a WMGridView as square cells with the image, nickname, like,
 * comment and view counts, and the text. Each cell's side is half the screen width less 6 pixels,
 * and new cells are inflated only when no view is offered for reuse, with their text views kept in
 * a PhotoGridViewHolder tag. notifyDataSetChanged hides the grid and shows emptyView when the list
 * is empty.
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
import com.tortatix.ui.view.WMGridView;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

	private List photos = new ArrayList();
	private WMGridView gridView;
	private View emptyView;
	/**
	 * Cell side in pixels, set once in the constructor; a 1080-pixel screen gives 1080 / 2 - 6 =
	 * 534.
	 */
	private int itemSize;

	public PhotoGridAdapter(Context context, List photos, WMGridView gridView,
			View emptyView, int screenWidth) {
		super(context);

		assignPhotos(photos);
		this.context = context;
		this.gridView = gridView;
		this.emptyView = emptyView;
		itemSize = screenWidth / 2 - 6;
	}

	public final PhotoTextInfo getPhoto(int i) {
		return (PhotoTextInfo) photos.get(i);
	}

	/**
	 * Clears the caller's own list object, since assignPhotos keeps the reference instead of
	 * copying it.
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

		PhotoGridViewHolder photoGridViewHolder;
		
		// The photo is fetched before the view check because both the new-cell branch and the
		// binding below use it; a null list throws here.
		PhotoTextInfo photo = getPhoto(i);
		if (view == null) {
			View linearlayout = inflater.inflate(R.layout.layout_photo_grid_item, null);
			// Fixes the cell at itemSize by itemSize within the grid's AbsListView layout.
			linearlayout
					.setLayoutParams(new android.widget.AbsListView.LayoutParams(
							itemSize, itemSize));
			photoGridViewHolder = new PhotoGridViewHolder();
			photoGridViewHolder.photoImage = (ImageView) linearlayout
					.findViewById(R.id.iv_photo);
			photoGridViewHolder.nickNameView = ((TextView) linearlayout
					.findViewById(R.id.tv_nickname));
			photoGridViewHolder.likeCountView = ((TextView) linearlayout
					.findViewById(R.id.tv_like_count));
			photoGridViewHolder.commentCountView = ((TextView) linearlayout
					.findViewById(R.id.tv_comment_count));
			photoGridViewHolder.viewCountView = ((TextView) linearlayout
					.findViewById(R.id.tv_view_count));
			photoGridViewHolder.bodyView = ((TextView) linearlayout
					.findViewById(R.id.tv_photo_text));
			linearlayout.setTag(photoGridViewHolder);
			view = linearlayout;
			((WMApplication) context.getApplicationContext()).displayImage(
					photo.getHttpImageUrl(), photoGridViewHolder.photoImage);
		} else {
			photoGridViewHolder = (PhotoGridViewHolder) view.getTag();
		}

		// Counts are prefixed with a space, so 12 likes shows as " 12".
		photoGridViewHolder.nickNameView.setText((new StringBuilder())
				.append(photo.getNickName()).toString());
		photoGridViewHolder.likeCountView.setText((new StringBuilder())
				.append(" ").append(photo.getLikeCount()).toString());
		photoGridViewHolder.commentCountView.setText((new StringBuilder())
				.append(" ").append(photo.getCommentCount()).toString());
		photoGridViewHolder.viewCountView.setText((new StringBuilder())
				.append(" ").append(photo.getViewCount()).toString());
		photoGridViewHolder.bodyView.setText(photo.getBody());
		
		((WMApplication) context.getApplicationContext()).displayImage(
				photo.getHttpImageUrl(), photoGridViewHolder.photoImage);
		return view;
	}

	/**
	 * Shows emptyView instead of the grid when the count is 0, and the grid otherwise. The
	 * constructor does not call this, so visibility is first set by setPhotos or clearPhotos.
	 */
	public final void notifyDataSetChanged() {
		
		super.notifyDataSetChanged();

		if (getCount() == 0) {
			gridView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			gridView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
}
