/*
 * Runs BlogDetail through Robolectric against Backend. Each test seeds an author, a signed-in
 * viewer and one blog with a small PNG. It then opens the screen with that blog as the "bloginfo"
 * extra and acts through clicks, dialogs and raw touch events. It checks both the shown text and
 * what Backend recorded. Broadcasts the screen sends are read back from the application's shadow
 * and matched by action and blog id. Results come in after the triggering call returns, so the
 * tests wait on a visible outcome with waitFor rather than idling once.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.drag;
import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.backend.Backend;
import com.tortatix.bean.CommentData;
import com.tortatix.bean.CreateBlogData;
import com.tortatix.bean.DoLikeRsp;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** BlogDetail's jobs against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class BlogDetailTest {
	/**
	 * author owns the seeded blog and me is the signed-in viewer, so like, comment and follow
	 * actions made on the screen run as me.
	 */
	WMUserInfo author, me;
	PhotoTextInfo blog;
	/**
	 * Set only by open(), so helpers such as text() and comments() must not run before it.
	 */
	BlogDetail a;
	/**
	 * Holds the encoded PNG so a test can add a second blog with the same picture bytes.
	 */
	ByteArrayOutputStream png = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		// Starts from an empty Backend so asserted counts, such as the single blog left after a
		// delete, see only this test's data.
		freshBackend();
		author = Backend.addUser("13800000001", "123456", 0, "小红");
		// Signed in after the author is added, so the session belongs to me and the author stays a
		// separate user.
		me = signIn("13800000002", 1);
		// An 8x6 RGB image encoded as PNG, giving the blog picture bytes that decode, which the
		// double-tap test relies on when it waits for a drawable.
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
		blog = Backend.addBlog(author.getUserId(), "今天天气好", png.toByteArray());
	}

	/**
	 * Posts n comments as the author, bodies "评论1" up to "评论n" in that order, so "评论n" is the
	 * newest one.
	 */
	private void comment(int n) throws Exception {
		for (int i = 1; i <= n; i++) {
			CreateBlogData c = new CreateBlogData();
			c.setBlogId(blog.getBlogId());
			c.setBody("评论" + i);
			// The credential is the user id and token joined by a colon, the same form used for
			// every RestClient call in these tests.
			RestClient.post(ConstantUrl.url_creat_comment, author.getUserId() + ":" + author.getToken(), c, CommentData.class);
		}
	}

	/** Opens the blog as the square does and waits for the loaded view count. */
	private void open() {
		// The blog object is passed as it stands, so a caller that needs current counts reloads it
		// from Backend first.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BlogDetail.class).putExtra("bloginfo", blog);
		a = Robolectric.buildActivity(BlogDetail.class, i).setup().get();
		// "浏览 1" appears only once this open has been counted, so waiting for it keeps later
		// asserts from racing the load.
		waitFor(() -> text(R.id.viewCountText).equals("浏览 1"));
	}

	private String text(int id) {
		return TestUtil.text(a, id);
	}

	private ListView comments() {
		return (ListView) a.findViewById(R.id.commentList);
	}

	/** The last broadcast of this action, for this blog (null if none). */
	private Intent sent(String action) {
		// Keeps scanning to the end so the latest match wins: after two like broadcasts for this
		// blog, the second one's count is returned.
		Intent last = null;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			// Actions carry the "MSG_android.intent.action." prefix, and an intent with no
			// "blogid" extra reads as 0.
			if (i.getAction().equals("MSG_android.intent.action." + action) && i.getIntExtra("blogid", 0) == blog.getBlogId()) {
				last = i;
			}
		}
		return last;
	}

	private int likeIcon() {
		// Reports the resource id the like icon's drawable was built from, so it can be compared
		// with R.drawable.like or R.drawable.loved.
		return shadowOf(((ImageView) a.findViewById(R.id.extraImage)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void openShowsTheBlogRecordsTheViewAndBroadcastsIt() throws Exception {
		comment(1);
		// Reloads the blog after commenting, so the extra handed to the screen carries the new
		// comment count.
		blog = Backend.blogs(0)[0];
		open();
		assertEquals("小红", text(R.id.nickNameText));
		assertEquals("今天天气好", text(R.id.bodyText));
		assertEquals("赞 0", text(R.id.likeCountText));
		assertEquals("评论 1", text(R.id.commentCountText));
		assertEquals("评论1", ((CommentData) comments().getAdapter().getItem(0)).getBody());
		assertEquals(View.VISIBLE, a.findViewById(R.id.followButton).getVisibility());
		// One open records exactly one view in Backend, and the broadcast carries the same count.
		assertEquals(1, Backend.blogs(0)[0].getViewCount());
		assertEquals(1, sent("UPDATEREVIEWCOUNT").getIntExtra("count", 0));
	}

	@Test
	public void likeRaisesTheCountOnceAndChangesTheIcon() {
		open();
		assertEquals(R.drawable.like, likeIcon());
		a.findViewById(R.id.likeText).performClick();
		waitFor(() -> text(R.id.likeCountText).equals("赞 1"));
		assertEquals(R.drawable.loved, likeIcon());
		assertEquals(1, sent("UPDATERELIKECOUNT").getIntExtra("count", 0));
		assertEquals(1, Backend.blogs(0)[0].getLikeCount());
	}

	@Test
	public void aSecondLikeIsRefused() throws Exception {
		// Records a like by me before the screen opens, so it starts in the liked state and the
		// click below is a second like.
		RestClient.get(ConstantUrl.url_dolike_blog + blog.getBlogId(), me.getUserId() + ":" + me.getToken(), DoLikeRsp.class);
		open();
		assertEquals(R.drawable.loved, likeIcon());
		a.findViewById(R.id.likeText).performClick();
		waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞 1", text(R.id.likeCountText));
		// A refused like sends no count broadcast and leaves the stored count at 1.
		assertNull(sent("UPDATERELIKECOUNT"));
		assertEquals(1, Backend.blogs(0)[0].getLikeCount());
	}

	@Test
	public void commentTopsTheListAndRaisesTheCount() throws Exception {
		comment(1);
		open();
		a.findViewById(R.id.commentText).performClick();
		// The comment input and submit button live in the dialog the click opened, so they are
		// looked up there and not in the activity.
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.input)).setText("好看");
		d.findViewById(R.id.submit_button).performClick();
		waitFor(() -> text(R.id.commentCountText).equals("评论 2"));
		// The new comment is put at position 0, ahead of the older "评论1", and the count becomes 2.
		assertEquals("好看", ((CommentData) comments().getAdapter().getItem(0)).getBody());
		assertEquals(2, comments().getAdapter().getCount());
		assertEquals(2, sent("UPDATERECOMMENTCOUNT").getIntExtra("count", 0));
		assertEquals("好看", Backend.comments(blog.getBlogId())[0].getBody());
	}

	/** Drags the content up from its bottom, past the footer's threshold. */
	private void pullUp() {
		// Idles first so the layout has sizes. Scrolling to 1 << 20 (1048576) is clamped by
		// ScrollView to the real bottom, and drag(..., false) then pulls upward from there.
		shadowOf(Looper.getMainLooper()).idle();
		((ScrollView) a.findViewById(R.id.content).getParent()).scrollTo(0, 1 << 20);
		drag(a.findViewById(R.id.moment_refresh_view), false);
	}

	@Test
	public void pullingUpLoadsTheNextPageUntilTheLast() throws Exception {
		comment(12);
		open();
		// With 12 comments only the first page of 10 shows, newest first: "评论12" down to "评论3".
		assertEquals(10, comments().getAdapter().getCount());
		pullUp();
		waitFor(() -> comments().getAdapter().getCount() == 12);
		// The second page adds "评论2" and "评论1", so position 10 holds "评论2" and the list reaches
		// 12.
		assertEquals("评论2", ((CommentData) comments().getAdapter().getItem(10)).getBody());
		// A third pull has nothing left to fetch. The footer, the pull view's last child, shows
		// while the request runs and hides after the looper idles.
		pullUp();
		ViewGroup pull = (ViewGroup) a.findViewById(R.id.moment_refresh_view);
		View footer = pull.getChildAt(pull.getChildCount() - 1);
		assertEquals(View.VISIBLE, footer.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, footer.getVisibility());
		// pageIndex stays at 2, so the empty page did not advance it, and the list keeps its 12
		// rows.
		assertEquals(2, a.pageIndex);
		assertEquals(12, comments().getAdapter().getCount());
	}

	@Test
	public void followThenUnfollowShowsTheNewRelation() {
		open();
		assertEquals("关注", text(R.id.followButton));
		a.findViewById(R.id.followButton).performClick();
		waitFor(() -> text(R.id.followButton).equals("已关注"));
		// Each toggle is checked in Backend as well as on the button, so the label follows the
		// stored relation.
		assertTrue(Backend.follows(me.getUserId(), author.getUserId()));
		a.findViewById(R.id.followButton).performClick();
		waitFor(() -> text(R.id.followButton).equals("关注"));
		assertFalse(Backend.follows(me.getUserId(), author.getUserId()));
	}

	@Test
	public void moreOpensTheAuthorsPageWhoseRelationUpdatesTheButton() {
		open();
		a.findViewById(R.id.rightButton).performClick();
		// The author's page is started for a result, with the author's id and ishostpage false.
		IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MyPage.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(author.getUserId(), started.intent.getIntExtra("userid", 0));
		assertFalse(started.intent.getBooleanExtra("ishostpage", true));
		// Feeds back relation 2, which the screen shows as "已关注" without another request.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("relation", 2));
		assertEquals("已关注", text(R.id.followButton));
	}

	@Test
	public void ownerDeletesTheBlogByLongPressOnThePhoto() throws Exception {
		// Replaces the blog with one owned by me, so the screen takes the owner's view and hides
		// the follow button.
		blog = Backend.addBlog(me.getUserId(), "我的", png.toByteArray());
		open();
		assertEquals(View.GONE, a.findViewById(R.id.followButton).getVisibility());
		a.findViewById(R.id.blogImage).performLongClick(); // the context menu, then its 删除
		// Item 0 of the long-press menu leads to the confirmation dialog, whose positive button
		// deletes the blog and closes the screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除当前图片吗？", shadowOf(confirm).getMessage());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> a.isFinishing());
		assertNotNull(sent("DELBLOGSUCCESS"));
		// Only the author's blog is left, so the delete removed exactly the owner's blog.
		assertEquals(1, Backend.blogs(0).length);
		assertEquals(author.getUserId(), Backend.blogs(0)[0].getUserId());
	}

	@Test
	public void doubleTapOpensThePicture() {
		open();
		View image = a.findViewById(R.id.blogImage);
		// A single ACTION_DOWN starts nothing. A second one 200 ms later at the same point counts
		// as a double tap.
		image.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertNull(shadowOf(a).getNextStartedActivity());
		image.dispatchTouchEvent(MotionEvent.obtain(1200, 1200, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Intent pic = shadowOf(a).getNextStartedActivity();
		assertEquals(blog.getHttpImageUrl(), pic.getStringExtra("picurl"));
		// Builds PictureDetail from the very intent that was started and waits until its image
		// view has a drawable from "picurl".
		PictureDetail p = Robolectric.buildActivity(PictureDetail.class, pic).setup().get();
		waitFor(() -> ((ImageView) p.findViewById(R.id.iv_picture)).getDrawable() != null);
	}
}
