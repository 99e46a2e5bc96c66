/*
 * Receives entered comment text. CommentDialogClickListener hands BlogDetail's implementation to
 * BottomDialog.
 */
package com.tortatix.ui.activity;

public interface CommentSubmitter {

	public void postComment(String inputText);
}
