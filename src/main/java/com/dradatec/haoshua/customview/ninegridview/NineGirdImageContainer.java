package com.dradatec.haoshua.customview.ninegridview;

import android.view.View;

/**
 * One cell of a nine-grid. The app uses only its delete listener type, which the product and
 * order adapters declare.
 */
public class NineGirdImageContainer {

    public interface onClickDeleteListener {
        void onClickDelete(View view);
    }
}
