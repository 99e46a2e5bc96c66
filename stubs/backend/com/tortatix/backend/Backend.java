/*
 * Stand-in for the app's REST server, https://srv.backend.example/api/... (utils/ConstantUrl), which
 * can't be had. A small working replacement on the JDK's HTTP server with Gson, in memory, answering
 * every call the app makes with its beans' field names as JSON keys (code 0 = success; 102 no token,
 * 103 unknown token, 104 expired token). It also stands in for the services the server would call:
 * the SMS code it "sends", the payment that marks a recharge paid and the hourly red packet are
 * reached only through the stand-in-only calls below (Java API for tests, carried over HTTP at
 * /_test/... so that every Robolectric sandbox of the JVM reaches the one running server).
 */
package com.tortatix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tortatix.bean.CommentData;
import com.tortatix.bean.HongbaoData;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.bean.RechargeData;
import com.tortatix.bean.Version;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.bean.WithdrawData;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {

	public static final String HOST = "srv.backend.example";
	public static final String BASE = "https://" + HOST;
	/** The server's key and certificate; the test runs also trust it (javax.net.ssl.trustStore). */
	static final String KEYSTORE = "stubs/backend.p12";
	static final char[] KEYSTORE_PASSWORD = "backend".toCharArray();
	static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
	static final Random RANDOM = new Random();

	private static boolean started;
	/** The state being served; reset() replaces it. */
	private static Backend current;

	// ------------------------------------------------------------------ Java API for tests

	/** Starts the server once per JVM on port 443 (HTTPS) of the address HOST resolves to. */
	public static synchronized void start() {
		if (started) {
			return;
		}
		try {
			HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 443), 0);
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(KEYSTORE)) {
				keys.load(in, KEYSTORE_PASSWORD);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, KEYSTORE_PASSWORD);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
			current = new Backend();
			server.createContext("/", x -> current.handle(x));
			// The dispatcher thread is created in start() and inherits daemon-ness from its creator.
			Thread t = new Thread(server::start);
			t.setDaemon(true);
			t.start();
			t.join();
		} catch (BindException e) {
			call("ping", null); // served by another class loader's copy of this class in this JVM
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		started = true;
	}

	/** Forgets every user, blog, order, packet, gift, code and upload; the version goes back to 1. */
	public static void reset() {
		call("reset", null);
	}

	/** The SMS code last "sent" to this phone number (null if none). */
	public static String smsCode(String phone) {
		JsonElement v = call("smsCode", null, "phone", phone);
		return v == null || v.isJsonNull() ? null : v.getAsString();
	}

	/** Creates a user as register does (no SMS code); answers the user as they see themselves (token, SIP). */
	public static WMUserInfo addUser(String phone, String password, int gender, String nickName) {
		return GSON.fromJson(call("addUser", null, "phone", phone, "password", password, "gender", gender,
				"nickName", nickName), WMUserInfo.class);
	}

	/** Creates a blog of this user with this photo, as blog/createBlog does. */
	public static PhotoTextInfo addBlog(int userId, String body, byte[] image) {
		return GSON.fromJson(call("addBlog", image, "userId", userId, "body", body), PhotoTextInfo.class);
	}

	/** userId follows friendId. */
	public static void follow(int userId, int friendId) {
		call("follow", null, "userId", userId, "friendId", friendId);
	}

	/** The payment service's answer: marks the order paid and credits the balance once. */
	public static boolean payRecharge(String orderId) {
		return call("payRecharge", null, "orderId", orderId).getAsBoolean();
	}

	/** Opens a new red packet of this sum, split among the first count users who grab it. */
	public static void openRedPacket(float sum, int count) {
		call("openRedPacket", null, "sum", sum, "count", count);
	}

	/** Publishes a new app version, with new APK bytes at its download URL. */
	public static Version setVersion(int versionCode, String versionName, String updateLog) {
		return GSON.fromJson(call("setVersion", null, "versionCode", versionCode, "versionName", versionName,
				"updateLog", updateLog), Version.class);
	}

	/** The user's token answers 104 from now on, until they log in again. */
	public static void expireToken(int userId) {
		call("expireToken", null, "userId", userId);
	}

	/** The user as they see themselves (balance, pay info, token), or null. */
	public static WMUserInfo user(int userId) {
		return GSON.fromJson(call("user", null, "userId", userId), WMUserInfo.class);
	}

	public static WMUserInfo userByPhone(String phone) {
		return GSON.fromJson(call("user", null, "phone", phone), WMUserInfo.class);
	}

	/** The user's blogs that are not deleted, newest first (userId 0: everyone's). */
	public static PhotoTextInfo[] blogs(int userId) {
		return GSON.fromJson(call("blogs", null, "userId", userId), PhotoTextInfo[].class);
	}

	/** The blog's comments, newest first. */
	public static CommentData[] comments(int blogId) {
		return GSON.fromJson(call("comments", null, "blogId", blogId), CommentData[].class);
	}

	public static boolean follows(int userId, int friendId) {
		return call("follows", null, "userId", userId, "friendId", friendId).getAsBoolean();
	}

	public static RechargeData[] recharges(int userId) {
		return GSON.fromJson(call("recharges", null, "userId", userId), RechargeData[].class);
	}

	public static WithdrawData[] withdrawals(int userId) {
		return GSON.fromJson(call("withdrawals", null, "userId", userId), WithdrawData[].class);
	}

	/** Gifts received by this user, in the order sent. */
	public static Gift[] gifts(int userId) {
		return GSON.fromJson(call("gifts", null, "userId", userId), Gift[].class);
	}

	/** The bytes the stand-in serves at one of its URLs (uploads, blog photos, the APK), or null. */
	public static byte[] file(String url) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			if (c.getResponseCode() != 200) {
				return null;
			}
			try (InputStream in = c.getInputStream()) {
				return in.readAllBytes();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static final class Gift {
		public int giftId, count, fromUserId, toUserId;
		public String createDate;
	}

	private static JsonElement call(String name, byte[] body, Object... kv) {
		StringBuilder url = new StringBuilder(BASE + "/_test/" + name + "?");
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				url.append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), UTF_8)).append('&');
			}
		}
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
			if (body != null) {
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body);
				}
			}
			JsonObject o;
			try (InputStream in = c.getInputStream()) {
				o = JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
			}
			if (o.get("code").getAsInt() != 0) {
				throw new IllegalStateException(name + ": " + o.get("message").getAsString());
			}
			return o.get("value");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// ------------------------------------------------------------------ state

	static final class User {
		final WMUserInfo info = new WMUserInfo();
		String password, openId;
		boolean expired;

		int id() {
			return info.getUserId();
		}
	}

	static final class Blog {
		final PhotoTextInfo info = new PhotoTextInfo();
		final Set<Integer> likers = new HashSet<>();
		final List<CommentData> comments = new ArrayList<>(); // newest first
	}

	static final class Packet {
		int moneyId, count, status = 2; // 2 open, 3 all taken
		float sum, rest;
		String startDate;
		final List<Join> joins = new ArrayList<>();
	}

	/** A winner as WinHongbaoUserArray.WinUserData has it. */
	static final class Join {
		int userId;
		String nickName;
		float successMoney;
		String joinDate;
		transient String deviceId;
	}

	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Map<Integer, Set<Integer>> follows = new HashMap<>(); // user -> the users they follow, in order
	final Map<Integer, Blog> blogs = new LinkedHashMap<>();
	final List<RechargeData> recharges = new ArrayList<>();
	final List<WithdrawData> withdrawals = new ArrayList<>();
	final List<Packet> packets = new ArrayList<>();
	final List<Gift> gifts = new ArrayList<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Version version = new Version();
	int lastId = 1000;

	Backend() {
		version.setAppId(1);
		version.setAppType(1);
		version.setMinVersion("1.0");
		publish(1, "1.0", "");
	}

	int nextId() {
		return ++lastId;
	}

	// ------------------------------------------------------------------ HTTP

	static final class Err extends RuntimeException {
		final int code;

		Err(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One request: query and JSON body fields (s/i/f), multipart parts, the Authorization header. */
	static final class Req {
		final String method, path, auth;
		final byte[] raw;
		final Map<String, String> q = new HashMap<>();
		JsonObject body = new JsonObject();
		final Map<String, byte[]> parts = new HashMap<>();
		final Map<String, String> fileNames = new HashMap<>();

		Req(HttpExchange x) throws IOException {
			method = x.getRequestMethod();
			path = x.getRequestURI().getPath().replaceAll("/+$", "");
			auth = x.getRequestHeaders().getFirst("Authorization");
			try (InputStream in = x.getRequestBody()) {
				raw = in.readAllBytes();
			}
			String query = x.getRequestURI().getRawQuery();
			for (String kv : query == null ? new String[0] : query.split("&")) {
				int e = kv.indexOf('=');
				if (!kv.isEmpty()) {
					q.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8),
							e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
				}
			}
			String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
			Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
			if (type.startsWith("multipart/") && b.find()) {
				multipart(b.group(1));
			} else if (raw.length > 0 && path.startsWith("/api/")) {
				JsonElement j = JsonParser.parseString(new String(raw, UTF_8)); // application/json is UTF-8
				if (j.isJsonObject()) {
					body = j.getAsJsonObject();
				}
			}
		}

		private void multipart(String boundary) {
			String s = new String(raw, ISO_8859_1);
			String d = "--" + boundary;
			Pattern name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
			Pattern file = Pattern.compile("filename=\"([^\"]*)\"");
			for (int i = s.indexOf(d); i >= 0 && !s.startsWith("--", i + d.length());) {
				int head = s.indexOf("\r\n\r\n", i);
				int end = head < 0 ? -1 : s.indexOf("\r\n" + d, head);
				if (end < 0) {
					break;
				}
				String h = s.substring(i, head);
				Matcher n = name.matcher(h), f = file.matcher(h);
				if (n.find()) {
					parts.put(n.group(1), Arrays.copyOfRange(raw, head + 4, end));
					if (f.find()) {
						fileNames.put(n.group(1), f.group(1));
					}
				}
				i = end + 2;
			}
		}

		String s(String k, String def) {
			String v = q.get(k);
			if (v == null && body.has(k) && body.get(k).isJsonPrimitive()) {
				v = body.get(k).getAsString();
			}
			return v == null ? def : v;
		}

		String s(String k) {
			return s(k, null);
		}

		double n(String k, double def) {
			try {
				return Double.parseDouble(s(k, String.valueOf(def)));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		float f(String k, float def) {
			return (float) n(k, def);
		}

		int i(String k, int def) {
			return (int) n(k, def);
		}
	}

	void handle(HttpExchange x) throws IOException {
		int status = 200;
		String type = "application/json; charset=UTF-8";
		boolean stream = false;
		byte[] out;
		try {
			Req r = new Req(x);
			if (r.path.startsWith("/files/")) {
				out = files.get(r.path.substring(7));
				type = mime(r.path);
				stream = true; // files go out chunked, with no Content-Length
				if (out == null) {
					status = 404;
					out = new byte[0];
				}
			} else {
				Object res;
				try {
					res = r.path.startsWith("/_test/") ? test(r.path.substring(7), r)
							: api(r.path.replaceFirst("^/api/", ""), r);
				} catch (Err e) {
					res = answer(e.code, e.getMessage());
				}
				out = GSON.toJson(res).getBytes(UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = GSON.toJson(answer(500, String.valueOf(e))).getBytes(UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, out.length == 0 ? -1 : stream ? 0 : out.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(out);
		}
	}

	static String mime(String name) {
		return name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
				: name.endsWith(".png") ? "image/png"
				: name.endsWith(".m4a") ? "audio/mp4"
				: name.endsWith(".apk") ? "application/vnd.android.package-archive"
				: "application/octet-stream";
	}

	static JsonObject answer(int code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", message);
		return o;
	}

	static JsonObject ok() {
		return answer(0, "ok");
	}

	static JsonObject value(Object v) {
		JsonObject o = ok();
		o.add("value", GSON.toJsonTree(v));
		return o;
	}

	/** One page (pageSize, pageIndex from 1) of the list, with totalRecords. */
	static JsonObject page(List<?> all, Req r, boolean hasResults) {
		int size = r.i("pageSize", 10);
		return page(all, size > 0 ? size : 10, Math.max(1, r.i("pageIndex", 1)), hasResults);
	}

	static JsonObject page(List<?> all, int size, int index, boolean hasResults) {
		JsonArray a = new JsonArray();
		for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
			a.add(GSON.toJsonTree(all.get(i)));
		}
		JsonObject o = ok();
		o.add("entities", a);
		o.addProperty("totalRecords", all.size());
		if (hasResults) {
			o.addProperty("hasResults", !all.isEmpty());
		}
		return o;
	}

	static <T> List<T> newestFirst(List<T> list) {
		List<T> l = new ArrayList<>(list);
		Collections.reverse(l);
		return l;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static float round2(float v) {
		return Math.round(v * 100) / 100f;
	}

	// ------------------------------------------------------------------ the app's calls

	Object api(String p, Req r) {
		switch (p) {
		case "user/getMsgCode":
			return sendCode(r);
		case "user":
			return "PUT".equals(r.method) ? updateUser(auth(r), r) : register(r);
		case "authorize/login":
			return login(r);
		case "authorize/loginThird":
			return loginThird(r);
		case "authorize/loginOut": {
			User me = auth(r);
			me.info.setToken(null);
			me.info.setOnLine(false);
			return ok();
		}
		case "user/uploadAvatar":
		case "user/uploadCover":
		case "user/uploadRecord":
			return upload(auth(r), p.substring(11), r);
		case "user/updatePayInfo": {
			User me = auth(r);
			me.info.setRealName(r.s("realName", me.info.getRealName()));
			me.info.setCardNo(r.s("cardNo", me.info.getCardNo()));
			me.info.setAliPay(r.s("aliPay", me.info.getAliPay()));
			me.info.setPayType(r.i("payType", me.info.getPayType()));
			return view(me, me);
		}
		case "user/alive":
			auth(r).info.setOnLine(true);
			return ok();
		case "user/searchUsers": {
			User me = auth(r);
			int g = r.i("gender", 0);
			return page(userViews(me, u -> u != me && (g == 0 || u.info.getGender() == g)), r, false);
		}
		case "user/getRandomUser": {
			User me = auth(r);
			List<User> others = users.values().stream().filter(u -> u != me).collect(Collectors.toList());
			if (others.isEmpty()) {
				throw new Err(1, "暂时没有可以呼叫的用户");
			}
			return view(others.get(RANDOM.nextInt(others.size())), me);
		}
		case "friend/follow":
		case "friend/unfollow": {
			User me = auth(r);
			User u = find(r.i("friendId", 0));
			if (u == me) {
				throw new Err(1, "不能关注自己");
			}
			if (p.endsWith("/follow")) {
				following(me).add(u.id());
			} else {
				following(me).remove(u.id());
			}
			return view(u, me);
		}
		case "friend/getFriends": {
			User me = auth(r);
			List<WMUserInfo> l = new ArrayList<>();
			for (int id : following(me)) {
				l.add(0, view(users.get(id), me));
			}
			return page(l, r, false);
		}
		case "friend/getFollowers": {
			User me = auth(r);
			return page(userViews(me, u -> following(u).contains(me.id())), r, false);
		}
		case "blog/createBlog": {
			User me = auth(r);
			String text = r.parts.containsKey("data") ? new String(r.parts.get("data"), UTF_8) : r.s("body");
			if (text != null && text.trim().startsWith("{")) {
				text = r.s("body", JsonParser.parseString(text).getAsJsonObject().get("body").getAsString());
			}
			return view(newBlog(me, text, r.parts.get("file"), r.fileNames.get("file")), me);
		}
		case "blog/getMallBlog": {
			User me = viewer(r); // the logged-out square calls it too
			return page(blogViews(me, b -> true), r, false);
		}
		case "blog/getFriendBlog": {
			User me = auth(r);
			return page(blogViews(me, b -> following(me).contains(b.info.getUserId())), r, false);
		}
		case "blog/getUserBlog": {
			User me = auth(r);
			int id = find(r.i("userId", 0)).id();
			return page(blogViews(me, b -> b.info.getUserId() == id), r, false);
		}
		case "blog/getComment": {
			auth(r);
			return page(blog(r.i("blogId", 0)).comments, r, false);
		}
		case "blog/createComment": {
			User me = auth(r);
			Blog b = blog(r.i("blogId", 0));
			String text = r.s("body", "");
			if (text.trim().isEmpty()) {
				throw new Err(1, "评论内容不能为空");
			}
			CommentData c = new CommentData();
			c.setCommentId(nextId());
			c.setBlogId(b.info.getBlogId());
			c.setBody(text);
			c.setCreateDate(now());
			c.setUserId(me.id());
			c.setNickName(me.info.getNickName());
			c.setHttpAvatar(me.info.getHttpAvatar());
			b.comments.add(0, c);
			return c;
		}
		case "recharge/addRecharge": {
			User me = auth(r);
			float money = round2(r.f("money", 0));
			if (money <= 0) {
				throw new Err(1, "充值金额必须大于0");
			}
			RechargeData o = new RechargeData();
			o.setRechargeId(nextId());
			o.setOrderId("R" + o.getRechargeId() + System.currentTimeMillis());
			o.setRechargeNo("NO" + o.getRechargeId());
			o.setMoney(money);
			o.setRechargeType(r.i("rechargeType", 1));
			o.setRechargeStatus(2);
			o.setUserId(me.id());
			o.setUpdateDate(now());
			recharges.add(o);
			return o;
		}
		case "withdraw/addWithdraw": {
			User me = auth(r);
			float money = round2(r.f("money", 0));
			if (money <= 0) {
				throw new Err(1, "提现金额必须大于0");
			}
			if (money > me.info.getAccountBalance()) {
				throw new Err(2, "余额不足");
			}
			me.info.setAccountBalance(round2(me.info.getAccountBalance() - money));
			WithdrawData w = new WithdrawData();
			w.setWithdrawId(nextId());
			w.setOrderId("W" + w.getWithdrawId());
			w.setUserId(me.id());
			w.setMoney(money);
			w.setRealMoney(money);
			w.setPayType(r.i("payType", me.info.getPayType()));
			w.setPayNo(r.s("payNo"));
			w.setCreateDate(now());
			w.setUpdateDate(w.getCreateDate());
			withdrawals.add(w);
			return w;
		}
		case "withdraw/getWithdraws": {
			User me = auth(r);
			return page(newestFirst(withdrawals.stream().filter(w -> w.getUserId() == me.id())
					.collect(Collectors.toList())), r, false);
		}
		case "money/getCurrentMoney":
		case "money/getMoneyUser":
			return packetInfo(auth(r), r);
		case "money/joinMoney":
			return join(auth(r), r.s("deviceId", ""));
		case "money/getUserMoney": {
			User me = auth(r);
			List<Join> mine = new ArrayList<>();
			packets.forEach(k -> k.joins.stream().filter(j -> j.userId == me.id()).forEach(mine::add));
			return page(newestFirst(mine), r, true);
		}
		case "gift": {
			User me = auth(r);
			String sip = r.s("sipUserName");
			User to = sip != null ? bySip(sip) : find(r.i("toUserId", 0));
			if (to == me) {
				throw new Err(1, "不能给自己送礼物");
			}
			Gift g = new Gift();
			g.giftId = r.i("giftId", 0);
			g.count = r.i("count", 1);
			g.fromUserId = me.id();
			g.toUserId = to.id();
			g.createDate = now();
			gifts.add(g);
			return ok();
		}
		case "app/android":
			return version;
		}
		String[] s = p.split("/");
		if (s.length == 3 && p.startsWith("user/getUserBySipUserName/")) {
			User me = auth(r);
			return view(bySip(s[2]), me);
		}
		if (s.length == 2 && s[0].equals("user")) {
			User me = auth(r);
			return view(find(number(s[1])), me);
		}
		if (s.length == 3 && p.startsWith("blog/likeBlog/")) {
			User me = auth(r);
			Blog b = blog(number(s[2]));
			boolean first = b.likers.add(me.id());
			JsonObject o = first ? ok() : answer(1, "您已经赞过了");
			o.addProperty("likeCount", b.likers.size());
			return o;
		}
		if (s.length == 2 && s[0].equals("blog")) {
			User me = auth(r);
			Blog b = blog(number(s[1]));
			if ("DELETE".equals(r.method)) {
				if (b.info.getUserId() != me.id()) {
					throw new Err(1, "只能删除自己的动态");
				}
				b.info.setDeleted(true);
				return view(b, me);
			}
			b.info.setViewCount(b.info.getViewCount() + 1);
			JsonObject o = GSON.toJsonTree(view(b, me)).getAsJsonObject();
			o.add("comment", page(b.comments, 10, 1, false));
			return o;
		}
		throw new Err(404, "没有这个接口: " + p);
	}

	static int number(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new Err(404, "没有这个编号: " + s);
		}
	}

	// ---- accounts

	User auth(Req r) {
		String a = r.auth == null ? "" : r.auth;
		int c = a.indexOf(':');
		if (a.isEmpty() || c == a.length() - 1) {
			throw new Err(102, "请先登录");
		}
		String id = c < 0 ? "" : a.substring(0, c);
		User u = users.get(id.matches("\\d{1,9}") ? Integer.parseInt(id) : 0);
		if (u == null || !a.substring(c + 1).equals(u.info.getToken())) {
			throw new Err(103, "登录信息无效，请重新登录");
		}
		if (u.expired) {
			throw new Err(104, "登录已过期，请重新登录");
		}
		return u;
	}

	User viewer(Req r) {
		try {
			return auth(r);
		} catch (Err e) {
			return null;
		}
	}

	User find(int id) {
		User u = users.get(id);
		if (u == null) {
			throw new Err(404, "用户不存在");
		}
		return u;
	}

	User bySip(String sip) {
		// also takes a SIP address such as <sip:name@host>
		String name = sip.replaceAll("^.*?sip:", "").replaceAll("[@>].*$", "");
		return users.values().stream().filter(u -> name.equals(u.info.getSipUserName())).findFirst()
				.orElseThrow(() -> new Err(404, "用户不存在"));
	}

	User byPhone(String phone) {
		return users.values().stream().filter(u -> phone != null && phone.equals(u.info.getPhoneNo()))
				.findFirst().orElse(null);
	}

	Object sendCode(Req r) {
		String phone = r.s("phoneNo");
		if (phone == null && r.q.size() == 1) { // another name, or the bare number: getMsgCode?13800000000
			Map.Entry<String, String> e = r.q.entrySet().iterator().next();
			phone = e.getValue().isEmpty() ? e.getKey() : e.getValue();
		}
		if (phone == null || phone.isEmpty()) {
			throw new Err(1, "请输入手机号");
		}
		smsCodes.put(phone, String.format("%05d", RANDOM.nextInt(100000)));
		return ok();
	}

	Object register(Req r) {
		String phone = r.s("phoneNo", "");
		String code = smsCodes.get(phone);
		if (code == null || !code.equals(r.s("msgCode"))) {
			throw new Err(1, "验证码错误");
		}
		if (byPhone(phone) != null) {
			throw new Err(2, "该手机号已注册");
		}
		smsCodes.remove(phone);
		User u = newUser(phone, r.s("password", ""), r.i("gender", 1), null);
		return view(u, u);
	}

	User newUser(String phone, String password, int gender, String nickName) {
		User u = new User();
		WMUserInfo i = u.info;
		i.setUserId(nextId());
		i.setTortaTixId(100000 + i.getUserId());
		i.setPhoneNo(phone);
		i.setUserName(phone);
		i.setGender(gender);
		i.setSex(gender);
		i.setNickName(nickName);
		i.setSipUserName("wm" + i.getUserId());
		i.setHttpRecord(""); // no voice intro yet: the app reads "" (it never checks for null)
		i.setSipPassword(UUID.randomUUID().toString().substring(0, 8));
		u.password = password;
		users.put(i.getUserId(), u);
		signIn(u);
		return u;
	}

	void signIn(User u) {
		u.info.setToken(UUID.randomUUID().toString().replace("-", ""));
		u.info.setOnLine(true);
		u.expired = false;
	}

	Object login(Req r) {
		User u = byPhone(r.s("phoneNo", r.s("loginId", r.s("userName"))));
		if (u == null || u.password == null || !u.password.equals(r.s("password"))) {
			throw new Err(404, "手机号或密码错误");
		}
		signIn(u);
		return view(u, u);
	}

	Object loginThird(Req r) {
		String openId = r.s("openId", r.s("openid", ""));
		if (openId.isEmpty()) {
			throw new Err(1, "缺少openid");
		}
		User u = users.values().stream().filter(x -> openId.equals(x.openId)).findFirst().orElse(null);
		if (u == null) {
			u = newUser(null, null, r.i("sex", r.i("gender", 1)), r.s("nickName", r.s("nickname")));
			u.openId = openId;
		} else {
			signIn(u);
		}
		return view(u, u);
	}

	Object updateUser(User me, Req r) {
		WMUserInfo i = me.info;
		i.setNickName(r.s("nickName", i.getNickName()));
		i.setBirthday(r.s("birthday", i.getBirthday()));
		i.setProvince(r.s("province", i.getProvince()));
		i.setCity(r.s("city", i.getCity()));
		i.setSignature(r.s("signature", i.getSignature()));
		i.setProfession(r.s("profession", i.getProfession()));
		i.setIntro(r.s("intro", i.getIntro()));
		i.setLike(r.s("like", i.getLike()));
		i.setUnLike(r.s("unLike", i.getUnLike()));
		i.setEmotion(r.i("emotion", i.getEmotion()));
		i.setPrice(round2(r.f("price", i.getPrice())));
		int gender = r.i("gender", i.getGender());
		if (gender != i.getGender() && gender != 0 && !i.isChangedGender()) { // the gender changes once
			i.setGender(gender);
			i.setChangedGender(true);
		}
		try {
			i.setAge(Period.between(LocalDate.parse(i.getBirthday().substring(0, 10)), LocalDate.now()).getYears());
		} catch (RuntimeException e) {
			// no birthday, or not yyyy-MM-dd: the age stays
		}
		return view(me, me);
	}

	Object upload(User me, String what, Req r) {
		byte[] data = r.parts.get("file");
		if (data == null) {
			throw new Err(1, "没有上传文件");
		}
		String url = store(what.toLowerCase(), data, r.fileNames.get("file"));
		if (what.equals("Avatar")) {
			me.info.setHttpAvatar(url);
		} else if (what.equals("Cover")) {
			me.info.setHttpCover(url);
		} else {
			me.info.setHttpRecord(url);
		}
		return view(me, me);
	}

	String store(String kind, byte[] data, String fileName) {
		String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.'))
				: kind.equals("record") ? ".m4a" : ".jpg";
		String name = kind + "-" + nextId() + ext;
		files.put(name, data);
		return BASE + "/files/" + name;
	}

	Set<Integer> following(User u) {
		return follows.computeIfAbsent(u.id(), k -> new LinkedHashSet<>());
	}

	/** 0 none, 1 me following u, 2 both ways, 3 u following me (the app shows 1 and 2 as followed). */
	int relation(User me, User u) {
		if (me == null || me == u) {
			return 0;
		}
		boolean mine = following(me).contains(u.id()), theirs = following(u).contains(me.id());
		return mine ? (theirs ? 2 : 1) : (theirs ? 3 : 0);
	}

	/** The user as me sees them: counts and relation; the private fields only for themselves. */
	WMUserInfo view(User u, User me) {
		WMUserInfo v = GSON.fromJson(GSON.toJson(u.info), WMUserInfo.class);
		v.setRelation(relation(me, u));
		v.setFriendCount(following(u).size());
		v.setFollowerCount((int) users.values().stream().filter(x -> following(x).contains(u.id())).count());
		v.setBlogCount((int) blogs.values().stream().filter(b -> !b.info.isDeleted() && b.info.getUserId() == u.id()).count());
		if (u != me) {
			v.setToken(null);
			v.setSipPassword(null);
			v.setPhoneNo(null);
			v.setUserName(null);
			v.setAccountBalance(0);
			v.setRealName(null);
			v.setCardNo(null);
			v.setAliPay(null);
			v.setPayType(0);
		}
		return v;
	}

	/** Newest first. */
	List<WMUserInfo> userViews(User me, Predicate<User> which) {
		return newestFirst(users.values().stream().filter(which).map(u -> view(u, me)).collect(Collectors.toList()));
	}

	// ---- blogs

	Blog blog(int id) {
		Blog b = blogs.get(id);
		if (b == null || b.info.isDeleted()) {
			throw new Err(404, "动态不存在");
		}
		return b;
	}

	Blog newBlog(User me, String body, byte[] image, String fileName) {
		if (image == null || image.length == 0) {
			throw new Err(1, "请选择照片");
		}
		Blog b = new Blog();
		b.info.setBlogId(nextId());
		b.info.setUserId(me.id());
		b.info.setBody(body);
		b.info.setHttpImageUrl(store("blog", image, fileName));
		b.info.setCreateDate(now());
		blogs.put(b.info.getBlogId(), b);
		return b;
	}

	/** The blog as me sees it: the author's current name and avatar, counts, liked, relation to the author. */
	PhotoTextInfo view(Blog b, User me) {
		PhotoTextInfo v = GSON.fromJson(GSON.toJson(b.info), PhotoTextInfo.class);
		User author = users.get(b.info.getUserId());
		v.setNickName(author.info.getNickName());
		v.setHttpAvatar(author.info.getHttpAvatar());
		v.setLikeCount(b.likers.size());
		v.setCommentCount(b.comments.size());
		v.setLiked(me != null && b.likers.contains(me.id()));
		v.setRelation(relation(me, author));
		return v;
	}

	List<PhotoTextInfo> blogViews(User me, Predicate<Blog> which) {
		return newestFirst(blogs.values().stream().filter(b -> !b.info.isDeleted() && which.test(b))
				.map(b -> view(b, me)).collect(Collectors.toList()));
	}

	// ---- money

	boolean pay(String orderId) {
		for (RechargeData o : recharges) {
			if (o.getOrderId().equals(orderId) && o.getRechargeStatus() != 3) {
				o.setRechargeStatus(3);
				o.setServerOrderId("PAY" + o.getRechargeId());
				o.setSuccessDate(now());
				o.setUpdateDate(o.getSuccessDate());
				WMUserInfo i = users.get(o.getUserId()).info;
				i.setAccountBalance(round2(i.getAccountBalance() + o.getMoney()));
				return true;
			}
		}
		return false;
	}

	Packet currentPacket() {
		return packets.isEmpty() ? null : packets.get(packets.size() - 1);
	}

	/** The current packet; moneyStatus 1 none yet, 2 open, 3 all taken; userMoneyStatus 1 when me has joined it. */
	Object packetInfo(User me, Req r) {
		Packet k = currentPacket();
		HongbaoData d = new HongbaoData();
		d.setServerDate(now());
		d.setMoneyStatus(k == null ? 1 : k.status);
		List<Join> winners = new ArrayList<>();
		if (k != null) {
			winners = newestFirst(k.joins);
			d.setMoneyId(k.moneyId);
			d.setSum(k.sum);
			d.setStartData(k.startDate);
			d.setSuccessCount(k.joins.size());
			d.setSuccessSum(round2(k.sum - k.rest));
			d.setJoinCount(k.joins.size());
			d.setUserMoneyStatus(k.joins.stream().anyMatch(j -> j.userId == me.id()) ? 1 : 0);
		}
		JsonObject o = GSON.toJsonTree(d).getAsJsonObject();
		o.add("users", page(winners, r, true));
		return o;
	}

	/** Once per user and per device: an equal share of what is left, credited to the balance. */
	Object join(User me, String deviceId) {
		Packet k = currentPacket();
		if (k == null) {
			throw new Err(1, "红包还没开始，整点再来吧");
		}
		for (Join j : k.joins) {
			if (j.userId == me.id() || (!deviceId.isEmpty() && deviceId.equals(j.deviceId))) {
				throw new Err(2, "您已经抢过这个红包了");
			}
		}
		if (k.status == 3) {
			throw new Err(3, "红包已经被抢完了");
		}
		int left = k.count - k.joins.size();
		Join j = new Join();
		j.userId = me.id();
		j.nickName = me.info.getNickName();
		j.deviceId = deviceId;
		j.successMoney = left == 1 ? k.rest : round2(k.rest / left);
		j.joinDate = now();
		k.joins.add(j);
		k.rest = round2(k.rest - j.successMoney);
		if (left == 1) {
			k.status = 3;
		}
		me.info.setAccountBalance(round2(me.info.getAccountBalance() + j.successMoney));
		HongbaoData d = new HongbaoData();
		d.setMoneyId(k.moneyId);
		d.setUserId(me.id());
		d.setDeviceId(deviceId);
		d.setSuccessMoney(j.successMoney);
		d.setJoinCount(k.joins.size());
		d.setJoinData(j.joinDate);
		return d;
	}

	void publish(int code, String name, String log) {
		version.setVersionCode(code);
		version.setVersionName(name);
		version.setUpdateLog(log);
		byte[] apk = new byte[64 * 1024];
		new Random(code).nextBytes(apk);
		String file = "tortatix-" + code + ".apk";
		files.put(file, apk);
		version.setDownloadUrl(BASE + "/files/" + file);
	}

	// ------------------------------------------------------------------ stand-in-only calls

	Object test(String name, Req r) {
		switch (name) {
		case "ping":
			return ok();
		case "reset":
			current = new Backend();
			return ok();
		case "smsCode":
			return value(smsCodes.get(r.s("phone")));
		case "addUser": {
			if (byPhone(r.s("phone")) != null) {
				throw new Err(2, "该手机号已注册");
			}
			User u = newUser(r.s("phone"), r.s("password"), r.i("gender", 1), r.s("nickName"));
			return value(view(u, u));
		}
		case "addBlog":
			return value(view(newBlog(find(r.i("userId", 0)), r.s("body"), r.raw, null), null));
		case "follow":
			following(find(r.i("userId", 0))).add(find(r.i("friendId", 0)).id());
			return ok();
		case "follows":
			return value(following(find(r.i("userId", 0))).contains(r.i("friendId", 0)));
		case "payRecharge":
			return value(pay(r.s("orderId")));
		case "openRedPacket": {
			Packet k = new Packet();
			k.moneyId = nextId();
			k.sum = k.rest = round2(r.f("sum", 0));
			k.count = Math.max(1, r.i("count", 1));
			k.startDate = now();
			packets.add(k);
			return ok();
		}
		case "setVersion":
			publish(r.i("versionCode", 1), r.s("versionName"), r.s("updateLog"));
			return value(version);
		case "expireToken":
			find(r.i("userId", 0)).expired = true;
			return ok();
		case "user": {
			User u = r.s("phone") != null ? byPhone(r.s("phone")) : users.get(r.i("userId", 0));
			return value(u == null ? null : view(u, u));
		}
		case "blogs": {
			int id = r.i("userId", 0);
			return value(blogViews(null, b -> id == 0 || b.info.getUserId() == id));
		}
		case "comments":
			return value(blog(r.i("blogId", 0)).comments);
		case "recharges":
			return value(recharges.stream().filter(o -> o.getUserId() == r.i("userId", 0)).collect(Collectors.toList()));
		case "withdrawals":
			return value(withdrawals.stream().filter(o -> o.getUserId() == r.i("userId", 0)).collect(Collectors.toList()));
		case "gifts":
			return value(gifts.stream().filter(g -> g.toUserId == r.i("userId", 0)).collect(Collectors.toList()));
		default:
			throw new Err(404, "没有这个调用: " + name);
		}
	}
}
