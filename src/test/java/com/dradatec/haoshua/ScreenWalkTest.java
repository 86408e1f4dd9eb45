/*
 * Walks from a fresh start through the beginner guide, home feed, bottom tabs and login screen by
 * sending touch events at each control's centre. Native graphics mode and a fixed 360 by 740 dp
 * screen give real layout sizes and positions. touch() first checks that the control is shown, has
 * a nonzero size and fits inside its root view, then taps it. The results are checked with next,
 * nextIntent or showsFragment. No guideSeen call is made, so the first start opens the guide, and
 * the "my" tab leads to login until the user logs in midway.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dradatec.haoshua.home.HomeHallFragment1;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.ForgetPassAct;
import com.dradatec.haoshua.login.RegisterAct;
import com.dradatec.haoshua.mynew.ActivityFragment;
import com.dradatec.haoshua.mynew.FabuFragment;
import com.dradatec.haoshua.mynew.MyFragment;
import com.dradatec.haoshua.mynew.ShopCartFragment;
import com.dradatec.haoshua.mynew.doings.QuanyiFragment;
import com.dradatec.haoshua.mynew.zhuoma.FujinNewFragment;
import com.dradatec.haoshua.search.SearchActivity;
import com.dradatec.haoshua.userSelect.HomeScreenActivity;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.Seed;

/**
 * The ways in from the start on a phone of 360 by 740 dp, by touches at the controls' places: each control
 * touched must have a size, lie on the screen and take the touch (what it opens or shows follows).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppTestBase {

    @Test
    public void theControlsWithinThreeTouchesOfTheStartCanBeTouched() {
        MainActivity first = start(MainActivity.class, null);
        BeginnerGuideActivity guide = next(first, BeginnerGuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // Moves to the guide's last page before touching its enter button.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        touch(guide.findViewById(R.id.tv_guide_enter));
        assertTrue(guide.isFinishing());

        // homeFeed waits for a seeded caption, so the feed's rows are laid out before they are
        // touched.
        MainActivity main = homeFeed("周末自己做的芒果班戟");
        touch(main.findViewById(R.id.iv_search));
        nextIntent(main, SearchActivity.class);
        touch(main.findViewById(R.id.iv_screen_icon));
        nextIntent(main, HomeScreenActivity.class);
        // Touches the caption text itself, which opens the player.
        touch(shownText(root(main), "周末自己做的芒果班戟"));
        nextIntent(main, AlivcLittleLiveActivity.class);
        touch(main.findViewById(R.id.tv_fujin));
        assertTrue(showsFragment(main, FujinNewFragment.class));
        touch(main.findViewById(R.id.tv_activity));
        assertTrue(showsFragment(main, ActivityFragment.class));
        touch(main.findViewById(R.id.ll_camera));
        assertTrue(showsFragment(main, FabuFragment.class));
        touch(main.findViewById(R.id.tv_quanyi));
        assertTrue(showsFragment(main, QuanyiFragment.class));
        touch(main.findViewById(R.id.tv_main));
        assertTrue(showsFragment(main, HomeHallFragment1.class));
        // While logged out, the "my" tab opens the login screen rather than a fragment.
        touch(main.findViewById(R.id.tv_my));

        AccountLoginAct login = next(main, AccountLoginAct.class);
        touch(login.findViewById(R.id.regist));
        nextIntent(login, RegisterAct.class);
        // Only checked to take the touch; nothing that it opens is asserted.
        touch(login.findViewById(R.id.tv_loginType));
        touch(login.findViewById(R.id.tv_wjPassword));
        nextIntent(login, ForgetPassAct.class);
        type(login, R.id.et_loginUser, Seed.USER_MOBILE);
        type(login, R.id.et_loginPassword, Seed.PASSWORD);
        touch(login.findViewById(R.id.btn_login));
        // The login screen finishes only once the login succeeds.
        waitFor("login", login::isFinishing);

        // A new MainActivity after login shows the tabs that need a user, which are the shop cart
        // and "my".
        MainActivity again = start(MainActivity.class, null);
        touch(again.findViewById(R.id.tv_shopcart));
        assertTrue(showsFragment(again, ShopCartFragment.class));
        touch(again.findViewById(R.id.tv_my));
        assertTrue(showsFragment(again, MyFragment.class));
    }

    /** A finger's tap at the middle of the view, which must be shown whole on the screen with a size. */
    private static void touch(View view) {
        // Runs pending layout first, so sizes and positions below are current.
        ShadowLooper.idleMainLooper();
        // Gives the failure messages a name; a view without an id, such as a row's text found by
        // shownText, is named by its parent's id.
        String name = view.getResources().getResourceEntryName(view.getId() == View.NO_ID
                ? ((View) view.getParent()).getId() : view.getId());
        View screen = view.getRootView();
        int[] at = new int[2];
        // Uses window coordinates, which are then compared with the root view's size.
        view.getLocationInWindow(at);
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " is " + view.getWidth() + " by " + view.getHeight() + " px",
                view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " lies at " + at[0] + "," + at[1] + " on a screen of " + screen.getWidth() + " by "
                + screen.getHeight(), at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= screen.getWidth()
                && at[1] + view.getHeight() <= screen.getHeight());
        waitAfterLastTap();
        // The centre of the view. For example, a view at 20,100 that is 80 by 40 px is tapped at
        // 60,120.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, sharing one down time and 50 ms apart, make a tap
        // the view handles as a click.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click's handlers and any started activity or fragment change before the caller
        // checks them.
        ShadowLooper.idleMainLooper();
    }
}
