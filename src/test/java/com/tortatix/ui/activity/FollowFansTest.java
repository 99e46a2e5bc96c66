/*
 * Checks MyFollow and MyFans on one seeded graph: twelve users who follow me and are followed
 * back, plus one extra follower. pages() shares the steps for both screens. It waits for a first
 * page of ten, pulls up for the rest, then clicks the first row and expects another user's MyPage
 * for the newest entry.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.next;
import static com.tortatix.TestUtil.pull;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.text;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;
import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The users one follows and one's followers. */
@RunWith(AppTestRunner.class)
public class FollowFansTest {

	/** Ten rows, then all of them after a pull up; the first row opens that user's page. */
	private static void pages(Activity a, PullToRefreshScrollView refresh, String title, int total, WMUserInfo newest) {
		// The shared list id finance_list and refresh view serve both screens, and only the title
		// tells them apart.
		assertEquals(title, text(a, R.id.common_title));
		ListView list = (ListView) a.findViewById(R.id.finance_list);
		// The adapter is null until the first page arrives, so it is checked before the count.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		// false pulls up, which loads the next page, the one holding the rows beyond ten.
		pull(refresh, false);
		waitFor(() -> list.getAdapter().getCount() == total);
		// Row 0 is the newest entry, so it must open the user given as newest.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_callee_cont).performClick();
		Intent page = next();
		assertEquals(MyPage.class.getName(), page.getComponent().getClassName());
		assertFalse(page.getBooleanExtra("ishostpage", true));
		assertEquals(newest.getUserId(), page.getIntExtra("userid", 0));
	}

	@Test
	public void followsAndFansComeTenAPageAndARowOpensThatUsersPage() {
		freshBackend();
		WMUserInfo me = signIn("13900000601", 1);
		WMUserInfo last = null;
		for (int k = 0; k < 12; k++) {
			// Numbers run from "13700000610" to "13700000621", twelve distinct accounts.
			last = Backend.addUser("137000006" + (10 + k), "123456", 2, "用户" + k);
			Backend.follow(me.getUserId(), last.getUserId());
			// Each user is both followed and a follower, so both lists hold all twelve.
			Backend.follow(last.getUserId(), me.getUserId());
		}
		WMUserInfo fan = Backend.addUser("13700000699", "123456", 2, "粉丝");
		// The extra fan is added last, making 13 fans whose first row is this fan, while the
		// follow list stays at 12 with the twelfth user first.
		Backend.follow(fan.getUserId(), me.getUserId());

		MyFollow follow = Robolectric.buildActivity(MyFollow.class).setup().get();
		pages(follow, follow.refreshView, "我的关注", 12, last);
		MyFans fans = Robolectric.buildActivity(MyFans.class).setup().get();
		pages(fans, fans.refreshView, "我的粉丝", 13, fan);
	}
}
