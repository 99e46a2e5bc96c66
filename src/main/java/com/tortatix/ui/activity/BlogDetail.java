/*
 * Shows one post passed in the launching intent as the serializable "bloginfo" extra. onCreate
 * finds the views and sizes the image, then initData fills the header from the post and starts a
 * BlogLoader with the post id, session key and handler. Pulling the footer queues a
 * CommentLoadRunnable on that handler unless loading is set, and stopRefreshing closes both pull
 * indicators and clears that flag. The follow button is repainted by updateFollowState, including
 * after a request-code-0 result. When the viewer wrote the post, long-pressing the image opens a
 * menu whose delete item asks for confirmation first.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.PullToRefreshView;
import com.tortatix.R;
import com.tortatix.adapter.CommentAdapter;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.CommentAlbum;
import com.tortatix.bean.CommentData;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.ex.RoundImageView;
import com.tortatix.ui.async.BlogLoader;

import java.util.List;

/**
 * Shows one post with its comments. The two interfaces supply the onFooterRefresh(...) and onHeaderRefresh(...) pull
 * callbacks, and this activity is registered as both the header and the footer listener.
 */
public class BlogDetail extends StatisticsActivity implements com.lee.pullrefresh.OnFooterRefreshListener, com.lee.pullrefresh.OnHeaderRefreshListener {

	private ImageView blogImage;
	private TextView createDateText;
	private TextView bodyText;
	TextView likeCountText;
	TextView commentCountText;
	TextView viewCountText;
	Button followButton;
	private TextView footerText;
	private TextView extraText;
	PhotoTextInfo blogInfo;

	private TextView titleText;
	private ImageView backButton;
	private ImageView moreButton;
	ImageView likeIcon;
	ListView commentListView;
	CommentAdapter commentAdapter;
	int loadCount;
	CommentAlbum commentAlbum;
	CommentData newComment;
	List entityList;
	protected View contentView;
	Context context;
	PullToRefreshView pullToRefreshView;
	/**
	 * Set only inside initData's non-null blogInfo branch, so it stays null when no post arrives.
	 */
	Boolean isAuthor;
	private Boolean hideIcon;
	int relation;
	long lastTouchTime;

	private View commentView;
	private View likeView;
	
	private RoundImageView avatarImage;
	TextView nickNameText;

	/**
	 * Stops footer pulls from queuing a second load; in this class only stopRefreshing clears it.
	 */
	boolean loading = false;
	int pageSize = 10;
	int pageIndex = 1;

	public List commentList = null;
	int totalComments;

	/**
	 * Both helpers receive this activity when the object is constructed, before onCreate runs.
	 */
	Handler handler = new BlogDetailHandler(this);
	CommentSubmitter commentSubmitter = new BlogCommentPoster(this);

	void updateFollowState(int newRelation) {
		relation = newRelation;
		// Relations 1 and 2 both show the followed look and text; any other value shows the follow
		// button as active.
		if (newRelation == 1 || newRelation == 2) {
			followButton.setBackgroundResource(R.drawable.black_btn_disable);
			followButton
					.setTextColor(context.getResources().getColor(
							R.color.followed_text));
			followButton.setText("已关注");
		} else {
			followButton.setBackgroundResource(R.drawable.black_btn_normal);
			followButton
					.setTextColor(context.getResources().getColor(
							R.color.follow_text));
			followButton.setText("关注");
		}
	}

	private void initData() {
		Intent intent = getIntent();
		// Defaults to false. With hideIcon true, the more button keeps the visibility onCreate
		// gave it but does not get the btn_more image here.
		hideIcon = intent.getBooleanExtra("hideIcon", false); 
		blogInfo = (PhotoTextInfo) intent.getExtras().getSerializable("bloginfo");
		if (!hideIcon) {
			moreButton.setVisibility(View.VISIBLE);
			moreButton.setImageResource(R.drawable.btn_more);
		}

		if (blogInfo != null) {
			titleText.setText(blogInfo.getNickName());
			nickNameText.setText(blogInfo.getNickName());
			bodyText.setText(blogInfo.getBody());
			createDateText.setText(blogInfo.getCreateDate());
			// Each counter is the resource label followed by the number, so 12 likes shows the
			// label plus "12".
			likeCountText.setText(context.getResources().getString(
					R.string.txt_like_count)
					+ String.valueOf(blogInfo.getLikeCount()));
			commentCountText.setText(context.getResources().getString(
					R.string.txt_comment_count)
					+ String.valueOf(blogInfo.getCommentCount()));
			viewCountText.setText(context.getResources().getString(
					R.string.txt_view_count)
					+ String.valueOf(blogInfo.getViewCount()));
			((WMApplication)context.getApplicationContext()).displayImage(blogInfo.getHttpAvatar(), avatarImage);
			((WMApplication)context.getApplicationContext()).displayImage(blogInfo.getHttpImageUrl(), blogImage);
			
			// Only the post's author gets the image registered for a context menu, so
			// onCreateContextMenu and the delete confirmation are reachable only in that case.
			if (blogInfo.getUserId() == ((WMApplication)context.getApplicationContext()).getUserId()) {
				isAuthor = true;
				registerForContextMenu(this.blogImage);
			} else {
				isAuthor = false;
			}
		}

		commentAdapter = new CommentAdapter(context, null);
		commentListView.setAdapter(commentAdapter);
		
		String sessionKey = ((WMApplication) context.getApplicationContext()).getSessionKey();
		BlogLoader loader = new BlogLoader();
		// Runs after the views are filled and the adapter is attached; the loader is given the
		// handler, which was built with this activity.
		loader.load(blogInfo.getBlogId(), sessionKey, handler);
	}

	private void bindListeners() {
		blogImage.setOnTouchListener(new ImageTouchListener(this));

		backButton.setOnClickListener(new BackClickListener(this));

		moreButton.setOnClickListener(new AuthorClickListener(this));
		
		followButton.setOnClickListener(new BlogFollowClickListener(this));

		likeView.setOnClickListener(new LikeClickListener(this));

		commentView.setOnClickListener(new CommentDialogClickListener(this));
	}

	/**
	 * Closing both indicators lets this follow either kind of pull; resetting loading lets the
	 * next footer pull queue another load.
	 */
	final void stopRefreshing() {
		pullToRefreshView.onHeaderRefreshComplete();
		pullToRefreshView.onFooterRefreshComplete();
		this.loading = false;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// While a load is running the pull is ignored, and the footer indicator is left for
		// stopRefreshing to close.
		if (!this.loading) {
			handler.post(new CommentLoadRunnable(this));
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull does not reload anything; the indicator is closed at once.
		pullToRefreshView.onHeaderRefreshComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// The current relation is the default, so a result without the extra changes
				// nothing; only a different value repaints the button.
				int newRelation = data.getIntExtra("relation", relation);
				if (newRelation != relation) {
					updateFollowState(newRelation);
				}
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean rtn = false;
		switch (item.getItemId()) {
		// Item 1 is the delete entry added in onCreateContextMenu; the delete waits for the
		// positive button, which DeleteConfirmListener handles.
		case 1:
			rtn = true;
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setMessage("确定删除当前图片吗？");
			ad.setNegativeButton("取消", null);
			ad.setPositiveButton("确定", new DeleteConfirmListener(this));
			ad.show();			
			break;
		case 2:
			rtn = true;
			break;
		default:
			rtn = super.onContextItemSelected(item);
			break;
		}
		
		return rtn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.blogdetail);

		titleText = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.leftButton);
		moreButton = (ImageView) findViewById(R.id.rightButton);
		moreButton.setVisibility(View.VISIBLE);
		
		avatarImage = (RoundImageView) findViewById(R.id.avatarImage);
		avatarImage.setBackgroundColor(Color.TRANSPARENT);
		nickNameText = (TextView) findViewById(R.id.nickNameText);
		bodyText = (TextView) findViewById(R.id.bodyText);
		createDateText = (TextView) findViewById(R.id.createDateText);
		likeCountText = (TextView) findViewById(R.id.likeCountText);
		commentCountText = (TextView) findViewById(R.id.commentCountText);
		viewCountText = (TextView) findViewById(R.id.viewCountText);
		blogImage = (ImageView) findViewById(R.id.blogImage);
		followButton = (Button) findViewById(R.id.followButton);
		likeView = findViewById(R.id.likeText);
		commentView = findViewById(R.id.commentText);
		footerText = (TextView) findViewById(R.id.footerText);
		extraText = (TextView) findViewById(R.id.extraText);
		commentListView = (ListView) findViewById(R.id.commentList);
		likeIcon = (ImageView) findViewById(R.id.extraImage);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.moment_refresh_view);
		contentView = findViewById(R.id.content);
		// Both listeners are registered before init is called on the view.
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.init();

		// image height follows the screen width at a 3:4 ratio
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.blogImage.getLayoutParams();
		DisplayMetrics displaysMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
		// For a 1080-pixel-wide screen, (1080 - 16) * 1.333 = 1418.3, which the int cast truncates
		// to 1418 pixels.
		lp.height = (int) ((displaysMetrics.widthPixels - 16) * 1.333);
		this.blogImage.setLayoutParams(lp);

		// initData writes into the views found above and bindListeners attaches to them, so both
		// must follow the lookups.
		initData();

		bindListeners();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		Log.d("BlogDetail", "onCreateContextMenu");
		menu.setHeaderTitle("图片操作");
		// The item uses group 0, id 1 and order 0; the id must match case 1 in
		// onContextItemSelected.
		menu.add(0, 1, 0, "删除");
	}

}
