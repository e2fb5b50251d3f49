/*
 * Builds MainActivity under Robolectric and drains the main looper so the ad loads have reported.
 * It then checks the fallback banner and the click on it, both when the store intent resolves and
 * when no activity can take it.
 */
package com.obbelix.app.spidermate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Without the ad-free marker: the banner shows, its failed load leaves the local ad, which opens
 * the store page it advertises, and the interstitial's failed load leaves none.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void theBannerFallsBackToTheLocalAdThatOpensItsStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work queued on the main looper, so the ad callbacks have run before any view is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.bannerLayout.getVisibility());
        assertEquals(1F, activity.localAdView.getAlpha(), 0F);
        assertNull(activity.interstitialAd);

        activity.localAdView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.obbelix.widget.stickynotes", store.getDataString());

        // With activity checking on, Robolectric's shadow application refuses intents that no
        // activity resolves, so this second click takes the failure path that shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.localAdView.performClick();
        assertEquals("Could not open the Play Store", ShadowToast.getTextOfLatestToast());
    }
}
