/*
 * Decides whether another comment page exists and, if so, starts a CommentPageLoader for it.
 */
package com.tortatix.ui.activity;

import com.tortatix.net.ConnectivityHelper;

class CommentLoadRunnable implements Runnable {

	final BlogDetail blogDetail;

	CommentLoadRunnable(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public void run() {
		// More pages remain while totalComments exceeds pageSize*pageIndex. For example, 25
		// comments, pageSize 10 and pageIndex 2 give 25 > 20, so page 3 loads. Otherwise
		// refreshing stops at once.
		if (blogDetail.totalComments > (blogDetail.pageSize * blogDetail.pageIndex) && ConnectivityHelper.isNetworkAvailable(blogDetail.context)) {
			// pageIndex is raised before the loader reads it, and the handler lowers it again if
			// the load fails.
			blogDetail.pageIndex++;
			blogDetail.loading = true;
			CommentPageLoader commentPageLoader = new CommentPageLoader(blogDetail);
			commentPageLoader.start();
		} else {
			blogDetail.stopRefreshing();
		}
	}

}
