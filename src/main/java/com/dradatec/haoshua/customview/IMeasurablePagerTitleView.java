/*
 * Pager title view that also reports the left, top, right and bottom of its content.
 */
package com.dradatec.haoshua.customview;

import com.dradatec.haoshua.utils.IPagerTitleView;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
