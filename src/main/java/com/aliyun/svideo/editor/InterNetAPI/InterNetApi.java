/*
 * Holds the endpoint addresses the client calls, plus a few unrelated settings, all as static
 * final constants on one class. Most addresses are built by appending a path to the private Host
 * prefix, so moving the whole backend means editing one field. A few entries carry their own
 * absolute address and do not follow Host. The paths group by leading segment, such as user,
 * video, shop, order, coupons, discount and preferential. There are no methods or mutable state
 * here; callers only read the values.
 */
package com.aliyun.svideo.editor.InterNetAPI;

/**
 * Serves only as a namespace: every field is static, so callers read InterNetApi.NAME directly. No
 * constructor is declared, so the compiler adds a public no-argument one, though an instance would
 * hold no data of its own.
 */
public class InterNetApi {

    /**
     * Shared prefix for most paths below, and it has no trailing slash. Every appended path must
     * therefore start with "/", as in Host + "/user/login". Host is a static final String set from
     * a literal, so each Host + "..." expression is a compile-time constant that the compiler
     * copies into every class reading it. After changing Host, those classes must be recompiled as
     * well, or they keep the old address. CATEGORY_CONFIG_JSON and the two KEATCARDLIST entries do
     * not use this prefix and will not follow a change to it.
     */
    private static final String Host = "https://api.app.example";

    //用户注册
    public static final String USER_REGISTER = Host + "/user/register";
    //用户登录
    public static final String USER_LOGIN = Host + "/user/login";
    //发送验证码
    public static final String SEND_USER_CODE = Host + "/sms/send_user_code";
    //忘记密码
    public static final String FORGET_PASSWORD = Host + "/user/forget_pass";
    //提交唯一设备IMEI
    public static final String COMMIT_DEVICE_IMEI = Host + "/user/commit_imei";
    //手机号快捷登录接口
    public static final String MOBILE_LOGIN = Host + "/user/mobile_login";
    //短信发送
    public static final String SMS_SEND = Host + "/sms/get_code";
    //修改密码
    public static final String CHANGE_PASSWORD = Host + "/user/change_pass";
    //编辑用户信息
    public static final String EDIT_USER_INFO = Host + "/user/edit_user_info";
    //分类配置JSON
    public static final String CATEGORY_CONFIG_JSON = "http://static.app.example/app_config/category_config.json";
    //获取视频配置有关信息
    public static final String GET_VIDEO_CONFIG = Host + "/video/video_config";
    //第三方登录
    public static final String THIRD_LOGIN = Host + "/user/third_login";
    //第三方账号绑定手机号
    public static final String THREAD_BING_PHONE = Host + "/user/third_binding_phone";
    //点赞与取消接口
    public static final String VIDEO_PRAISED = Host + "/video/praised";
    //发布视频
    public static final String VIDEO_RELEASE = Host + "/video/release";
    //关注与取关
    public static final String VIDEO_USER_CONCERN = Host + "/user/concern";
    //更新播放次数
    public static final String PLAY_COUNT = Host + "/video/play_count";
    //更新分享次数接口
    public static final String SHARE_COUNT = Host + "/video/share_count";
    //删除视频数据
    public static final String VIDEO_DEL = Host + "/video/del_video";
    //更新全局视频定位接口
    public static final String VIDEO_PLAY_LOG = Host + "/video/video_log";
    //关注用户列表
    public static final String USER_CONCERN_LIST = Host + "/user/user_concern_list";
    //获取粉丝用户列表
    public static final String USER_FANS_LIST = Host + "/user/user_fans_list";
    //搜索用户
    public static final String USER_SEARCH = Host + "/search/user";
    //搜索店铺
    public static final String GET_SHOP = Host + "/search/shop";
    //获取点赞用户列表
    public static final String USER_PRAISED_LIST = Host + "/video/user_praised_list";
    //修改用户视频是否可以展示
    public static final String UPDATE_MY_VIDEO_IS_SHOW = Host + "/video/update_my_video_is_show";
    //个人中心视频列表
    public static final String MY_VIDEO_LIST = Host + "/video/my_video_list";
    //热门话题列表搜索
    public static final String SEARCH_TOPIC = Host + "/search/topic";
    //视频搜索
    public static final String VIDEO_SEARCH = Host + "/search/video";
    //话题参与用户视频列表
    public static final String TOPIC_VIDEO_LIST = Host + "/video/topic_video_list";
    //获取上传视频信息
    public static final String GET_UPLOAD_VIDEO_INFO = Host + "/video/create_upload_video";
    //获取上传图片信息
    public static final String GET_UPLOAD_IMG_INFO = Host + "/video/create_upload_image";
    //上传图片
    public static final String UPLOAD_IMAGE = Host + "/uploads/image_to_oss";
    //视频标签商品列表
    public static final String VIDEO_GOODS_LIST = Host + "/video/video_goods_list";
    //视频推荐列表
    public static final String VIDEO_RECOMMEND_LIST = Host + "/video/recommend_list";
    //发现视频列表
    public static final String VIDEO_FIND_LIST = Host + "/video/find_list";
    //每日最佳视频列表
    public static final String DAILY_BEST_LIST = Host + "/video/daily_best_list";
    //用户视频列表
    public static final String USER_VIDEO_LIST = Host + "/video/user_video_list";
    //视频相关商铺列表
    public static final String SHOP_RELATED_LIST = Host + "/video/shop_related_list";
    //顶部视频信息
    public static final String HEADER_INFO = Host + "/video/header_info";
    //活动列表
    public static final String GET_ACTIVITY_LIST = Host + "/activity/list";
    //活动话题列表
    public static final String GET_HOTTOPIC_LIST = Host + "/activity/topic_list";
    //活动排行订单列表
    public static final String TOP_ORDER_LIST = Host + "/activity/top_order_list";
    //砍价活动状态
    public static final String BARGAIN_ACTIVITY_STATE = Host + "/bargain/activity_state";
    //发起砍价
    public static final String BARGAIN_START = Host + "/bargain/bargain_start";
    //提交问题
    public static final String ADD_QUESTION = Host + "/question/add_question";
    //新品商品列表
    public static final String GOODS_NEW_LIST = Host + "/goods/goods_new_list";
    //商品上下架
    public static final String GOODS_SHELVES = Host + "/goods/goods_shelves";
    //商品分类列表
    public static final String GET_FILTER_LIST = Host + "/category/top_level_list";
    //获取最新一条消息
    public static final String GET_LAST_MESSAGE = Host + "/message/get_last_message";
    //消息列表
    public static final String GET_MSG_LIST = Host + "/message/message_list";
    //创建订单
    public static final String ORDER_COMMIT = Host + "/order/commit";
    //取消订单
    public static final String ORDER_CANCEL = Host + "/order/cancel";
    //结算页跳转接口
    public static final String ORDER_EATCARD_LIST = Host+"/eatcard/order_eatcard_list";
    //订单支付
    public static final String ORDER_PAY = Host + "/order/pay";
    //获取微信支付二维码
    public static final String CREATE_QRCODE = Host + "/order/create_qrcode";
    //订单列表
    public static final String ORDER_LIST = Host + "/order/list";
    //直接扫码支付
    public static final String ORDER_DIRECT_PAY = Host + "/order/direct_pay";
    //订单退款
    public static final String ORDER_REFUND = Host + "/order/refund";
    //商家账单流水
    public static final String GET_BILL_LIST = Host + "/bill/bill_list";
    //商家发布商品时获取属性
    public static final String GET_ATTRIBUTE_LIST = Host + "/attribute/list";
    //发布商品
    public static final String ADD_GOODS = Host + "/goods/add_goods";
    //商品查询
    public static final String GET_GOODS_INFO = Host + "/goods/goods_info";
    //商家分类列表
    public static final String GET_CATEGORY_LIST = Host + "/shop/get_category_list";
    //新增分类
    public static final String ADD_CATEGORY = Host + "/shop/add_category";
    //根据商家ID获取商品列表
    public static final String GET_GOODS_LIST = Host + "/goods/goods_list";
    //编辑分类
    public static final String SAVE_CATEGORY = Host + "/shop/save_category";
    //删除分类
    public static final String DEL_CATEGORY = Host + "/shop/del_category";
    //商家设置分类排序
    public static final String SORT_CATEGORY = Host + "/shop/sort_category";
    //设置商家商品分类显示
    public static final String SET_CATEGORY_GOODS = Host + "/shop/set_category_goods";
    //编辑商品
    public static final String EDIT_GOODS = Host + "/goods/edit_goods";
    //根据精选商品店铺查询商品列表
    public static final String LIST_BY_IDST = Host + "/goods/list_by_idst";
    //附近商家列表数据
    public static final String NEARBY_SHOP_LIST = Host + "/shop/nearby_shop_list";
    //附近商家筛选列表数据
    public static final String NEARBY_SHOP_SCREEN_LIST = Host + "/shop/nearby_shop_screen_list";
    //获取用户阅兵列表排名
    public static final String REWARD_RANK = Host + "/reward/reward_rank";
    //获取所有用户排行前三的数据
    public static final String GET_REWARD_FIRST_THREE = Host + "/reward/reward_top";
    //获取所有用户检阅榜单
    public static final String GET_REWARD_LIST = Host + "/reward/reward_list";
    //阅兵
    public static final String REWARD_RUN = Host + "/reward/reward_run";
    //阅兵活动结束后获得的鸡腿
    public static final String REWARD_MONEY = Host + "/reward/reward_money";
    //首页数据获取
    public static final String GET_HOMEPAGE_INFO = Host + "/user/homepage";
    //店铺认证动态
    public static final String GET_SHOP_CER_LIST = Host + "/shop/get_tablecode_create_log";
    //用户拉黑列表
    public static final String USER_BLOCK_LIST = Host + "/user/user_block_list";
    //删除店铺桌码认证记录
    public static final String DEL_SHOP_TABLE_LIST = Host + "/shop/del_tablecode_create_log";
    //拉黑与取消
    public static final String USER_BLOCK = Host + "/user/block";
    //删除店铺餐桌信息
    public static final String DEL_SHOP_TABLE = Host + "/shop/del_shop_table";
    //新增店铺餐桌信息
    public static final String ADD_SHOP_TABLE = Host + "/shop/add_shop_table";
    //编辑店铺信息
    public static final String EDIT_SHOP_INFO = Host + "/shop/edit_shop_info";
    //商家店铺餐桌列表
    public static final String GET_SHOP_TABLE_LIST = Host + "/shop/get_shop_table_list";
    //店铺餐桌认证二维码生成
    public static final String SHENG_CHENG_ZHUOMA = Host + "/shop/create_shoptable_code";
    //解绑账号
    public static final String DELETE_ACCOUNT = Host + "/user/del_account";
    //商家小票模板列表
    public static final String TEMPLATE_LIST = Host + "/shop/get_code_template_list";
    //当日首次登陆获取奖励
    public static final String USER_DIURNAL = Host + "/user/user_diurnal";
    //店铺入驻
    public static final String SHOP_SETTLED = Host + "/shop/settled";
    //获取店铺入驻信息
    public static final String GET_SHOP_SETTLED_STATE = Host + "/shop/get_shop_settled_info";
    //打印订单按钮
    public static final String PRINT_ORDER = Host + "/order/print_order";

    //商家获取销售记录
    public static final String GET_SALES_RECORDS = Host + "/records/sales_records";
    //获取钱包中的余额
    public static final String GET_USER_BALANCE = Host + "/user/get_user_balance";
    //提申请提现金额
    public static final String WITHDRAW = Host + "/user/withdraw";
    //获取会员信息
    public static final String GET_MEMBERCARD = Host + "/user/get_membercard";
    //获取金币转化为余额
    public static final String DRUMSTICK_WITHDRAW = Host + "/reward/drumstick_withdraw";
    //扫一扫商户
    public static final String SHOP_SCAN_QRCODE = Host + "/shop/scan_qrcode";
    //连锁店列表
    public static final String SHOP_CHAIN_LIST = Host + "/shop/shop_chain_list";
    //连锁店评价列表
    public static final String CHAIN_EVALUATE_LIST = Host + "/shop/chain_evaluate_list";
    //连锁店评价
    public static final String ADD_CHAIN_EVALUATE = Host + "/shop/add_chain_evaluate";
    //获取打印机列表
    public static final String GET_SHOP_PRINTER_LIST = Host + "/shop/get_shop_printer_list";
    //删除打印机
    public static final String DEL_SHOP_PRINTER = Host + "/shop/del_shop_printer";
    //新增打印机
    public static final String ADD_SHOP_PRINTER = Host + "/shop/add_shop_printer";
    //编辑打印机
    public static final String SAVE_SHOP_PRINTER = Host + "/shop/save_shop_printer";
    //获取账号列表
    public static final String GET_ACCOUNT_LIST = Host + "/user/get_account_list";
    //绑定账号
    public static final String BING_ACCOUNT = Host + "/user/bind_account";

    /**
     * Has no comment of its own; like VERSION_INDEX just below, it sits under the version segment
     * and resolves to Host followed by /version/view_jump.
     */
    public static final String VIEW_JUMP = Host + "/version/view_jump";
    //更新
    public static final String VERSION_INDEX = Host + "/version/index";
    //添加购物车
    public static final String ADD_GOODS_CAR = Host + "/spcart/add";

    //查询购物车列表
    public static final String GET_SPCART_LIST = Host + "/spcart/get_spcart_list";

    //删除购物车里的餐品
    public static final String DEL_GOODS_FROM_SPCART = Host + "/spcart/del_spcart";

    //修改购物车餐品数量
    public static final String EDIT_GOODS_NUMBER_IN_SPCART = Host + "/spcart/edit";

    /***
     * 优惠活动
     */
    public static final String COUPONS_LIST = Host + "/coupons/list";
    //可领取优惠券列表
    public static final String RECEIVE_LIST = Host + "/coupons/receive_list";
    //领取优惠券
    public static final String COUPONS_RECEIVE = Host + "/coupons/receive";
    // 优惠券列表
    public static final String ORDER_COUPON_LIST = Host + "/coupons/order_coupon_list";

    /**
     * Although its name matches the coupons constants, its path lives under the activity segment
     * rather than coupons. The lowercase l inside the name is part of the identifier, and since
     * Java names are case sensitive, callers must spell it exactly so.
     */
    public static final String COUPONS_SHOP_lIST = Host + "/activity/coupons_shop_list";
    //畅吃卡购买页
    public static final String EATCARD_LIST = Host + "/eatcard/list";
    //畅吃卡支付
    public static final String EATCARD_PAY = Host + "/eatcard/pay";
    //畅吃卡购买记录列表
    public static final String EATCARD_PURCHASED_LIST = Host + "/eatcard/purchased_list";

    //判断是否可领取优惠券
    public static final String COUPONS_JUDGE = Host + "/user/coupons_judge";

    //打赏优惠券
    public static final String SHANGJIAYOUHIU = Host + "/coupons/order_coupon_list";




   //打赏优惠券 c端领取
    public static final String DISCOUNT_LIST = Host + "/discount/discount_list";

    /**
     * Resolves to Host + /discount/discount_detail. It sits beside the list, add, receive, delete,
     * show and save paths that share the same /discount segment.
     */
    public static final String DISCOUNT_DETAIL = Host + "/discount/discount_detail";
    
    /**
     * Pairs with DISCOUNT_DELETE and DISCOUNT_SAVE further down. All three build on the same
     * /discount segment, so a change to that segment means editing each constant separately.
     */
    public static final String DISCOUNT_ADD = Host + "/discount/discount_add";

    /**
     * Differs from PREFERENTIAL_RECEIVE and COUPONS_RECEIVE only by its leading segment. Picking
     * the wrong one of the three sends the request to a different area of the backend.
     */
    public static final String DISCOUNT_RECEIVE = Host + "/discount/receive";

    //获取个人信息
    public static final String GET_MY_INFO = Host + "/user/get_my_info";

    /**
     * Unlike its neighbours, this is an int rather than an address and carries no Host prefix. As
     * a compile-time constant it is inlined into callers, so it can serve as a switch case label,
     * and changing it requires recompiling those callers.
     */
    public static final int SHOP_JOIN_EATCARD_CODE = 1051;

    /**
     * Completes the discount add/delete pair with DISCOUNT_ADD. The preferential group has its own
     * separate delete path in SHANG_YOUHIU_delete.
     */
    public static final String DISCOUNT_DELETE = Host + "/discount/discount_delete";
    //每日优惠列表
    public static final String MEIRI_YOUHUI_DISCOUNT_LIST =Host+"/preferential/discount_list";

    /**
     * Ends in the same discount_show as PPP and SHANG_SHOW. It sits under the discount segment
     * rather than preferential, so this value differs from those two.
     */
    public static final  String  DISCOUNT_SHOW= Host+"/discount/discount_show";
    
    /**
     * Mirrors SHANG_YOUHIU_SAVE, which uses the preferential segment instead; both end in
     * discount_save.
     */
    public static final  String  DISCOUNT_SAVE= Host+"/discount/discount_save";
    
    /**
     * Its segment is written with an uppercase D, unlike every other /discount path here, and its
     * last part has no underscore. The value keeps that casing and spelling exactly as written.
     */
    public static final  String  DISCOUNTSELECTION= Host+"/Discount/discountselection";
    

    /**
     * Resolves to exactly the same string as SHANG_SHOW below, so both names reach one endpoint.
     * They are still separate constants, and editing one leaves the other unchanged.
     */
    public static final  String  PPP= Host+"/preferential/discount_show";
    
    
    
    //店铺优惠券领取
    public static final  String  PREFERENTIAL_RECEIVE= Host+"/preferential/receive";

   
    /**
     * Equal in value to PPP. Compile-time String constants with equal content are interned, so
     * even a reference comparison between the two yields true.
     */
    public static final  String  SHANG_SHOW= Host+"/preferential/discount_show";
    
    /**
     * Preferential counterpart of DISCOUNT_SAVE, sharing the discount_save ending under a
     * different segment.
     */
    public static final  String  SHANG_YOUHIU_SAVE= Host+"/preferential/discount_save";
    
    /**
     * The name ends in lowercase delete, unlike its uppercase neighbours, and callers must match
     * that case. The path is the preferential twin of DISCOUNT_DELETE.
     */
    public static final  String  SHANG_YOUHIU_delete= Host+"/preferential/discount_delete";
    
    /**
     * Goes to the coupons segment, not preferential. SHANG_YOUHIU_FABU just below publishes
     * through /preferential/discount_add instead.
     */
    public static final  String  YOUHIU_FABU= Host+"/coupons/add_my_coupons";
    
    //发布优惠券
    public static final  String  SHANG_YOUHIU_FABU= Host+"/preferential/discount_add";
    
    
    // KEATCARDLIST h5页面 调试
    public static final String KEATCARDLIST_DEBUG = "https://ceshi.h5.app.example/#/catList?is_tabbar=1";
    //KEATCARDLIST h5页面 上线
    public static final String KEATCARDLIST_RELESE = "https://h5.app.example/#/catList?is_tabbar=1";
    
    
    /**
     * Evaluates to 10 × 1000 = 10000, with the product folded at compile time. Together with the
     * maximum of 60000, the pair keeps the minimum below the maximum, and any change should
     * preserve that order.
     */
    public static final int VIDEO_DEFAULT_MIN_DURATION = 10 * 1000;
    /**
     * Evaluates to 60 × 1000 = 60000, six times the minimum, and stays far inside int range.
     */
    public static final int VIDEO_DEFAULT_MAX_DURATION = 60 * 1000;
    /**
     * Despite its name, this is a media type string for JSON encoded in UTF-8, in the form a
     * Content-Type header value takes, rather than any count.
     */
    public static final String COUNT_TYPE = "application/json; charset=utf-8";
    //全局刷新态
    public static final String REFRESH_STATE = "com.shijiu.refreshState";

}
