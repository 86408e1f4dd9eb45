package com.dradatec.haoshua.utils;

import android.content.Context;

import com.dradatec.haoshua.customview.IPagerIndicator;

/**
 * Supplies the titles and the indicator of a {@link com.dradatec.haoshua.customview.CommonNavigator}.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
