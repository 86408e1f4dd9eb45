/*
 * Adds nothing to HomeDiscoverAdapter; the constructor only passes the context on, so all
 * behaviour is inherited.
 */
package com.dradatec.haoshua.adapter.follow;

import android.content.Context;

import com.dradatec.haoshua.adapter.home.HomeDiscoverAdapter;

/**
 * 关注的人发布的视频列表
 */
public class FollowListAdapter extends HomeDiscoverAdapter {

    public FollowListAdapter(Context context) {
        super(context);
    }
}
