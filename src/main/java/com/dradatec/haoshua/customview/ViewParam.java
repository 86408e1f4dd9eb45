package com.dradatec.haoshua.customview;

import android.os.Bundle;

/**
 * The arguments a tab page view is created with.
 */
public class ViewParam {

    public Bundle extras;
}
