/*
 * Shows a bottom-anchored BottomDialog for writing a comment, wired to BlogDetail's
 * commentSubmitter, and stretches it across the screen.
 */
package com.tortatix.ui.activity;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tortatix.R;
import com.tortatix.ui.view.BottomDialog;

class CommentDialogClickListener implements View.OnClickListener {

	final BlogDetail blogDetail;

	CommentDialogClickListener(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public void onClick(View v) {
		BottomDialog dialog = new BottomDialog(blogDetail.context, R.style.ActionSheet, R.layout.action_sheet,
				blogDetail.commentSubmitter);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		// The width is set after show() and taken from the default display's width. The changed
		// attributes must be written back with setAttributes to take effect.
		Display d = blogDetail.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		wl.width = d.getWidth();
		window.setAttributes(wl);
	}

}
