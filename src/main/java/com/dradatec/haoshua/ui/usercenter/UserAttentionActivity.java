/*
 * Reuses AttentionFans unchanged, only replacing its content view with activity_user_attention
 * after the parent's onCreate runs.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.os.Bundle;

import com.dradatec.haoshua.AttentionFans.AttentionFans;
import com.dradatec.haoshua.R;

//用户关注列表
public class UserAttentionActivity extends AttentionFans {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_attention);
    }
}
