/*
 * Checks what follows from starting MainActivity: the start settings the app keeps in static
 * fields, the first-run guide, switching between the bottom tabs, the free-dish coupon dialog for
 * a logged-in user, the return to login after the server forgets a token, and the update flow from
 * its dialog to the install settings. Every test that is not about the guide calls guideSeen
 * first, so the guide does not interfere.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.ActivityFragment;
import com.dradatec.haoshua.mynew.FabuFragment;
import com.dradatec.haoshua.mynew.doings.QuanyiFragment;
import com.dradatec.haoshua.mynew.zhuoma.FujinNewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the guide, the tabs, the free-dish coupon and the update. */
public class StartAndNavigationTest extends AppTestBase {

    @Test
    public void startShowsTheHomeFeedAndTheStartSettings() {
        homeFeed("周末自己做的芒果班戟");
        // H5_URL is set only after the start settings load, so it is awaited before being compared
        // with the backend's base URL.
        waitFor("the eat-card links", () -> HaoShuaApplication.H5_URL != null);
        assertTrue(HaoShuaApplication.H5_URL.startsWith(backend.baseUrl()));
        assertTrue(HaoShuaApplication.barginStatu);
    }

    @Test
    public void theGuideShowsOnTheFirstRunOnly() {
        MainActivity first = start(MainActivity.class, null);
        BeginnerGuideActivity guide = next(first, BeginnerGuideActivity.class);
        // Backing out of the guide finishes it, and the second start then opens no guide.
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        MainActivity second = start(MainActivity.class, null);
        assertNull(startedIntent(second, BeginnerGuideActivity.class));
    }

    @Test
    public void eachTabShowsItsPageAndCartAndMeAskForLogin() {
        guideSeen();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_fujin);
        assertTrue(showsFragment(main, FujinNewFragment.class));
        click(main, R.id.ll_camera);
        assertTrue(showsFragment(main, FabuFragment.class));
        click(main, R.id.tv_quanyi);
        assertTrue(showsFragment(main, QuanyiFragment.class));
        click(main, R.id.tv_activity);
        assertTrue(showsFragment(main, ActivityFragment.class));
        // The cart and me tabs need a login, so with no one logged in each starts AccountLoginAct
        // instead of showing a fragment.
        click(main, R.id.tv_shopcart);
        assertEquals(AccountLoginAct.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_my);
        assertEquals(AccountLoginAct.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_main);
        assertTrue(showsFragment(main, com.dradatec.haoshua.home.HomeHallFragment1.class));
        // Returning to the home tab leaves the activities fragment no longer shown.
        assertFalse(showsFragment(main, ActivityFragment.class));
    }

    @Test
    public void aLoggedInUserIsOfferedTheFreeDishCouponOnceAndClaimsIt() {
        guideSeen();
        logIn("13800000001", "abc123");
        start(MainActivity.class, null);
        waitFor("the coupon dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.btn_look)).performClick();
        waitFor("the claim", () -> !dialog.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        int userId = store.userByMobile("13800000001").id;
        assertNotNull(store.claimOf(userId, store.coupons.keySet().iterator().next()));
    }

    @Test
    public void aLapsedTokenAsksForLoginAgain() {
        guideSeen();
        logIn("13800000001", "abc123");
        // Clearing the server's tokens makes the saved token unknown, so this start sends the user
        // back to login.
        store.tokens.clear();
        MainActivity again = start(MainActivity.class, null);
        waitFor("the login screen", () -> startedIntent(again, AccountLoginAct.class) != null);
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() {
        guideSeen();
        // Version 2 named 1.1 with a four-byte package body; the downloaded file's length of 4
        // below shows the bytes came from this store.
        store.setAppVersion(2, "1.1", "修复问题", 0, new byte[] {'P', 'K', 3, 4});
        MainActivity main = start(MainActivity.class, null);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "1.1"));
        ((Button) dialog.findViewById(android.R.id.button1)).performClick();
        Intent[] install = new Intent[1];
        // Each getNextStartedActivity call consumes one intent, so the loop skips any earlier
        // starts until the unknown-sources settings screen appears.
        waitFor("the install step", () -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(install[0].getAction()));
        assertTrue(new java.io.File(install[0].getStringExtra("apkPath")).length() == 4);
    }
}
