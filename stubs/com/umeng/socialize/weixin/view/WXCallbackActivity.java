/* Stand-in for Umeng U-Share's WeChat callback screen (not served by any registry; part of the share and
   sign-in service): WeChat opens the app's WXEntryActivity, a subclass, to deliver a result. No WeChat
   answers here, so the screen has nothing to pass on and closes at once. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
