package com.dradatec.haoshua.mine;

/**
 * class note:常量类，我的关注、粉丝等功能标识(用于判断点击跳转类型)
 */
public class CommonContant {

    /**
     * 普通用户
     */
    public static final String ORDINARY_USER = "ORDINARY_USER";

    /**
     * 商家
     */
    public static final String BUSINESS = "BUSINESS";
    // 全局唯一的sp name值
    public static final String SP_NAME = "SP_SHI_JIU";
    // 用于区分商家、普通用户的标记值
    public static final String SP_SHARED_ID = "SP_SHARED_ID";
    // 用于区分进入的类别
    public static final String ENTRY_TYPE = "ENTRY_TYPE";
    // 粉丝
    public static final String FANS_TYPE = "FANS_TYPE";
    // 关注
    public static final String ATTENTION_TYPE = "ATTENTION_TYPE";

}
