/*
 * Shows a list of CommentData items as rows with nickname, body and creation date. getView
 * inflates a row only when none is offered for reuse, keeps its text views in a CommentViewHolder
 * set as the row's tag, and fills them from the comment at the given position. A null list counts
 * as zero rows.
 */
package com.tortatix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.base.BaseAdapter;
import com.tortatix.bean.CommentData;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private List comments;

	public CommentAdapter(Context context, List comments) {
		super(context);

		this.comments = comments;
	}

	/**
	 * Replaces the list reference and refreshes the attached view; passing null leaves zero rows.
	 */
	public final void setComments(List comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	public Object getItem(int i) {
		// Returns null only for a null list; out-of-range positions throw from List.get.
		return comments != null ? comments.get(i) : null;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {

		CommentViewHolder commentViewHolder;
		
		if (view == null) {
			View relativelayout = inflater.inflate(R.layout.layout_comment_item, null);
			commentViewHolder = new CommentViewHolder();
			commentViewHolder.nickNameView = ((TextView) relativelayout
					.findViewById(R.id.tv_nickname));
			commentViewHolder.dateView = ((TextView) relativelayout
					.findViewById(R.id.tv_date));
			commentViewHolder.bodyView = ((TextView) relativelayout
					.findViewById(R.id.tv_comment_count));
			relativelayout.setTag(commentViewHolder);
			view = relativelayout;
		} else {
			commentViewHolder = (CommentViewHolder) view.getTag();
		}

		CommentData comment = (CommentData) getItem(i);
		// A null entry leaves the row's text as it was, which on a reused row is the text of an
		// earlier comment.
		if (comment != null) {
			commentViewHolder.nickNameView.setText(comment.getNickName());
			commentViewHolder.bodyView.setText(comment.getBody());
			commentViewHolder.dateView.setText(comment.getCreateDate());
		}

		return view;
	}

	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
