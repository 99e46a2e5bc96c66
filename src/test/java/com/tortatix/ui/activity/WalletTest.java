/*
 * Covers the wallet screens against Backend and the application's cached user info, with a fresh
 * backend and a signed-in user before each test. Balances live in two places, the server record
 * and WMApplication. Helpers keep them in step: fund pays a recharge on the server and sets the
 * local balance. Tests drive the recharge path (XPayRecharge, MobileCardRecharge, MyWebView) and
 * the pay-info form BalanceInfo. They also drive Withdraw and WithdrawRecord, then check toasts,
 * started intents, broadcasts and the stored orders.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.open;
import static com.tortatix.TestUtil.pull;
import static com.tortatix.TestUtil.settle;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.text;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.RechargeData;
import com.tortatix.bean.RechargeInfo;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.bean.WithdrawData;
import com.tortatix.bean.WithdrawInfo;
import com.tortatix.net.RestClient;
import com.tortatix.ui.async.UserInfoLoader;
import com.tortatix.utils.ConstantUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The wallet, recharge and withdrawal against the backend and payment stand-ins. */
@RunWith(AppTestRunner.class)
public class WalletTest {
	/**
	 * Application cast to WMApplication so tests can set and read the cached balance and user
	 * info.
	 */
	WMApplication app;
	/**
	 * Signed-in user from setUp; its id and token build the request key and look up server-side
	 * records.
	 */
	WMUserInfo me;

	@Before
	public void setUp() {
		freshBackend();
		me = signIn("13900000001", 1);
		app = (WMApplication) RuntimeEnvironment.getApplication();
	}

	private String key() {
		// Request key for RestClient.post, made as "userId:token"; this lets the tests place
		// orders as the signed-in user without going through a screen.
		return me.getUserId() + ":" + me.getToken();
	}

	/** Credits the balance on the server and in the app, as a paid recharge does. */
	private void fund(float money) throws Exception {
		// Places a type 1 recharge through the same REST call the app uses, then marks the
		// returned order paid on the Backend. The local balance is set separately because the
		// server call does not touch the application's copy.
		RechargeInfo r = new RechargeInfo();
		r.setRechargeType(1);
		r.setMoney(money);
		Backend.payRecharge(((RechargeData) RestClient.post(ConstantUrl.url_recharge, key(), r, RechargeData.class)).getOrderId());
		app.setAccountBalance(money);
	}

	private String str(int id) {
		return app.getString(id);
	}

	/** The next activity the app starts. */
	private Intent next() {
		// Polls the application's record of started activities; each call takes one start out, so
		// successive calls return successive starts.
		Intent[] i = new Intent[1];
		waitFor(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null);
		return i[0];
	}

	@Test
	public void walletShowsTheStoredBalanceAndFollowsBroadcasts() {
		app.setAccountBalance(12.5f);
		MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
		// The balance is printed as the float followed by 元, so 12.5f shows as 12.5元 and 20f as
		// 20.0元.
		assertEquals("12.5元", text(w, R.id.tv_balance));
		app.setAccountBalance(20f);
		// Both UPDATEACCOUNTBALANCE and UPDATEUSRINFO must make the wallet reread the cached
		// balance; idling delivers each broadcast first.
		app.sendBroadcast(new Intent("MSG_android.intent.action.UPDATEACCOUNTBALANCE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("20.0元", text(w, R.id.tv_balance));
		app.setAccountBalance(7f);
		app.sendBroadcast(new Intent("MSG_android.intent.action.UPDATEUSRINFO"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7.0元", text(w, R.id.tv_balance));
	}

	@Test
	public void rechargeButtonOpensThePayMethodChooser() {
		MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
		w.findViewById(R.id.btn_withdraw).performClick();
		Recharge r = open(Recharge.class, next());
		// One amount row opens XPayRecharge with payop 1 and another opens MobileCardRecharge.
		r.findViewById(R.id.recharge_amount500b2).performClick();
		Intent x = next();
		assertEquals(XPayRecharge.class.getName(), x.getComponent().getClassName());
		assertEquals(1, x.getIntExtra("payop", -1));
		r.findViewById(R.id.recharge_amount1000b3).performClick();
		assertEquals(MobileCardRecharge.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void withdrawLabelAsksForPayInfoFirst() {
		MyWallet w = Robolectric.buildActivity(MyWallet.class).setup().get();
		w.findViewById(R.id.tv_edit).performClick();
		// Without saved pay info the click asks first, and confirming opens BalanceInfo. Once
		// saveRealNameInfo stores an Alipay account, the same click goes straight to Withdraw with
		// type 0 and that account.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(BalanceInfo.class.getName(), next().getComponent().getClassName());
		app.saveRealNameInfo("张三", "", "zs@alipay.com", 0);
		w.findViewById(R.id.tv_edit).performClick();
		Intent i = next();
		assertEquals(Withdraw.class.getName(), i.getComponent().getClassName());
		assertEquals(0, i.getIntExtra("withdrawType", -1));
		assertEquals("zs@alipay.com", i.getStringExtra("withdrawNo"));
	}

	@Test
	public void rechargeOpensTheCashierAndThePaidOrderRaisesTheBalance() {
		XPayRecharge x = Robolectric.buildActivity(XPayRecharge.class).setup().get();
		x.findViewById(R.id.right_btn).performClick();
		// An amount of zero is refused with a toast; the preset button sets 50 and typed text then
		// replaces it with 30.
		assertEquals(str(R.string.amount_not_zero), ShadowToast.getTextOfLatestToast());
		x.findViewById(R.id.btn_50).performClick();
		assertEquals("50元", text(x, R.id.tv_balance));
		((EditText) x.findViewById(R.id.et_balance)).setText("30");
		assertEquals("30元", text(x, R.id.tv_balance));
		x.findViewById(R.id.right_btn).performClick();
		Intent pay = next();
		// Index 0 is this test's only order, since nothing was funded. The cashier page HTML must
		// contain its order id.
		RechargeData order = Backend.recharges(me.getUserId())[0];
		assertEquals(30f, order.getMoney(), 0);
		assertTrue(pay.getStringExtra("htmltext").contains(order.getOrderId()));
		assertTrue(Backend.payRecharge(order.getOrderId()));
		// The order is paid on the Backend before the page is closed, so the wallet's refresh
		// after iv_back reads 30 from the server.
		open(MyWebView.class, pay).findViewById(R.id.iv_back).performClick();
		waitFor(() -> text(x, R.id.tv_wallet_balance).equals("30.0元"));
		assertEquals(30f, app.getUserInfo().getAccountBalance(), 0);
	}

	@Test
	public void anUnpaidOrderLeavesTheBalanceAsItWas() throws Exception {
		// fund creates order 0, so the unpaid order placed here is index 1. Its status stays 2
		// after the back key, and the balance stays at the funded 5.
		fund(5f);
		XPayRecharge x = Robolectric.buildActivity(XPayRecharge.class).setup().get();
		x.findViewById(R.id.btn_10).performClick();
		x.findViewById(R.id.right_btn).performClick();
		MyWebView web = open(MyWebView.class, next());
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Waits for UserInfoLoader to finish so the balance checks see the refreshed user info.
		settle(UserInfoLoader.class);
		assertEquals(2, Backend.recharges(me.getUserId())[1].getRechargeStatus());
		assertEquals(5f, app.getUserInfo().getAccountBalance(), 0);
		assertEquals("5.0", text(x, R.id.tv_wallet_balance));
	}

	@Test
	public void theCashierPageKeepsItsHashAndPercentSigns() throws Exception {
		// The HTML holds # and %; decoding the Base64 data the WebView was given must give the
		// exact text back, so neither sign is lost or changed.
		String html = "<html><body style=\"color:#333\"><p>手续费 0%</p></body></html>";
		MyWebView web = open(MyWebView.class, new Intent(app, MyWebView.class).putExtra("htmltext", html));
		ShadowWebView.LoadData page = shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadData();
		assertEquals(html, new String(Base64.decode(page.data, Base64.DEFAULT), "UTF-8"));
	}

	@Test
	public void mobileCardOrdersTheChosenAmountOnceCardAndPasswordAreGiven() {
		MobileCardRecharge m = Robolectric.buildActivity(MobileCardRecharge.class).setup().get();
		((Spinner) m.findViewById(R.id.call_man)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		m.findViewById(R.id.fifth).performClick();
		m.findViewById(R.id.common_complete).performClick();
		Intent i = next();
		assertEquals("中国联通充值卡", i.getStringExtra("title"));
		assertEquals(50, i.getIntExtra("balance", 0));
		MobileCardRechargeDetail d = open(MobileCardRechargeDetail.class, i);
		// Submitting with empty card fields only toasts submit_tips. A 17-digit card number and a
		// password then place a 50 order in status 2 and open MyWebView.
		d.findViewById(R.id.common_complete).performClick();
		assertEquals(str(R.string.submit_tips), ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.card_id_input)).setText("12345678901234567");
		((EditText) d.findViewById(R.id.card_password_input)).setText("987654321");
		d.findViewById(R.id.common_complete).performClick();
		assertEquals(MyWebView.class.getName(), next().getComponent().getClassName());
		RechargeData order = Backend.recharges(me.getUserId())[0];
		assertEquals(50f, order.getMoney(), 0);
		assertEquals(2, order.getRechargeStatus());
	}

	/**
	 * Types a name and an account into the given field and presses save. The field gets focus
	 * first because the checked radio button follows the focused field, as the callers assert.
	 */
	private BalanceInfo fillBalanceInfo(String name, int field, String account) {
		BalanceInfo b = Robolectric.buildActivity(BalanceInfo.class).setup().get();
		((EditText) b.findViewById(R.id.realname_input)).setText(name);
		b.findViewById(field).requestFocus();
		((EditText) b.findViewById(field)).setText(account);
		b.findViewById(R.id.rightButton).performClick();
		return b;
	}

	@Test
	public void balanceInfoSavesThePayInfoAndOpensWithdraw() {
		BalanceInfo b = fillBalanceInfo("张三", R.id.alipay_input, "zs@alipay.com");
		// The pay info goes to the Backend and the application, then Withdraw opens with type 0
		// and the Alipay account.
		assertTrue(((RadioButton) b.findViewById(R.id.radioBank)).isChecked());
		Intent i = next();
		assertEquals(Withdraw.class.getName(), i.getComponent().getClassName());
		assertEquals(0, i.getIntExtra("withdrawType", -1));
		assertEquals("zs@alipay.com", i.getStringExtra("withdrawNo"));
		waitFor(() -> "张三".equals(app.getUserInfo().getRealName()));
		assertEquals("zs@alipay.com", app.getUserInfo().getAliPay());
		assertEquals("zs@alipay.com", Backend.user(me.getUserId()).getAliPay());
	}

	@Test
	public void balanceInfoRefusesAnEmptyNameOrAShortCardNumber() {
		// An empty name is refused, and so is a 10-digit card number; neither attempt may start an
		// activity.
		fillBalanceInfo("", R.id.alipay_input, "zs@alipay.com");
		assertEquals(str(R.string.balance_info_real_name), ShadowToast.getTextOfLatestToast());
		BalanceInfo b = fillBalanceInfo("张三", R.id.cardno_input, "6222021234");
		assertTrue(((RadioButton) b.findViewById(R.id.radioGateway)).isChecked());
		assertEquals(str(R.string.balance_info_card_no), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void balanceInfoWithAnExpiredTokenLogsOut() {
		// With the token expired, the save toasts account_invalid_error and the cached real name
		// ends up empty.
		Backend.expireToken(me.getUserId());
		fillBalanceInfo("张三", R.id.cardno_input, "62220212345678901");
		waitFor(() -> str(R.string.account_invalid_error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", app.getUserInfo().getRealName());
	}

	private Withdraw openWithdraw() {
		// Same extras the wallet sends: withdraw type 0 with the Alipay account.
		Intent i = new Intent(app, Withdraw.class).putExtra("withdrawType", 0).putExtra("withdrawNo", "zs@alipay.com");
		return Robolectric.buildActivity(Withdraw.class, i).setup().get();
	}

	@Test
	public void withdrawLowersTheBalanceStoresAndBroadcastsIt() throws Exception {
		// Funding 120 and picking the 100 preset leaves 20, both locally and on the server. The
		// withdrawal records the pay number, and a further 10 leaves 10.
		fund(120f);
		Withdraw w = openWithdraw();
		w.findViewById(R.id.withdraw_amount3).performClick();
		assertEquals("100元", text(w, R.id.withdraw_hint));
		w.findViewById(R.id.titleBar_saveText).performClick();
		waitFor(() -> text(w, R.id.account_balance).equals("20.0元"));
		assertEquals(20f, app.getUserInfo().getAccountBalance(), 0);
		assertEquals(20f, Backend.user(me.getUserId()).getAccountBalance(), 0);
		assertEquals("zs@alipay.com", Backend.withdrawals(me.getUserId())[0].getPayNo());
		w.findViewById(R.id.withdraw_amount1).performClick();
		w.findViewById(R.id.titleBar_saveText).performClick();
		waitFor(() -> text(w, R.id.account_balance).equals("10.0元"));
		// Each successful withdrawal must broadcast UPDATEACCOUNTBALANCE; the last broadcast sent
		// is checked.
		assertEquals("MSG_android.intent.action.UPDATEACCOUNTBALANCE",
				shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
		w.findViewById(R.id.withdraw_all).performClick();
		assertEquals(BalanceInfo.class.getName(), next().getComponent().getClassName());
		w.findViewById(R.id.withdraw_history).performClick();
		assertEquals(WithdrawRecord.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void aWithdrawalPastTheBalanceIsRefused() {
		app.setAccountBalance(120f); // the server holds 0
		Withdraw w = openWithdraw();
		// The app believes 120, so the fourth preset is disabled. The 100 preset is still offered
		// but refused by the server, which leaves both balances and the withdrawal list unchanged.
		assertFalse(w.findViewById(R.id.withdraw_amount4).isEnabled());
		w.findViewById(R.id.withdraw_amount3).performClick();
		w.findViewById(R.id.titleBar_saveText).performClick();
		settle(WithdrawThread.class);
		assertEquals("120.0元", text(w, R.id.account_balance));
		assertEquals(120f, app.getUserInfo().getAccountBalance(), 0);
		assertEquals(0, Backend.withdrawals(me.getUserId()).length);
	}

	@Test
	public void withdrawRecordPagesNewestFirstUntilTheLast() throws Exception {
		fund(100f);
		// Posts 11 withdrawals of 1 to 11 directly through RestClient, so the list has more than
		// one page.
		for (int k = 1; k <= 11; k++) {
			WithdrawInfo w = new WithdrawInfo();
			w.setMoney(k);
			w.setPayNo("zs@alipay.com");
			RestClient.post(ConstantUrl.url_reauest_withdraw, key(), w, WithdrawData.class);
		}
		WithdrawRecord r = Robolectric.buildActivity(WithdrawRecord.class).setup().get();
		ListView list = r.listView;
		// A first page holds 10 rows, newest first: row 0 is the amount 11, whose date matches
		// withdrawals[10], the last one posted.
		waitFor(() -> list.getAdapter().getCount() == 10);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("11.0元", ((TextView) row.findViewById(R.id.tv_withdraw_money)).getText().toString());
		assertEquals("等待结算", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
		assertEquals(Backend.withdrawals(me.getUserId())[10].getCreateDate(),
				((TextView) row.findViewById(R.id.tv_withdraw_date)).getText().toString());
		// Pulling loads the second page, which adds the one remaining row, amount 1. A further
		// pull finds nothing new, so the page stays 2 and the count 11.
		pull(r.pullRefreshView, false);
		waitFor(() -> list.getAdapter().getCount() == 11);
		assertEquals(1f, ((WithdrawData) list.getAdapter().getItem(10)).getMoney(), 0);
		pull(r.pullRefreshView, false);
		assertEquals(2, r.currentPage);
		assertEquals(11, list.getAdapter().getCount());
	}
}
