/*
 * Robolectric tests for the pro-feature unlock flow, the premium dialog requests, the banner
 * container's show and hide, and the ad loaders' load states. The unlock tests write the
 * "pro_feature" preferences directly, for example to move the unlock time into the past. Premium
 * dialog requests are run through LauncherModel's worker looper and then the main looper, so
 * runRequests idles both in that order. The loader tests set each loader's state field by hand,
 * then send handler messages 1000 and 1001 or call the listeners' onAdsLoaded, and check the
 * states and the success times stored in the "charging_version_name" preferences.
 */
package com.s8.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.s8.launcher.LauncherModel;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsProLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file ProFeatureManager uses for unlock time, saved key and unlocked
     * features.
     */
    private final SharedPreferences pro = app.getSharedPreferences("pro_feature", 0);

    @Test
    public void unlockTakesTwoStepsAndBroadcastsOnTheFirst() {
        assertFalse(ProFeatureManager.isUnlocked(app, "pref_drawer_folders"));
        // Saving the key and recording the time together open the unlock window.
        ProFeatureManager.saveUnlockKey(app, "pref_drawer_folders");
        ProFeatureManager.recordUnlockTime(app);
        // The first verify returns false but broadcasts UNLOCK_SUC_INTENT carrying the package in
        // extra_unlock_pkg; the feature stays locked.
        assertFalse(ProFeatureManager.verifyUnlock(app, "some.pkg"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.s8.launcher.UNLOCK_SUC_INTENT", sent.get(sent.size() - 1).getAction());
        assertEquals("some.pkg", sent.get(sent.size() - 1).getStringExtra("extra_unlock_pkg"));
        assertFalse(ProFeatureManager.isUnlocked(app, "pref_drawer_folders"));
        // The second verify inside the window succeeds and unlocks the saved feature; a third
        // returns false, so the key is used up.
        assertTrue(ProFeatureManager.verifyUnlock(app, "some.pkg"));
        assertTrue(ProFeatureManager.isUnlocked(app, "pref_drawer_folders"));
        assertFalse(ProFeatureManager.verifyUnlock(app, "some.pkg"));
    }

    @Test
    public void unlockWindowClosesAfterTwentyMinutes() {
        ProFeatureManager.saveUnlockKey(app, "pref_drawer_folders");
        // Unlock time set to twenty minutes and one second ago, just past the window.
        pro.edit().putLong("unlock_time", System.currentTimeMillis() - 20 * 60 * 1000 - 1000).commit();
        assertFalse(ProFeatureManager.verifyUnlock(app, "some.pkg"));
        // An expired verify clears the saved key to "" and sends no broadcast.
        assertEquals("", pro.getString("saving_unlock_key", null));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    /**
     * Queues each key in order, runs what the worker looper has due within the next 150 ms, then
     * idles the main looper to show any dialog that work posted.
     */
    private void runRequests(String... keys) {
        for (String key : keys) {
            ProFeatureManager.getInstance().requestPremiumDialog(key);
        }
        shadowOf(LauncherModel.getWorkerLooper()).idleFor(Duration.ofMillis(150));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void premiumDialogShowsOnlyForTheLastKeyWhenItIsALockedProFeature() {
        // Starts an activity first, as the dialog requests in this test rely on one running.
        Robolectric.buildActivity(Activity.class).setup();
        // Only the last key counts: drawer_menu comes last, so no dialog appears even though a
        // locked pro feature was requested before it.
        runRequests("pref_drawer_folders", "drawer_menu");
        assertNull(ShadowDialog.getLatestDialog());
        // Reversed, the locked pref_drawer_folders comes last and a dialog is shown.
        runRequests("drawer_menu", "pref_drawer_folders");
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        // Marking the feature unlocked in preferences means a new request shows nothing, so the
        // latest dialog is still the dismissed one.
        pro.edit().putBoolean("pref_drawer_folders", true).commit();
        runRequests("pref_drawer_folders");
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerIsVisibleWhileShowingAndGoneAfterHiding() {
        BannerAdContainerView banner = new BannerAdContainerView(app);
        banner.setVisibility(View.GONE);
        // show() makes the banner visible at once, even from GONE.
        banner.show();
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // hide() leaves the banner visible while it runs; one second later it is GONE and its
        // children are removed.
        banner.hide();
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void message1001ReturnsRunningLoadsToIdleAndLeavesFinishedOnes() {
        // FbAdLoader is taken from getInstance, the other loaders are new objects.
        FbAdLoader fb = FbAdLoader.getInstance(app);
        AnAdLoader an = new AnAdLoader();
        AxAdLoader ax = new AxAdLoader();
        BbAdLoader bb = new BbAdLoader();
        fb.loadState = FbLoadState.LOADING;
        an.loadState = AnLoadState.LOADING;
        ax.loadState = AxLoadState.LOADED;
        bb.loadState = BbLoadState.LOADING;
        // The banner loader's state is a static field, shared by every banner loader.
        FbBannerAdLoader.loadState = FbBannerLoadState.LOADING;
        Handler[] handlers = {new FbAdHandler(fb), new AnAdHandler(an), new AxAdHandler(ax), new BbAdHandler(bb), new FbBannerHandler()};
        for (Handler h : handlers) {
            // Message 1000 leaves the states as they were; fb is still LOADING afterwards.
            h.sendEmptyMessage(1000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FbLoadState.LOADING, fb.loadState);
        for (Handler h : handlers) {
            // Message 1001 moves each LOADING state to IDLE, while the LOADED ax loader keeps its
            // state.
            h.sendEmptyMessage(1001);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FbLoadState.IDLE, fb.loadState);
        assertEquals(AnLoadState.IDLE, an.loadState);
        assertEquals(AxLoadState.LOADED, ax.loadState);
        assertEquals(BbLoadState.IDLE, bb.loadState);
        assertEquals(FbBannerLoadState.IDLE, FbBannerAdLoader.loadState);
    }

    @Test
    public void finishedLoadsAreMarkedAndTheirTimeRecorded() {
        FbAdLoader fb = FbAdLoader.getInstance(app);
        AnAdLoader an = new AnAdLoader();
        AxAdLoader ax = new AxAdLoader();
        BbAdLoader bb = new BbAdLoader();
        // Each listener's onAdsLoaded marks its loader LOADED and stores the current time under
        // that loader's key.
        new FbAdLoadListener(fb, app).onAdsLoaded();
        new FbBannerLoadListener(FbBannerAdLoader.getInstance(app), app).onAdsLoaded();
        new AnAdLoadListener(an, app).onAdsLoaded();
        new AxAdLoadListener(ax, app).onAdsLoaded();
        new BbAdLoadListener(bb, app).onAdsLoaded();
        assertEquals(FbLoadState.LOADED, fb.loadState);
        assertEquals(FbBannerLoadState.LOADED, FbBannerAdLoader.loadState);
        assertEquals(AnLoadState.LOADED, an.loadState);
        assertEquals(AxLoadState.LOADED, ax.loadState);
        assertEquals(BbLoadState.LOADED, bb.loadState);
        SharedPreferences times = app.getSharedPreferences("charging_version_name", 0);
        for (String key : new String[]{"pref_fb_ad_recent_suc_time", "pref_fb_ad_recent_banner_suc_time",
                "pref_an_ad_recent_suc_time", "pref_ax_ad_recent_suc_time", "pref_bb_ad_recent_suc_time"}) {
            // The default -1 shows a missing key; a stored time is greater than zero.
            assertTrue(key, times.getLong(key, -1) > 0);
        }
    }
}
