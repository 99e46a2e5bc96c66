/*
 * Applies results that background requests post back to BlogDetail: like, view, delete, comment
 * post, comment page and follow relation. It runs on the Looper of the thread that created it.
 * Each request has SUCCESS, FAIL and ERROR codes. SUCCESS updates BlogDetail's shared fields and
 * views, and most success cases broadcast the blog id with the new count. FAIL reads an errorcode
 * from the message Bundle, and ERROR only logs. Whatever the outcome, stopRefreshing is called at
 * the end.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.CommentData;
import com.tortatix.bean.DoLikeRsp;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.ListViewHelp;

import java.util.ArrayList;
import java.util.Arrays;

class BlogDetailHandler extends Handler {

	final BlogDetail blogDetail;

	BlogDetailHandler(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public void handleMessage(Message msg) {
		int errorCode = 0;
		switch (msg.what) {
		case ConstantWhat.DOLIKE_BLOG_SUCCESS:
			Log.d("BlogDetail", "dolike success");
			Toast.makeText(blogDetail.context, "点赞成功", Toast.LENGTH_SHORT).show();
			blogDetail.likeIcon.setImageResource(R.drawable.loved);
			DoLikeRsp rspData = (DoLikeRsp) msg.obj;
			// The shown text is the like_count string followed by the server's count. blogInfo
			// gets the same value, so the broadcast below carries it.
			blogDetail.likeCountText.setText(blogDetail.context.getResources().getString(R.string.like_count) + rspData.getLikeCount());
			blogDetail.blogInfo.setLikeCount(rspData.getLikeCount());
			Intent intent = new Intent();
			intent.setAction("MSG_android.intent.action.UPDATERELIKECOUNT");
			intent.putExtra("blogid", blogDetail.blogInfo.getBlogId());
			intent.putExtra("count", blogDetail.blogInfo.getLikeCount());
			blogDetail.sendBroadcast(intent);
			break;
		// ALREADY leaves the icon unchanged, but still syncs the count from the response and shows
		// the server's own message.
		case ConstantWhat.DOLIKE_BLOG_ALREADY:
			Log.d("BlogDetail", "dolike already");
			DoLikeRsp data = (DoLikeRsp) msg.obj;
			blogDetail.likeCountText.setText(blogDetail.context.getResources().getString(R.string.like_count) + data.getLikeCount());
			blogDetail.blogInfo.setLikeCount(data.getLikeCount());
			Toast.makeText(blogDetail.context, data.getMessage(), Toast.LENGTH_SHORT).show();
			break;
		case ConstantWhat.DOLIKE_BLOG_FAIL:
			Log.d("BlogDetail", "dolike fail");
			errorCode = msg.getData().getInt("errorcode");
			// Error codes in the inclusive range TOKEN_NULL to TOKEN_EXPIRED force a logout
			// through WMApplication. Any other code is only logged. Every FAIL case repeats this
			// check.
			if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
				WMApplication app = (WMApplication) blogDetail.context.getApplicationContext();
				app.forceLogout();
			}
			break;
		case ConstantWhat.DOLIKE_BLOG_ERROR:
			Log.d("BlogDetail", "do like error");
			break;
		case ConstantWhat.DOVIEW_BLOG_SUCCESS:
			Log.d("BlogDetail", "doview success");
			// The response replaces blogInfo entirely, so later author, like, comment and delete
			// actions use the refreshed object.
			blogDetail.blogInfo = (PhotoTextInfo) msg.obj;
			blogDetail.viewCountText.setText(blogDetail.context.getResources().getString(R.string.view_count) + blogDetail.blogInfo.getViewCount());
			// The follow button appears only for viewers who are not the author. Its state comes
			// from the relation the server returned.
			if (!blogDetail.isAuthor) {
				blogDetail.followButton.setVisibility(View.VISIBLE);
				blogDetail.updateFollowState(blogDetail.blogInfo.getRelation());
			}
			if (blogDetail.blogInfo.isLiked()) {
				blogDetail.likeIcon.setImageResource(R.drawable.loved);
			} else {
				blogDetail.likeIcon.setImageResource(R.drawable.like);
			}
			blogDetail.commentAlbum = blogDetail.blogInfo.getComment();
			// The first comment page arrives inside the view response. If it is missing or empty,
			// commentList and totalComments keep their earlier values.
			if (blogDetail.commentAlbum != null && blogDetail.commentAlbum.getEntities() != null && blogDetail.commentAlbum.getEntities().length > 0) {
				blogDetail.entityList = Arrays.asList(blogDetail.commentAlbum.getEntities());
				// Arrays.asList returns a fixed-size view, so it is copied into an ArrayList that
				// later inserts and page appends can grow.
				blogDetail.commentList = new ArrayList<CommentData>(blogDetail.entityList);
				blogDetail.commentAdapter.setComments(blogDetail.commentList);
				ListViewHelp.changeListViewHeight4MulTextView(blogDetail.commentListView);
				blogDetail.totalComments = blogDetail.commentAlbum.getTotalRecords();
			}
			intent = new Intent();
			intent.setAction("MSG_android.intent.action.UPDATEREVIEWCOUNT");
			intent.putExtra("blogid", blogDetail.blogInfo.getBlogId());
			intent.putExtra("count", blogDetail.blogInfo.getViewCount());
			blogDetail.sendBroadcast(intent);
			break;
		case ConstantWhat.DOVIEW_BLOG_FAIL:
			Log.d("BlogDetail", "thread return fail");
			errorCode = msg.getData().getInt("errorcode");
			if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
				WMApplication app = (WMApplication) blogDetail.context.getApplicationContext();
				app.forceLogout();
			}
			break;
		case ConstantWhat.DOVIEW_BLOG_ERROR:
			Log.d("BlogDetail", "do view error");
			break;
		case ConstantWhat.DEL_BLOG_SUCCESS:
			Log.d("BlogDetail", "del blog success");
			blogDetail.blogInfo = (PhotoTextInfo) msg.obj;
			intent = new Intent();
			intent.setAction("MSG_android.intent.action.DELBLOGSUCCESS");
			intent.putExtra("blogid", blogDetail.blogInfo.getBlogId());
			blogDetail.sendBroadcast(intent);
			blogDetail.finish();
			break;
		case ConstantWhat.DEL_BLOG_FAIL:
			Log.d("BlogDetail", "thread return fail");
			errorCode = msg.getData().getInt("errorcode");
			if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
				WMApplication app = (WMApplication) blogDetail.context.getApplicationContext();
				app.forceLogout();
			}
			break;
		case ConstantWhat.DEL_BLOG_ERROR:
			Log.d("BlogDetail", "del blog error");
			break;
		case ConstantWhat.POST_COMMENT_SUCCESS:
			Log.d("BlogDetail", "post comment success");
			if (blogDetail.commentList == null) {
				blogDetail.commentList = new ArrayList<CommentData>();
			}
			// newComment was stored by CommentPostThread. It goes in at index 0, so the newest
			// comment shows first. The list is created here if the blog had no comments yet.
			blogDetail.commentList.add(0, blogDetail.newComment);
			blogDetail.commentAdapter.setComments(blogDetail.commentList);
			ListViewHelp.changeListViewHeight4MulTextView(blogDetail.commentListView);
			// The count is raised locally rather than fetched again. For example, 4 becomes 5, and
			// 5 is both shown and broadcast.
			blogDetail.blogInfo.setCommentCount(blogDetail.blogInfo.getCommentCount() + 1);
			blogDetail.commentCountText.setText(blogDetail.context.getResources().getString(R.string.comment_count) + blogDetail.blogInfo.getCommentCount());
			intent = new Intent();
			intent.setAction("MSG_android.intent.action.UPDATERECOMMENTCOUNT");
			intent.putExtra("blogid", blogDetail.blogInfo.getBlogId());
			intent.putExtra("count", blogDetail.blogInfo.getCommentCount());
			blogDetail.sendBroadcast(intent);
			break;
		case ConstantWhat.POST_COMMENT_FAIL:
			Log.d("BlogDetail", "thread return fail");
			errorCode = msg.getData().getInt("errorcode");
			if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
				WMApplication app = (WMApplication) blogDetail.context.getApplicationContext();
				app.forceLogout();
			}
			break;
		case ConstantWhat.POST_COMMENT_ERROR:
			Log.d("BlogDetail", "post comment error");
			break;
		case ConstantWhat.GET_COMMENT_SUCCESS:
			Log.d("BlogDetail", "get comment success");
			// CommentPageLoader overwrote commentAlbum with the requested page, and its entities
			// are appended after the comments already shown.
			CommentData[] sonNodes = blogDetail.commentAlbum.getEntities();
			if (sonNodes != null && sonNodes.length > 0) {
				for (int i = 0; i < sonNodes.length; i++) {
					blogDetail.commentList.add(sonNodes[i]);
				}
				blogDetail.commentAdapter.setComments(blogDetail.commentList);
				ListViewHelp.changeListViewHeight4MulTextView(blogDetail.commentListView);
			}
			break;
		case ConstantWhat.GET_COMMENT_FAIL:
			Log.d("BlogDetail", "thread return fail");
			errorCode = msg.getData().getInt("errorcode");
			if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
				WMApplication app = (WMApplication) blogDetail.context.getApplicationContext();
				app.forceLogout();
			}
			// 加载更多失败时退回到已显示的页，下次重新加载这一页
			blogDetail.pageIndex--;
			break;
		case ConstantWhat.GET_COMMENT_ERROR:
			Log.d("BlogDetail", "GET comment error");
			blogDetail.pageIndex--;
			break;
		case ConstantWhat.POST_RELATION_SUCCESS:
			// The server returns updated user info, and its relation value drives the follow
			// button state.
			int relation = ((WMUserInfo) msg.obj).getRelation();
			Log.d("BlogDetail", "post relation success relation: " + relation);
			blogDetail.updateFollowState(relation);
			break;
		case ConstantWhat.POST_RELATION_FAIL:
			Log.d("BlogDetail", "post relation fail");
			errorCode = msg.getData().getInt("errorcode");
			if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
				WMApplication app = (WMApplication) blogDetail.context.getApplicationContext();
				app.forceLogout();
			}
			break;
		case ConstantWhat.POST_RELATION_ERROR:
			Log.d("BlogDetail", "post relation error");
			break;
		default:
			break;
		}
		// Runs after every message, including unmatched codes, so each request ends the refresh
		// state whatever its outcome.
		blogDetail.stopRefreshing();
	}
}
