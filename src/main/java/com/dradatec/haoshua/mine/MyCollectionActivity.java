/*
 * Shows the my-collection screen by inflating its layout on creation; it loads no data and wires
 * no views.
 */
package com.dradatec.haoshua.mine;

import android.os.Bundle;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;

public class MyCollectionActivity extends HSBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
    }
}
