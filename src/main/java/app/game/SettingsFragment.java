/*
 * Runs the settings screen: it loads the host activity's preferences, checks them for a stored
 * purchase marker and, only when the marker is missing, creates a billing client and starts
 * binding to the store's billing service. onCreateView builds the layout from the same
 * preferences: the chosen card and background strokes, the sound, timer and moves switches and the
 * nickname. It also wires a listener to each button. onCreate must run first because it sets prefs
 * and purchased, which onCreateView reads. resetPurchase writes the marker back and removes the
 * host's ads, and onDestroy tears down any billing client that onCreate created.
 */
package app.game;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import billing.BillingServiceConnection;
import billing.BroadcastManager;
import billing.PurchasesReceiver;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.ads.gl0;
import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.R;
import app.listeners.ClickHandler;
import logging.BillingEvents;
import purchases.PurchasesListener;
import ui.ViewClickListener;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class SettingsFragment extends androidx.fragment.app.Fragment {


    /**
     * The host activity's private preferences (mode 0), or null if the fragment had no activity
     * when onCreate ran; every read below falls back to a default in that case.
     */
    public SharedPreferences prefs;
    /**
     * Null when the host is not a MainActivity, and then resetPurchase skips all of the ad
     * teardown and the marker write.
     */
    public MainActivity activity;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Stays null when a purchase was already stored at onCreate, which is why onDestroy checks it
     * before closing anything.
     */
    public BillingClientImpl billingClient;
    public final PurchasesListener purchaseListener = new PurchasesListener(this);
    /**
     * True only when the stored marker equals the expected literal; onCreateView uses it to
     * relabel the buy button.
     */
    public boolean purchased;


    /**
     * For each choice group, the selected option's stroke gets alpha 1 and the others get 0, so
     * exactly one stroke per group is visible.
     */
    public ImageView card1Stroke;
    public ImageView card2Stroke;
    public ImageView bg1Stroke;
    public ImageView bg2Stroke;
    public ImageView bg3Stroke;
    public SwitchCompat soundSwitch;
    public SwitchCompat movesSwitch;
    public SwitchCompat timerSwitch;

    public Button buyButton;
    public Button removeAdsButton;

    /**
     * Stores the purchase marker that onCreate() checks, disables the remove-ads button, and tears down
     * the activity's ads: the banner controller is destroyed, the interstitial is cleared and the
     * banner view is hidden.
     */
    public final void resetPurchase() {
        View buyButton = this.buyButton;
        if (buyButton != null) {
            // The update is posted to the button's message queue, so it runs later on the main
            // thread rather than inside this call.
            buyButton.post(new ViewUpdateTask(3, this));
        }
        View removeAdsButton = this.removeAdsButton;
        if (removeAdsButton != null) {
            removeAdsButton.setEnabled(false);
        }
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            AdView adController = mainActivity.adView;
            if (adController != null) {
                adController.destroy();
            }
            // Dropping the activity's interstitial reference leaves it with no loaded
            // interstitial.
            mainActivity.interstitialAd = null;
            SharedPreferences sharedPreferences = mainActivity.preferences;
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    // This key and value must match the literals in onCreate() exactly, or the purchase
                    // is not recognised the next time the screen is created.
                    SharedPreferences.Editor putString = editor.putString("hgyf6575hfkdfk758459jfk", "jdrhuidf7857587ujfjf848994jfj");
                    if (putString != null) {
                        // apply() writes to disk in the background, but later getString calls on
                        // these preferences already see the new value.
                        putString.apply();
                    }
                }
            }
            View bannerAd = mainActivity.bannerLayout;
            if (bannerAd != null) {
                // 8 is View.GONE, so the banner area is taken out of the layout instead of only
                // turning invisible.
                bannerAd.setVisibility(8);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity hostActivity = getActivity();
        SharedPreferences sharedPreferences = hostActivity != null ? hostActivity.getPreferences(0) : null;
        this.prefs = sharedPreferences;

        FragmentActivity activity = getActivity();
        this.activity = activity instanceof MainActivity ? (MainActivity) activity : null;

        SharedPreferences preferences = this.prefs;
        String storedValue = preferences != null ? preferences.getString("hgyf6575hfkdfk758459jfk", null) : null;
        // Calling equals on the literal means a missing key, read as null, simply yields false.
        boolean flag = "jdrhuidf7857587ujfjf848994jfj".equals(storedValue);
        this.purchased = flag;

        // The billing connection is only started while no purchase is stored
        if (!flag) {
            Context context = requireContext();
            PurchasesListener purchaseListener = this.purchaseListener;
            if (purchaseListener == null) {
                throw new IllegalArgumentException(
                    "Please provide a valid listener for purchases updates.");
            }
            BillingClientImpl client = new BillingClientImpl(context, purchaseListener);
            this.billingClient = client;
            BillingSetupListener setupListener = new BillingSetupListener(this);
            // Every branch below except a successful bind calls setupListener.a itself with a
            // result; after a successful bind, the listener is only held by the
            // BillingServiceConnection built for it.
            if (client.y()) {
                com.google.android.gms.internal.play_billing.u_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                client.p.j(BillingEvents.success(6));
                setupListener.a(com.android.billingclient.api.f_2.h);
            } else {
                int i = 1;
                // State 1 means a connection is already in progress. State 3 means the client was
                // closed, and onDestroy() leaves it in that state, so a closed client is reported as
                // failed instead of being reopened.
                if (client.k == 1) {
                    com.google.android.gms.internal.play_billing.u_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                    gl0 events = client.p;
                    BillingResult result = com.android.billingclient.api.f_2.d;
                    events.i(BillingEvents.failure(37, 6, result));
                    setupListener.a(result);
                } else if (client.k == 3) {
                    com.google.android.gms.internal.play_billing.u_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    gl0 events = client.p;
                    BillingResult result = com.android.billingclient.api.f_2.i;
                    events.i(BillingEvents.failure(38, 6, result));
                    setupListener.a(result);
                } else {
                    // Setting the state to 1 before registering and binding means a second connect
                    // attempt on this client would take the "already connecting" branch; every
                    // failure path further down resets it to 0.
                    client.k = 1;
                    BroadcastManager manager = client.n;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                    PurchasesReceiver receiver = (PurchasesReceiver) manager.receiver;
                    Context receiverContext = (Context) manager.context;
                    // The registered flag keeps the same receiver from being registered twice for
                    // the purchase-update actions.
                    if (!receiver.registered) {
                        int androidAPIVersion = Build.VERSION.SDK_INT;
                        BroadcastManager owner = receiver.manager;
                        // From API 33, registerReceiver takes an export flag; 2 is
                        // Context.RECEIVER_EXPORTED, and older versions use the overload without
                        // flags.
                        if (androidAPIVersion >= 33) {
                            receiverContext.registerReceiver((PurchasesReceiver) owner.receiver, filter, 2);
                        } else {
                            receiverContext.registerReceiver((PurchasesReceiver) owner.receiver, filter);
                        }
                        receiver.registered = true;
                    }
                    com.google.android.gms.internal.play_billing.u_2.d("BillingClient", "Starting in-app billing setup.");
                    client.r = new BillingServiceConnection(client, setupListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Only the first service that resolves for the bind action within the store
                    // package is considered.
                    List<ResolveInfo> listResolveInfoService = client.o.getPackageManager().queryIntentServices(intent, 0);
                    if (listResolveInfoService != null && !listResolveInfoService.isEmpty()) {
                        ServiceInfo serviceInfo = listResolveInfoService.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packagename = serviceInfo.packageName;
                            String serviceinfoname = serviceInfo.name;
                            // Binding is attempted only when the resolved service belongs to the
                            // expected package and has a class name; otherwise the failure is
                            // logged.
                            if ("com.android.vending".equals(packagename) && serviceinfoname != null) {
                                ComponentName componentname = new ComponentName(packagename, serviceinfoname);
                                Intent intent2 = new Intent(intent);
                                intent2.setComponent(componentname);
                                intent2.putExtra("playBillingLibraryVersion", client.l);
                                // Flag 1 is Context.BIND_AUTO_CREATE. On success the method
                                // returns with state still 1 and without calling setupListener
                                // directly.
                                if (client.o.bindService(intent2, client.r, 1)) {
                                    com.google.android.gms.internal.play_billing.u_2.d("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                com.google.android.gms.internal.play_billing.u_2.e("BillingClient", "Connection to Billing service is blocked.");
                                // The failure code starts at 1 and becomes 39 when the bind is
                                // refused, 40 for a service in the wrong package and 41 when
                                // nothing resolves. A null serviceInfo leaves it at 1; the code
                                // goes to BillingEvents.failure below.
                                i = 39;
                            } else {
                                com.google.android.gms.internal.play_billing.u_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                i = 40;
                            }
                        }
                    } else {
                        i = 41;
                    }
                    // Resetting to 0 after any failure lets a later connect attempt on this client
                    // start again instead of being refused as already in progress.
                    client.k = 0;
                    com.google.android.gms.internal.play_billing.u_2.d("BillingClient", "Billing service unavailable on device.");
                    gl0 events = client.p;
                    BillingResult result = com.android.billingclient.api.f_2.c;
                    events.i(BillingEvents.failure(i, 6, result));
                    setupListener.a(result);
                }
            }
        }
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        this.buyButton = (Button) inflate.findViewById(R.id.btnBuy);
        this.removeAdsButton = (Button) inflate.findViewById(R.id.btnRemoveAds);
        // purchased is set in onCreate(), so onCreate() has to run before this.
        if (this.purchased) {
            TextView textView = this.buyButton;
            if (textView != null) {
                // Only the label changes here; the button stays enabled.
                textView.setText("Purchased");
            }
        }

        //RATING
        Button rateButton = inflate.findViewById(R.id.btnRate);
        rateButton.setOnClickListener(new ViewClickListener(2, this));

        //CONTACT
        Button contactButton = inflate.findViewById(R.id.btnContact);
        contactButton.setOnClickListener(new ActionClickListener(2, this));

        //APPS
        Button moreAppsButton = inflate.findViewById(R.id.btnApps);
        moreAppsButton.setOnClickListener(new ClickActionListener(2, this));

        //CARDS & BACKGROUNDS
        ClickHandler clickHandler = new ClickHandler(4, this);
        ActionClickListener3 actionClickListener = new ActionClickListener3(3, this);
        card1Stroke = inflate.findViewById(R.id.ivCard1Stroke);
        card2Stroke = inflate.findViewById(R.id.ivCard2Stroke);

        if (card1Stroke != null) {
            card1Stroke.setOnClickListener(clickHandler);
        }
        if (card2Stroke != null) {
            card2Stroke.setOnClickListener(clickHandler);
        }
        bg1Stroke = (ImageView) inflate.findViewById(R.id.ivBG1Stroke);
        bg2Stroke = (ImageView) inflate.findViewById(R.id.ivBG2Stroke);
        bg3Stroke = (ImageView) inflate.findViewById(R.id.ivBG3Stroke);

        if (bg1Stroke != null) {
            bg1Stroke.setOnClickListener(actionClickListener);
        }
        if (bg2Stroke != null) {
            bg2Stroke.setOnClickListener(actionClickListener);
        }
        if (bg3Stroke != null) {
            bg3Stroke.setOnClickListener(actionClickListener);
        }

        SharedPreferences cardPrefs = this.prefs;
        // With no prefs or no stored key, card and background both default to option 1.
        int card = cardPrefs != null ? cardPrefs.getInt("settings_card", 1) : 1;
        SharedPreferences bgPrefs = this.prefs;
        int bg = bgPrefs != null ? bgPrefs.getInt("settings_bg", 1) : 1;

        // Any card value other than 1 selects card 2.
        if (card == 1) {
            View strokeView = this.card1Stroke;
            if (strokeView != null) {
                strokeView.setAlpha(1.0F);
            }
            strokeView = this.card2Stroke;
            if (strokeView != null) {
                strokeView.setAlpha(0.0F);
            }
        } else {
            View strokeView = this.card1Stroke;
            if (strokeView != null) {
                strokeView.setAlpha(0.0F);
            }
            strokeView = this.card2Stroke;
            if (strokeView != null) {
                strokeView.setAlpha(1.0F);
            }
        }

        // Values 1 and 2 pick backgrounds 1 and 2; any other value, such as 0 or 7, highlights
        // background 3.
        switch (bg) {
            case 1: {
                View strokeView = this.bg1Stroke;
                if (strokeView != null) {
                    strokeView.setAlpha(1.0F);
                }
                strokeView = this.bg2Stroke;
                if (strokeView != null) {
                    strokeView.setAlpha(0.0F);
                }
                strokeView = this.bg3Stroke;
                if (strokeView != null) {
                    strokeView.setAlpha(0.0F);
                }
                break;
            }
            case 2: {
                View strokeView = this.bg1Stroke;
                if (strokeView != null) {
                    strokeView.setAlpha(0.0F);
                }
                strokeView = this.bg2Stroke;
                if (strokeView != null) {
                    strokeView.setAlpha(1.0F);
                }
                strokeView = this.bg3Stroke;
                if (strokeView != null) {
                    strokeView.setAlpha(0.0F);
                }
                break;
            }
            default: {
                View strokeView = this.bg1Stroke;
                if (strokeView != null) {
                    strokeView.setAlpha(0.0F);
                }
                strokeView = this.bg2Stroke;
                if (strokeView != null) {
                    strokeView.setAlpha(0.0F);
                }
                strokeView = this.bg3Stroke;
                if (strokeView != null) {
                    strokeView.setAlpha(1.0F);
                }
            }
        }
        //PLAYER NAME
        TextView nicknameView = inflate.findViewById(R.id.tvNickname);
        // The nickname falls back to the literal text "null" when the host is not a MainActivity,
        // it has no player, the player has no nickname, or an IllegalStateException is thrown.
        try {
            String nickname;
            FragmentActivity vAct = getActivity();
            MainActivity mainActivity = vAct instanceof MainActivity ? (MainActivity) vAct : null;
            Player player = mainActivity != null ? mainActivity.player : null;
            if (player != null) {
                String playerNickname = player.getNickname();
                nickname = playerNickname != null ? playerNickname : "null";
            } else {
                nickname = "null";
            }
            nicknameView.setText(nickname);

        } catch (IllegalStateException e)
        {
            nicknameView.setText("null");
        }

        //SOUND, TIMER & MOVES
        this.soundSwitch = inflate.findViewById(R.id.swSound);
        this.movesSwitch = inflate.findViewById(R.id.swMoves);
        this.timerSwitch = inflate.findViewById(R.id.swTimer);

        SwitchCompat vSwitch = this.soundSwitch;
        if (vSwitch != null) {
            SharedPreferences sPref = this.prefs;
            // Defaults when the key or the prefs are missing: sound off, timer on, moves on.
            vSwitch.setChecked(sPref != null ? sPref.getBoolean("sounds_on", false) : false);
        }
        SwitchCompat vtSwitch = this.timerSwitch;
        if (vtSwitch != null) {
            SharedPreferences sPref = this.prefs;
            vtSwitch.setChecked(sPref != null ? sPref.getBoolean("timer_on", true) : true);
        }
        SwitchCompat vmSwitch = this.movesSwitch;
        if (vmSwitch != null) {
            SharedPreferences sPref = this.prefs;
            vmSwitch.setChecked(sPref != null ? sPref.getBoolean("moves_on", true) : true);
        }

        Button soundButton = inflate.findViewById(R.id.btnSounds);
        soundButton.setOnClickListener(new app.game.ClickHandler(1, this));

        Button timerButton = inflate.findViewById(R.id.btnTimer);
        timerButton.setOnClickListener(new TimerToggleListener(this));

        Button movesButton = inflate.findViewById(R.id.btnMoves);
        movesButton.setOnClickListener(new MenuClickListener(1, this));

        //BACK
        View backView = inflate.findViewById(R.id.ivBack);
        // The back listener is attached only when the layout actually contains the view.
        if (backView != null) {
            backView.setOnClickListener(new ActionClickListener2(3, this));
        }
        return inflate;
    }


    /**
     * Ends the billing connection and leaves the client in state 3 (closed) even if a step throws.
     * onCreate() therefore always builds a new client rather than reusing one.
     */
    @Override
    public final void onDestroy() {
        BillingClientImpl client = this.billingClient;
        if (client != null) {
            // The end of the connection is logged as an event before any teardown step runs.
            client.p.j(BillingEvents.success(12));

            try {
                // The purchase-update broadcast receiver is unregistered before the service
                // connection is detached.
                client.n.unregister();
                if (client.r != null) {
                    BillingServiceConnection connection = client.r;
                    // Both fields change under the connection's lock, so code that reads them
                    // under the same lock sees them change together.
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }
                // The service is unbound only when both the connection and client.q are set, but
                // client.q is cleared either way.
                if (client.r != null && client.q != null) {
                    com.google.android.gms.internal.play_billing.u_2.d("BillingClient", "Unbinding from service.");
                    client.o.unbindService(client.r);

                    client.r = null;
                }
                client.q = null;

                ExecutorService executor = client.C;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones, and the
                    // reference is cleared so the executor is not used again.
                    executor.shutdownNow();
                    client.C = null;
                }
            } catch (Exception exception) {
                // Exceptions are logged and not rethrown, so super.onDestroy() still runs after a
                // failed teardown.
                com.google.android.gms.internal.play_billing.u_2.f("BillingClient", "There was an exception while ending connection!", exception);
            } finally {
                client.k = 3;
            }
        }
        super.onDestroy();
    }
}
