/*
 * A screen that only inflates its layout when created and otherwise relies on the shared base
 * activity.
 */
package com.dradatec.haoshua.mynew.shequnguanli;

import android.os.Bundle;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;

public class ShequnMengActivity extends HSBaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shequn_meng);
	}

}
