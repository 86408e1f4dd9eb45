/*
 * Wraps one UserModel in a response, with 0/1 constants for the inke_verify flag.
 */
package com.dradatec.haoshua.my;

import com.dradatec.haoshua.base.BaseModel;

/**
 * 用户信息返回model
 *
 */
public class UserResultModel extends BaseModel {
	public static final int UN_INKE_VERIFY= 0;
	public static final int INKE_VERIFY = 1;
	public UserModel user;
}
