/*
 * Central table of backend endpoint URLs, each built by appending a path to one of three base
 * hosts, plus one absolute download link. Every field is a compile-time constant string, so other
 * classes get these values inlined, and a changed host or path only takes effect in classes that
 * are recompiled. The pay host serves the versioned mall REST paths for cart, order and shop
 * operations. The main host serves the user, video, message and search APIs.
 */
package com.dradatec.haoshua.tool.okhttp3;

public class HttpSetUitl {

    /**
     * Base for the non-mall API paths. HostUser below holds the same literal but is a separate
     * constant, so editing one does not change the other.
     */
    public static final String Host = "http://test.api.app-backend.example";
    /**
     * Base for every versioned mall REST path in this class.
     */
    public static final String HostPay = "http://test.mall.app-backend.example";

    /**
     * 删除商品功能接口
     */

    public static final String DELETE_GOODS_FORM_CART = HostPay + "/rest/2.0/mall/order/cart/remove";
    /*取消未支付订单*/
    public static final String CANCEL_UNPAY_ORDER = HostPay + "/rest/2.0/mall/order/order/cancel_no_payment_order";
    /**
     * 商家端接口
     */

    public static final String ADD_SHOP_PRODUCT = HostPay + "/rest/2.0/mall/shop/product/add";
    /**
     * Removal goes through the product status-setting endpoint rather than a delete path.
     */
    public static final String REMOVE_SHOP_PRODUCT = HostPay + "/rest/2.0/mall/shop/product/set_status";
    public static final String GET_SHOP_PRODUCT = HostPay + "/rest/2.0/mall/shop/product/lists"; //获取商家商品列表

    /**
     * Serves the same purpose as GET_SHOP_PRODUCT but uses the main host and a different path;
     * callers choose which one to use.
     */
    public static final String GET_SHOP_PRODUCT_NEW = Host + "/api/shop/get_product_list_by_haoshua_id"; //获取商家商品列表

    public static final String GET_USEQRCODE = HostPay + "/rest/2.0/mall/shop/order/use_consume_code";
    /**
     * Differs from GET_USEQRCODE in both host and path: this one targets the main host's shop
     * scanning API.
     */
    public static final String GET_USEQRCODE_SHOP = Host + "/api/shop/scan_qrcode";
    public static final String SHOP_COME_IN = Host + "/api/user/shop_settled";
    public static final String GET_SEARCH_LIST = HostPay + "/rest/2.0/mall/shop/shop/search";

    /**
     * 用户注册接口
     */
    public static final String MOBILE_LOGIN = Host + "/api/user/mobilelogin"; //一键登陆
    public static final String LOGIN = Host + "/api/user/login";
    public static final String CHANGE_PROFILE = Host + "/api/user/profile";
    public static final String REGISTER = Host + "/api/user/register";
    public static final String SMS_SEND = Host + "/api/sms/send";//发送验证码接口
    public static final String SMS_SEND_SHOP = Host + "/api/sms/sendtouser";
    public static final String RESET_PWD = Host + "/api/user/resetpwd";        //重置密码
    public static final String LOGIN_OUT = Host + "/api/user/logout";        //登出

    public static final String MY_INFO = Host + "/api/user/myInfo";           //自己的信息
    /**
     * Separate from MY_INFO: both fetch the user's own info but point at different paths.
     */
    public static final String MY_INF_NEW = Host + "/api/user/get_my_info";           //自己的信息

    public static final String OTHER_USER_INFO = Host + "/api/user/otherInfo";        //他人的信息
    public static final String USER_FOLLWER = Host + "/api/member/like";     //关注用户
    public static final String USER_UN_FOLLWER = Host + "/api/member/unliked";    //取消关注
    /**
     * Same URL string as USER_FOLLWER.
     */
    public static final String GET_LIKED_MEMBER = Host + "/api/member/like";

    public static final String USER_FANS_LIST = Host + "/api/member/get_follower_list_by_haoshua_id"; //粉丝列表
    public static final String USER_FOLLL_LIST = Host + "/api/member/get_following_list_by_haoshua_id"; //关注列表

    /**
     * Same URL string as USER_UN_FOLLWER.
     */
    public static final String GET_UNLIKED_MEMBER = Host + "/api/member/unliked";
    public static final String GET_LIKED_VIDEO = Host + "/api/video/like";
    public static final String GET_UNLIKED_VIDEO = Host + "/api/video/unliked";
    /**
     * 首页
     */
    public static final String HOME_VIDEO_LIST = Host + "/api/video/get_home_list";

    public static final String ABOUT_OTHER_VIDEO = Host + "/api/video/get_relevant_list_by_haoshu_id"; //实时相关的视频

    public static final String OTHER_VIDEO = Host + "/api/video/get_list_by_haoshua_id"; // 所有的视频

    public static final String NOTICE_OTHER_VIDEO = Host + "/api/video/get_following_list_by_haoshua_id";// .限于关注者的作品
    public static final String DELETE_VIDEO = Host + "/api/user/del_video";     //删除视频

    /**
     * 下单
     **/
    public static final String HostUser = "http://test.api.app-backend.example";

    /**
     * The order record, trade record, withdrawal and binding endpoints are built on HostUser, not
     * Host.
     */
    public static final String GET_SHOP_ORDEF = HostUser + "/api/order/order_record";
    public static final String GET_TRADE_RECORD_CART = HostUser + "/api/trade_record/lists";
    public static final String GET_WITHDRAWINFO = HostUser + "/api/user/getWithdrawInfo";
    public static final String APPLYWITHDRAW = HostUser + "/api/user/applyWithdraw";
    public static final String BINDALIPAY = HostUser + "/api/user/bindInfo";

    /**
     * 下单
     **/
    public static final String CATEGORY_GET_ALL = HostUser + "/api/category/get_style_of_cooking_list";//标签
    /**
     * The cart add, list, set and remove endpoints all share the mall order cart prefix.
     */
    public static final String GET_ORDER_CART = HostPay + "/rest/2.0/mall/order/cart/add";//加入购物车
    public static final String GET_CART_LIST = HostPay + "/rest/2.0/mall/order/cart/lists";
    public static final String REFUND_ORDER = HostPay + "/rest/2.0/mall/order/refund/submit_refund";
    public static final String SUBMIT_ORDER = HostPay + "/rest/2.0/mall/order/order/submit";
    public static final String CONFIRM_ORDER = HostPay + "/rest/2.0/mall/order/order/confirm";
    public static final String CHANGE_GOOD_COUNT = HostPay + "/rest/2.0/mall/order/cart/set";
    /**
     * Identical string to CONFIRM_ORDER.
     */
    public static final String GET_ORDERORDERLIST = HostPay + "/rest/2.0/mall/order/order/confirm";
    public static final String GET_ORDER_ORDER_GENERAL_ERWEI_MA = HostPay + "/rest/2.0/mall/order/order/generate_consume_code";
    public static final String GET_ORDER_ORDER_AFTER_SUCCESSFUL_BUY = HostPay + "/rest/2.0/mall/order/order/get_info";
    public static final String GET_UNUSED_ORDER_LIST = HostPay + "/rest/2.0/mall/order/order/unused_lists";
    public static final String GET_UNPAY_ORDER = HostPay + "/rest/2.0/mall/order/order/payment_lists";
    public static final String GET_ALL_ORDER_LIST = HostPay + "/rest/2.0/mall/order/order/all_lists";
    public static final String GET_USED_ORDER_LIST = HostPay + "/rest/2.0/mall/order/order/used_lists";
    /**
     * Built on Host, although it sits among the mall order endpoints.
     */
    public static final String GET_SYSTEM_MSG = Host + "/api/message/get_msg";

    /**
     * 视频上传
     */

    public static final String CHECK_VERSION = Host + "/api/index/testVersion";//检查版本

    public static final String CHECK_VIDEO_PROGRESS = Host + "/api/video/check_upload_progress"; //获取视频上传的进度数据
    public static final String GET_SEARCH_NEARBY = Host + "/api/search/nearby"; //附近搜索
    /**
     * 意见反馈
     */
    public static final String QUESTION_BACK_ = Host + "/api/user/feedback";


    /**
     * Absolute link to an installable package file on a separate static host; it is not derived
     * from any base constant.
     */
    public static final String  GET_NEN_VERSION="https://static.app-backend.example/testapp/apptest.apk";
}
