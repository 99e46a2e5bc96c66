/*
 * Defines the int codes passed as message what values to report each request's outcome, mostly
 * grouped per operation as success, fail and error. General failures and several error codes are
 * negative, and most other outcomes are small positive numbers. Values repeat across groups: 23,
 * 61 to 63, 102 to 106 and 110 each stand for more than one outcome. A receiver can therefore read
 * a code correctly only if it knows which request produced it. Two names with the same value also
 * cannot both appear as case labels in one switch.
 */
package com.tortatix.utils;

public class ConstantWhat {
	/**
	 * Unlike the codes around it, this value of 1000 reads as a duration, though no unit is set
	 * here. It collides with no other value in the class.
	 */
	public static final int REG_SIP_SERVER_TIMEOUT= 1000 ;//注册sip服务器超时
	
	/**
	 * Negative values mark failure or exception outcomes: -1 and -2 here, then -3 to -5 for the
	 * user-info, avatar and recording uploads below.
	 */
	public static final int GET_FAIL=-1;//获取信息不成功
	public static final int GET_ERROR=-2;//获取信息出现异常
	
	/**
	 * Zero is the generic success, while 11 to 13 report the login outcome and which login path
	 * was taken.
	 */
	public static final int GET_SUCCESS = 0;//获取信息成功
	public static final int GET_LOGIN_SUCCESS = 11;//登录请求成功
	public static final int COMMON_LOGIN = 12;//'普通登录请求'
	public static final int THIRD_LOGIN = 13;//第三方登录请求
	
	//通话活动发过来的消息处理
	public static final int GET_INCALL_USERINFO_SUCCESS=15;//获取呼入的用户信息,成功
	/**
	 * Numbered below its success counterpart (14 fail, 15 success), the reverse of most pairs in
	 * this class.
	 */
	public static final int GET_INCALL_USERINFO_FAIL=14;//获取呼入的用户信息,失败
	
	
	//通话活动发过来的消息处理
	public static final int GET_MAX_CALL_TIME=20;//获取最大通话时长成功
	public static final int GET_NO_TIME=21;//获取最小通话时长失败
	public static final int GET_RANDOM_CALLEE=22;//获取随机呼叫用户成功
	public static final int GET_RECOMMEND_CALLEE=23;//获取推荐主播用户成功
	/**
	 * Holds 23, the same value as GET_RECOMMEND_CALLEE and GET_FOLLOW_CALLEE. The three list
	 * results therefore arrive as one what value, and the receiver must track which list it asked
	 * for.
	 */
	public static final int GET_FANS_CALLEE=23;//获取粉丝列表成功
	public static final int GET_FOLLOW_CALLEE=23;//获取关注列表成功
	//"注销"消息反馈
	public static final int GET_LOGOUT_SUCCESS=41;//注销成功
	public static final int GET_LOGOUT_FAIL=42;//注销失败
	
	public static final int GET_KEEPALIVE_SUCCESS=71;//通知保活成功
	public static final int GET_KEEPALIVE_FAIL=72;//通知保活失败
	
	
	//设置用户信息
	public static final int SET_USERINFO_SUCCESS = 30;
	public static final int SET_USERINFO_FAIL = 31;
	public static final int SET_USERINFO_ERROR = -3;
	
	public static final int SET_USERIMAGE_SUCCESS = 32;
	public static final int SET_USERIMAGE_FAIL = 33;
	public static final int SET_USERIMAGE_ERROR = -4;
	
	public static final int SET_USERRECORD_SUCCESS = 34;
	public static final int SET_USERRECORD_FAIL = 35;
	/**
	 * The recording upload has a fourth outcome, 36, alongside success, fail and its negative
	 * error code.
	 */
	public static final int SET_USERRECORD_NOTFOUND = 36;
	public static final int SET_USERRECORD_ERROR = -5;
	
	//token 错误反馈
	public static final int TOKEN_NULL = 102;//token为空
	public static final int TOKEN_NOT_EXIST = 103;//token不存在
	public static final int TOKEN_EXPIRED = 104;//token过期
	public static final int POST_ERROR = 106;//上传数据时发生错误
	public static final int UPDATE_VERSION = 110;//更新客户端版本信息

	public static final int GET_PHOTOS_SUCCESS = 51;//相片信息
	public static final int POST_PHOTOS_SUCCESS = 61;//上传照片成功
	public static final int POST_PHOTOS_FAIL = 62;//上传照片失败
	public static final int POST_PHOTOS_ERROR = 63;//上传照片异常
	/**
	 * Delete outcomes reuse 61 to 63, the same values as the upload outcomes just above.
	 */
	public static final int DELETE_PHOTOS_SUCCESS = 61;//删除照片成功
	public static final int DELETE_PHOTOS_FAIL = 62;//删除照片失败
	public static final int DELETE_PHOTOS_ERROR = 63;//删除照片异常
	
	public static final int POST_RELATION_SUCCESS = 52;//提交关系成功
	public static final int POST_RELATION_FAIL = 53;//提交关系失败
	public static final int POST_RELATION_ERROR = 54;//提交关系异常
	
	//查询用户信息反馈
	public static final int QUERY_USERINFO_SUCCESS = 81;//查询用户信息成功
	public static final int QUERY_FAIL = 82;//查询用户信息失败
	public static final int QUERY_ERROR = 83;//查询用户信息出现异常
	
	//礼品信息反馈
	public static final int GET_PRESENTSTORE_SUCCESS = 91;//请求礼品仓库成功
	public static final int GET_PRESENTSTORE_FAIL = 92;//请求礼品仓库失败
	public static final int GET_RECEIVEPRESENT_SUCCESS = 100;//请求接受礼物记录成功
	public static final int GET_RECEIVEPRESENT_FAIL= 101;//请求接受礼物记录失败
	public static final int GET_SENDPRESENT_SUCCESS = 102;//请求发送礼物记录
	public static final int GET_SENDPRESENT_FAIL = 103;//请求发送礼物记录
	public static final int POST_PRESENT_SUCCESS = 104;//请求赠送礼物成功
	public static final int POST_PRESENT_FAIL= 105;//请求赠送礼物失败
	
	//查询动态信息
	public static final int GET_PHOTOTEXT_SUCCESS = 105;//查询动态信息-成功

	//查询动态信息
	public static final int DOLIKE_BLOG_SUCCESS = 106;//点赞-成功
	public static final int DOLIKE_BLOG_ALREADY = 107;//点赞-已点赞
	public static final int DOLIKE_BLOG_FAIL = 108;//点赞-失败
	public static final int DOLIKE_BLOG_ERROR = 109;//点赞-异常

	//浏览动态
	public static final int DOVIEW_BLOG_SUCCESS = 110;//浏览-成功
	public static final int DOVIEW_BLOG_FAIL= 111;//浏览-失败
	public static final int DOVIEW_BLOG_ERROR = 112;//浏览-异常

	//删除动态
	public static final int DEL_BLOG_SUCCESS = 113;//删除-成功
	public static final int DEL_BLOG_FAIL= 114;//删除-失败
	public static final int DEL_BLOG_ERROR = 115;//删除-异常

	/*查询提现记录*/
	public static final int GET_WITHDRAW_RECORD = 116;

	//评论
	public static final int POST_COMMENT_SUCCESS = 117;//发表评论-成功
	public static final int POST_COMMENT_FAIL = 118;//发表评论-失败
	public static final int POST_COMMENT_ERROR = 119;//发表评论-异常

	//获取评论
	public static final int GET_COMMENT_SUCCESS = 120;//获取评论-成功
	public static final int GET_COMMENT_FAIL = 121;//获取评论-失败
	public static final int GET_COMMENT_ERROR = 122;//获取评论-异常

	//查询当前红包信息
	public static final int QUERY_CURR_HONGBAO_SUCCESS = 123;//查询红包信息-成功
	public static final int QUERY_CURR_HONGBAO_FAIL= 124;//查询红包信息-失败
	public static final int QUERY_CURR_HONGBAO_ERROR = 125;//查询红包信息-异常

	//抢红包
	public static final int GRAB_HONGBAO_SUCCESS = 126;//抢红包-成功
	public static final int GRAB_HONGBAO_FAIL= 127;//抢红包-失败
	public static final int GRAB_HONGBAO_ERROR = 128;//抢红包-异常

	//查询中奖用户信息
	public static final int GET_WIN_USER_SUCCESS = 129;//查询中奖用户信息-成功
	public static final int GET_WIN_USER_FAIL= 130;//查询中奖用户信息-失败
	public static final int GET_WIN_USER_ERROR = 131;//查询中奖用户信息-异常

	//提交提现信息
	public static final int POST_WITHDRAW_INFO_SUCCESS = 133;//提交提现信息-成功
	public static final int POST_WITHDRAW_INFO_FAIL= 132;//提交提现信息-失败
	public static final int POST_WITHDRAW_INFO_ERROR = 134;//提交提现信息-异常

	//获取验证码
	public static final int GET_VERFYCODE_SUCCESS = 135;//获取验证码信息-成功

}
