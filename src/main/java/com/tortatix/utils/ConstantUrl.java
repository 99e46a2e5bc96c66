/*
 * Holds the endpoint strings the app requests, each built by joining the private API base with a
 * path. Paths ending in '?' are prefixes that callers follow with a query string. Paths ending in
 * '/' take a trailing segment. The rest are used as they stand. Two entries stand apart: SERVER_IP
 * is a host and port pair rather than a URL, and the install-package address is a fixed absolute
 * URL outside the API base.
 */
package com.tortatix.utils;

public class ConstantUrl {
	
/**
 * A bare host and port with no scheme, so it cannot be used where a full URL is expected.
 */
public static final String SERVER_IP = "sip.backend.example:80";
/**
 * Ends in a slash, so every path below is appended without a leading one. Every entry built from
 * it is a compile-time constant that Java inlines into the classes that use it, so changing the
 * base requires recompiling those callers too.
 */
private static final String server_url = "https://srv.backend.example/api/";
public static final String BACKGROUND_SERVER = "https://srv.backend.example";
	
/**
 * The trailing '?' means callers append the query parameters directly after this string.
 */
public static final String url_get_verify_code = server_url+"user/getMsgCode?";//获取验证码接口
public static final String url_post_reg = server_url+"user";//注册接口—提交
public static final String url_post_login = server_url+"authorize/login";//登录接口—提交
public static final String url_logout = server_url+"authorize/loginOut";//退出登录接口—提交
/**
 * Ends in '/', so a path segment is appended before the request is made.
 */
public static final String url_get_user = server_url+"user/";//获取用户信息接口
public static final String url_get_third_login = server_url+"authorize/loginThird";//第三方帐号登录接口


public static final String url_set_userinfo = server_url+"user";//修改用户信息接口—提交
public static final String url_set_userimage = server_url+"user/uploadAvatar";//修改用户头像接口
public static final String url_set_userrecord = server_url+"user/uploadRecord";//上传用户声音

/**
 * The '/?' ending puts the query string after a trailing slash.
 */
public static final String url_push_iphone_user = server_url+"user/push/?";//推送给指定用户
public static final String url_get_recommend_callees = server_url+"user/searchZhuBo?";//获取推荐主播列表
public static final String url_get_recommend_users = server_url+"user/searchUsers";//获取推荐用户列表
public static final String url_get_random_callees = server_url+"user/getRandomUser/";//获取用户随机呼叫列表
public static final String url_getUser_by_sipUsername = server_url+"user/getUserBySipUserName/";//获取用户信息接口，后加sip账号


public static final String url_get_version = server_url+"app/android";//获取版本信息
/**
 * Not derived from the API base: it names its own host, so changing the base leaves it untouched.
 */
public static final String url_update_version ="https://203.0.113.10/uploads/apk/app.apk";//新版安装包下载地址

public static final String url_set_endcallstate= server_url+"dial/endDial/";//设置通话结束状态
public static final String url_set_startcallstate= server_url+"dial/startDial/";//设置通话开始状态

public static final String url_get_comment=server_url+"blog/getComment/?";//获取评论
public static final String url_set_guanzhu= server_url+"friend/follow";//关注
public static final String url_del_guanzhu= server_url+"friend/unfollow";//取消关注
public static final String url_get_fans_callees= server_url+"friend/getFollowers/?";//获取粉丝列表
public static final String url_get_focus_callees= server_url+"friend/getFriends/?";//获取关注列表

public static final String url_get_phototext = server_url+"blog/getUserBlog/?";//获取用户动态
public static final String url_get_friend_phototext = server_url+"blog/getFriendBlog/?";//获取关注的人的动态
public static final String url_get_mall_blog = server_url+"blog/getMallBlog/?";
/**
 * Resolves to exactly the same string as url_doview_blog, so the address alone does not
 * distinguish deleting from viewing.
 */
public static final String url_del_blog = server_url+"blog/";//删除这条的动态
public static final String url_doview_blog=server_url+"blog/";//浏览动态
public static final String url_dolike_blog=server_url+"blog/likeBlog/";//点赞
public static final String url_creat_blog=server_url+"blog/createBlog";//发送动态


public static final String url_set_usercover = server_url+"user/uploadCover";//修改用户封面接口


public static final String url_creat_comment=server_url+"blog/createComment";//发送评论接口
//获取礼物仓库信息
public static final String url_get_present_store=server_url+"gift/GetAllGift/?";
public static final String url_post_present=server_url+"gift";//赠送礼物接口
public static final String url_get_receive_present=server_url+"gift/getReceiveGift/?";//获取接受礼物列表
public static final String url_get_send_present=server_url+"gift/getSendGift/?";//获取之前的赠送礼物列表


public static final String url_recharge = server_url+"recharge/addRecharge";//充值

public static final String url_get_photos = server_url+"photo/getPhotos/?";//相册分页
public static final String url_post_photos = server_url+"photo/uploadPhoto/?";//上传照片
public static final String url_delete_photos = server_url+"photo/";//删除照片


public static final String url_query_winuser = server_url+"money/getMoneyUser/?";//查询中奖用户信息
public static final String url_post_withdraw_info = server_url+"user/updatePayInfo";//提交用户提现信息
public static final String url_reauest_withdraw = server_url+"withdraw/addWithdraw";//提交申请提现金额
public static final String url_get_my_withdraw_record = server_url+"withdraw/getWithdraws/?";//取提现记录
public static final String url_get_my_win_hongbao = server_url+"money/getUserMoney/?";//获取用户抢的红包列表
public static final String url_notice_alive = server_url+"user/alive";//通知保活
public static final String url_query_curhongbao = server_url+"money/getCurrentMoney/?";//查询当前红包
public static final String url_grab_hongbao = server_url+"money/joinMoney?";//抢红包


/**
 * Plain int codes rather than URLs. The values 1 and 2 must stay distinct for the two kinds to be
 * told apart.
 */
public static final int type_tx = 1;//头像
public static final int type_xl = 2;//相册
}
