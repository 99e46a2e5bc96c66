/*
 * Covers the three list pages of MainActivity against a backend seeded per test with users,
 * follows and blogs built from the real logo PNG. For the recommend page it checks the user count,
 * the gender filter, row call and profile clicks with view recycling, quick call, and how paging
 * recovers from a failed page. For the square and attention pages it checks paging or refresh,
 * opening blog detail, and the like and comment counts that broadcasts push into the square page.
 */
package com.tortatix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.backend.Backend;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ui.activity.BlogDetail;
import com.tortatix.ui.activity.MyPage;
import com.tortatix.ui.incall.CallActivity;
import com.tortatix.utils.ConstantUrl;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** MainActivity's list pages: recommend (0), square (1), attention (2). */
@RunWith(AppTestRunner.class)
public class MainTabsTest {

	WMUserInfo me;
	MainActivity main;
	byte[] photo;

	@Before
	public void setUp() throws Exception {
		TestUtil.freshBackend();
		me = TestUtil.signIn("13800000001", 1);
		// A real PNG, so that decoding the blog images succeeds.
		photo = Files.readAllBytes(Paths.get("src/main/res/drawable/logo.png"));
	}

	void launch() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void recommendListsUsersFiltersByGenderAndCalls() {
		// Two female users (2) and one male (1) are added. The total is 3, so the signed-in user
		// is not counted.
		Backend.addUser("13800000002", "123456", 2, "小红");
		Backend.addUser("13800000003", "123456", 2, "小芳");
		Backend.addUser("13800000004", "123456", 1, "小明");
		launch();
		main.findViewById(R.id.text_tab_1).performClick();
		RecommendFragment rec = (RecommendFragment) main.pageFragments.get(0);
		TestUtil.waitFor(() -> "3位用户".equals(rec.totalText.getText().toString()));
		assertEquals(3, rec.userListView.getAdapter().getCount());

		rec.getView().findViewById(R.id.filter_toggle_btn).performClick();
		assertEquals(View.VISIBLE, rec.filterPanel.getVisibility());
		rec.getView().findViewById(R.id.filter_female).performClick();
		// The female filter leaves the two users with gender 2.
		TestUtil.waitFor(() -> "2位用户".equals(rec.totalText.getText().toString()));
		assertEquals("女", ((TextView) rec.getView().findViewById(R.id.filter_toggle_label)).getText().toString());
		assertEquals(2, rec.userAdapter.getCount());
		assertEquals(2, rec.userAdapter.getCallee(0).getGender());
		assertEquals(2, rec.userAdapter.getCallee(1).getGender());

		// a row: its call button calls that user, the rest of it opens the user's page
		WMUserInfo first = rec.userAdapter.getCallee(0);
		// A null convertView makes the adapter inflate a fresh row.
		View row = rec.userAdapter.getView(0, null, rec.userListView);
		row.findViewById(R.id.btn_phone).performClick();
		Intent call = TestUtil.next();
		assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
		// The callee is the SIP user name at ConstantUrl.SERVER_IP, and call_type 1 marks a direct
		// call.
		assertEquals(first.getSipUserName() + "@" + ConstantUrl.SERVER_IP, call.getStringExtra("callee"));
		assertEquals(1, call.getIntExtra("call_type", 0));
		row.findViewById(R.id.ll_callee_cont).performClick();
		Intent page = TestUtil.next();
		assertEquals(MyPage.class.getName(), page.getComponent().getClassName());
		assertEquals(first.getUserId(), page.getIntExtra("userid", 0));
		// the row handed back for the second user shows and opens that user
		WMUserInfo second = rec.userAdapter.getCallee(1);
		// Passing the first row as convertView returns the same view, now rebound to the second
		// user, including its click target.
		assertSame(row, rec.userAdapter.getView(1, row, rec.userListView));
		assertEquals(second.getNickName(), ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
		row.findViewById(R.id.ll_callee_cont).performClick();
		assertEquals(second.getUserId(), TestUtil.next().getIntExtra("userid", 0));

		// quick call: a random callee
		rec.getView().findViewById(R.id.title_right_image).performClick();
		// Both the page's title image and MainActivity's right title start a call with call_type
		// 4.
		assertEquals(4, TestUtil.next().getIntExtra("call_type", 0));
		main.rightTitleText.performClick();
		assertEquals(4, TestUtil.next().getIntExtra("call_type", 0));
	}

	@Test
	public void recommendPagingStopsAtTheLastPage() {
		for (int i = 0; i < 24; i++) {
			// Adds 24 users whose gender alternates 1, 2, 1, … and whose nickname is null.
			Backend.addUser(String.valueOf(13900000000L + i), "123456", 1 + i % 2, null);
		}
		launch();
		RecommendFragment rec = (RecommendFragment) main.pageFragments.get(0);
		TestUtil.waitFor(() -> rec.userAdapter != null);
		// The first page holds 20 users.
		assertEquals(20, rec.userAdapter.getCount());
		// page 2 fails (no network): the next load-more asks for page 2 again
		rec.pageIndex = 2;
		rec.handler.handleMessage(rec.handler.obtainMessage(-2));
		assertEquals(1, rec.pageIndex);
		rec.onFooterRefresh(rec.refreshView);
		// Page 2 brings the remaining 4 users, 20 + 4 = 24.
		TestUtil.waitFor(() -> rec.userAdapter.getCount() == 24);
		// A load-more at the last page must leave pageIndex at 2 and clear loading, without asking
		// for a page 3.
		rec.onFooterRefresh(rec.refreshView);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, rec.pageIndex);
		assertFalse(rec.loading);
		assertEquals("24位用户", rec.totalText.getText().toString());
	}

	@Test
	public void squarePagesOpensDetailAndFollowsCountBroadcasts() {
		WMUserInfo other = Backend.addUser("13800000002", "123456", 2, "小红");
		// Thirteen blogs fill one page of 12 and leave 1 for the second page.
		for (int i = 0; i < 13; i++) {
			Backend.addBlog(other.getUserId(), "动态" + i, photo);
		}
		launch();
		SquareFragment square = (SquareFragment) main.pageFragments.get(1);
		TestUtil.waitFor(() -> square.adapter != null);
		assertEquals(12, square.gridView.getAdapter().getCount());
		square.onFooterRefresh(square.refreshView);
		TestUtil.waitFor(() -> square.adapter.getCount() == 13);

		PhotoTextInfo newest = (PhotoTextInfo) square.items.get(0);
		// Blogs come newest first, so the last one added, "动态12", is at position 0.
		assertEquals("动态12", newest.getBody());
		square.gridView.performItemClick(null, 0, 0);
		Intent detail = TestUtil.next();
		assertEquals(BlogDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(newest.getBlogId(), ((PhotoTextInfo) detail.getSerializableExtra("bloginfo")).getBlogId());

		// These broadcasts carry a blog id and a new like or comment count. The idle call delivers
		// them before the cell is rebuilt.
		main.sendBroadcast(new Intent("MSG_android.intent.action.UPDATERELIKECOUNT")
				.putExtra("blogid", newest.getBlogId()).putExtra("count", 5));
		main.sendBroadcast(new Intent("MSG_android.intent.action.UPDATERECOMMENTCOUNT")
				.putExtra("blogid", newest.getBlogId()).putExtra("count", 2));
		shadowOf(Looper.getMainLooper()).idle();
		View cell = square.adapter.getView(0, null, square.gridView);
		assertEquals("5", ((TextView) cell.findViewById(R.id.tv_like_count)).getText().toString().trim());
		assertEquals("2", ((TextView) cell.findViewById(R.id.tv_comment_count)).getText().toString().trim());
	}

	@Test
	public void attentionShowsFollowedUsersBlogsRefreshesAndOpensDetail() {
		WMUserInfo friend = Backend.addUser("13800000002", "123456", 2, "小红");
		WMUserInfo stranger = Backend.addUser("13800000003", "123456", 2, "小芳");
		// Only the friend is followed, so the stranger's blog must stay off the attention page.
		Backend.follow(me.getUserId(), friend.getUserId());
		Backend.addBlog(friend.getUserId(), "朋友的动态", photo);
		Backend.addBlog(stranger.getUserId(), "别人的动态", photo);
		launch();
		main.findViewById(R.id.text_tab_3).performClick();
		AttentionFragment attention = (AttentionFragment) main.pageFragments.get(2);
		TestUtil.waitFor(() -> attention.adapter != null);
		assertEquals(1, attention.gridView.getAdapter().getCount());

		Backend.addBlog(friend.getUserId(), "朋友的新动态", photo);
		// A header refresh reloads from the start, and the newer blog comes first.
		attention.onHeaderRefresh(attention.refreshView);
		TestUtil.waitFor(() -> attention.adapter.getCount() == 2);
		View cell = attention.adapter.getView(1, null, attention.gridView);
		// Binding position 0 into the cell built for position 1 checks that a recycled cell takes
		// the new item's text.
		attention.adapter.getView(0, cell, attention.gridView);
		assertEquals("朋友的新动态", ((TextView) cell.findViewById(R.id.tv_photo_text)).getText().toString());
		attention.gridView.performItemClick(null, 0, 0);
		Intent detail = TestUtil.next();
		assertEquals(BlogDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("朋友的新动态", ((PhotoTextInfo) detail.getSerializableExtra("bloginfo")).getBody());
	}
}
