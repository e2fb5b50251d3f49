/*
 * Checks the settings, info and purchase screens of MainActivity under Robolectric. It taps real
 * views, then reads SharedPreferences, view state, started intents, toasts and printed output.
 * Each test gets a fresh activity from start(), and every tap idles the main looper so fragment
 * transactions and posted work finish before the asserts. One test then plays a game, because the
 * game screen reads the chosen card back, background and timer setting.
 */
package app.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * Preference key checked before and after a purchase.
     */
    private static final String AD_FREE = "hgyf6575hfkdfk758459jfk";
    private MainActivity act;
    private SharedPreferences prefs;

    @Before
    public void start() {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // getPreferences(0) opens the activity's private preference file, the one the settings
        // screen writes to.
        prefs = act.getPreferences(0);
    }

    private static void idle() {
        // Runs every task already due without moving the clock forward.
        shadowOf(getMainLooper()).idle();
    }

    private Fragment top() {
        List<Fragment> f = act.getSupportFragmentManager().getFragments();
        // The newest fragment is the last one in the manager's list.
        return f.get(f.size() - 1);
    }

    /**
     * The view type is inferred from the caller; a wrong type throws ClassCastException where the
     * result is used.
     */
    private static <T extends View> T tap(View root, int id) {
        T v = root.findViewById(id);
        v.performClick();
        idle();
        return v;
    }

    private SettingsFragment openSettings() {
        tap(act.findViewById(R.id.flMain), R.id.ivGear);
        return (SettingsFragment) top();
    }

    /**
     * The colour comes from the root's ColorDrawable. The texture comes from ivBGTexture, found
     * through getRootView() so the whole window is searched and not only root.
     */
    private void assertBackground(View root, int colour, int texture) {
        assertEquals(act.getColor(colour), ((ColorDrawable) root.getBackground()).getColor());
        ImageView iv = root.getRootView().findViewById(R.id.ivBGTexture);
        assertEquals(texture, shadowOf(iv.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsAreStoredAndUsedByTheNextGame() {
        SettingsFragment f = openSettings();
        // A second gear tap while settings is open must not stack another settings fragment.
        tap(act.findViewById(R.id.flMain), R.id.ivGear);
        assertEquals(1, act.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof SettingsFragment).count());
        View v = f.requireView();
        // With no player, the label shows "null", as String.valueOf gives for a null nickname.
        String nick = act.player == null ? null : act.player.getNickname();
        assertEquals(String.valueOf(nick), ((TextView) v.findViewById(R.id.tvNickname)).getText().toString());

        // Choosing card back 2 stores 2 and moves the highlight: the chosen stroke becomes fully
        // opaque and the other transparent.
        tap(v, R.id.ivCard2Stroke);
        assertEquals(2, prefs.getInt("settings_card", 0));
        assertEquals(1f, f.card2Stroke.getAlpha(), 0f);
        assertEquals(0f, f.card1Stroke.getAlpha(), 0f);
        tap(v, R.id.ivBG3Stroke);
        assertEquals(3, prefs.getInt("settings_bg", 0));
        assertBackground(act.findViewById(R.id.flMain), R.color.bg_3, R.drawable.bg_green);
        // Each switch toggles once: sounds goes on, timer and moves go off, in preferences and on
        // the switches alike.
        tap(v, R.id.btnSounds);
        tap(v, R.id.btnTimer);
        tap(v, R.id.btnMoves);
        assertTrue(prefs.getBoolean("sounds_on", false) && f.soundSwitch.isChecked());
        assertFalse(prefs.getBoolean("timer_on", true) || f.timerSwitch.isChecked());
        assertFalse(prefs.getBoolean("moves_on", true) || f.movesSwitch.isChecked());

        tap(v, R.id.ivBack);
        assertFalse(top() instanceof SettingsFragment);
        // Gives every media source an empty MediaInfo, so the shadow player accepts the game's
        // sounds.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        tap(act.findViewById(R.id.flMain), R.id.btnPlay);
        View game = top().requireView();
        // The new game shows card back 2 on the stock and the green background, and hides the
        // timer.
        assertEquals(R.drawable.card_back_2, shadowOf(((ImageView) game.findViewById(R.id.ivStock)).getDrawable()).getCreatedFromResId());
        assertBackground(game.findViewById(R.id.clRoot), R.color.bg_3, R.drawable.bg_green);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.clTimer).getVisibility());
    }

    @Test
    public void backgroundsAndCardChoices() {
        SettingsFragment f = openSettings();
        View v = f.requireView();
        // Choosing the first options leaves both keys absent rather than storing 1, and the main
        // screen shows background 1.
        tap(v, R.id.ivBG1Stroke);
        tap(v, R.id.ivCard1Stroke);
        assertFalse(prefs.contains("settings_bg") || prefs.contains("settings_card"));
        View main = act.findViewById(R.id.flMain);
        assertBackground(main, R.color.bg_1, R.drawable.bg_grey);

        // commit() writes synchronously; a stored 7 for the background makes option 3 the
        // highlighted one when the screen reopens.
        prefs.edit().putInt("settings_bg", 7).putInt("settings_card", 2).commit();
        tap(v, R.id.ivBack);
        f = openSettings();
        // The two selected strokes at alpha 1 sum to 2, and the three others sum to 0.
        assertEquals(2f, f.bg3Stroke.getAlpha() + f.card2Stroke.getAlpha(), 0f);
        assertEquals(0f, f.bg1Stroke.getAlpha() + f.bg2Stroke.getAlpha() + f.card1Stroke.getAlpha(), 0f);
    }

    @Test
    public void rateContactAndMoreApps() {
        View v = openSettings().requireView();
        // Rate opens the store page through its market URI.
        tap(v, R.id.btnRate);
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals("market://details?id=com.obbelix.app.spidermate", i.getDataString());
        tap(v, R.id.btnContact);
        i = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("SpiderMate - Android", i.getStringExtra(Intent.EXTRA_SUBJECT));
        tap(v, R.id.btnApps);
        assertTrue(shadowOf(act).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so
        // contact and apps fall back to toasts.
        shadowOf(act.getApplication()).checkActivities(true);
        tap(v, R.id.btnContact);
        assertEquals("Could not open Email app", ShadowToast.getTextOfLatestToast());
        tap(v, R.id.btnApps);
        assertEquals("Could not open the Play Store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoScreenAndItsBackArrow() {
        tap(act.findViewById(R.id.flMain), R.id.ivInfo);
        Fragment info = top();
        assertTrue(info instanceof InfoFragment);
        tap(info.requireView(), R.id.ivBack);
        assertFalse(top() instanceof InfoFragment);
    }

    @Test
    public void removeAdsRunsThroughTheStoresBillingServiceUnpaid() throws Exception {
        // A resolvable service for the billing bind intent, plus a Binder for its component, lets
        // the billing client bind without a real store.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = "com.android.vending";
        ri.serviceInfo.name = "Billing";
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(bind, ri);
        shadowOf(act.getApplication()).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "Billing"), new Binder());
        SettingsFragment f = openSettings();
        // Runs an empty task through C and waits for it, then idles, before the button is checked.
        f.billingClient.C.submit(() -> null).get();
        idle();
        assertTrue(f.removeAdsButton.isEnabled());
        // System.out is swapped to capture the printed response and restored in finally, so a
        // failing tap cannot leave it redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            tap(f.requireView(), R.id.btnRemoveAds);
        } finally {
            System.setOut(out);
        }
        // An unfinished purchase with response code 1 stores nothing and leaves the banner
        // visible.
        assertTrue(printed.toString().contains("purchase not completed Response Code: 1"));
        assertFalse(prefs.contains(AD_FREE));
        assertEquals(View.VISIBLE, act.bannerLayout.getVisibility());

        // reportPurchase(1) stores the ad-free value, relabels the button and hides the banner.
        f.billingClient.reportPurchase(1);
        idle();
        assertEquals("jdrhuidf7857587ujfjf848994jfj", prefs.getString(AD_FREE, null));
        assertEquals("Purchased", f.buyButton.getText().toString());
        assertEquals(View.GONE, act.bannerLayout.getVisibility());
        tap(f.requireView(), R.id.ivBack);
        // After a purchase the reopened screen has no billing client and shows the purchased label
        // from the start.
        f = openSettings();
        assertNull(f.billingClient);
        assertEquals("Purchased", f.buyButton.getText().toString());
    }
}
