/*
 * Stand-in for the payment SDK that the app calls as a.c.a_2, which can't
 * be had. a(context, amount, orderId) opens the app's cashier screen (ui.activity.MyWebView) on a
 * plain page naming the order and the amount. No payment can be made through it: the order stays
 * unpaid, and only the backend stand-in's own test call can mark it paid.
 */
package a.c;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class a_2 {
	public static void a(Context context, String amount, String orderId) {
		String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>收银台</h3><p>订单号："
				+ TextUtils.htmlEncode(orderId) + "</p><p>金额：" + TextUtils.htmlEncode(amount)
				+ " 元</p><p>未支付</p></body></html>";
		Intent intent = new Intent().setClassName(context, "com.tortatix.ui.activity.MyWebView");
		intent.putExtra("htmltext", html);
		context.startActivity(intent);
	}
}
