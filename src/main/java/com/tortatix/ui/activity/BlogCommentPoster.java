/*
 * Adapts CommentSubmitter for BlogDetail. Each postComment call builds a fresh CommentPostThread,
 * because a Thread can be started only once.
 */
package com.tortatix.ui.activity;

class BlogCommentPoster implements CommentSubmitter {

	final BlogDetail blogDetail;

	BlogCommentPoster(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public void postComment(String content) {
		CommentPostThread commentPostThread = new CommentPostThread(blogDetail);
		commentPostThread.submitComment(content);
	}
}
