/*
 * Declares the lifecycle and back-press callbacks that every concrete presenter must implement; it
 * holds no state.
 */
package com.dradatec.haoshua.my;

import android.content.Intent;

public abstract class BasePresenter{
	public abstract void onDestroy();

	public abstract void onNewIntent(Intent intent);

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onBackPressed();
}
