/*
 * Hosts the game's one screen. It restores the saved background and sets up banner and
 * interstitial ads unless a stored preference marks the app ad-free. It wires the three overlay
 * cards and their buttons, then opens a synced Realm for the current user or for an anonymously
 * logged-in one. Once setupRealm receives a Realm, the activity keeps it with the player and gives
 * live "playing now" and history queries to the main fragment. Game and lookup screens are pushed
 * as fragments onto flMain with back-stack entries. The cards list and menuBackground are shared
 * by showCard, hideGameCard and findVisibleCard, so a new card appears only when none is showing.
 */
package com.obbelix.app.spidermate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.z10;
import com.google.android.gms.internal.ads.zj;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmFileException;
import io.realm.mongodb.App;
import io.realm.mongodb.AppConfiguration;
import io.realm.mongodb.Credentials;
import io.realm.mongodb.User;
import io.realm.mongodb.sync.SyncConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.ClickHandler;

import auth.LoginCallback;


import com.google.android.gms.ads.LoadAdError;

import x2.o2_2;
import x2.p2_2;
import x2.q2_2;
import x2.r2_2;
import x2.r_2;

import app.game.Attempt;
import app.game.Deck;
import app.game.InputStateTask;
import app.game.StatFormat;
import app.game.GameLookupFragment;
import app.game.Game;
import app.game.GameSaveTransaction;
import app.game.DeferredTask;
import app.game.RealmChangeHandler;
import app.game.GameShareClickListener;
import app.game.GamePlayClickListener;
import app.game.ClickActionListener;
import app.game.RealmOpenCallback;
import app.game.BannerAdListener;
import app.game.BackPressCallback;
import app.game.InterstitialContentCallback;
import app.game.PlayingNowListener;
import app.game.HistoryListener;
import app.game.GameFragment;
import app.game.ActionClickListener2;
import app.game.Player;
import app.game.ActionClickListener3;
import app.game.NavClickListener;

public final class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Ad unit id passed to InterstitialAd.load; it is fixed at construction.
     */
    public final String adUnitId;
    public SharedPreferences preferences;
    public InterstitialAd interstitialAd;
    /**
     * Set by setupRealm and closed in onDestroy. It stays null until a Realm has been handed over,
     * and openLookup and startGame check for that.
     */
    public Realm realm;
    /**
     * The fragment that was on top when onCreate ran, or null; every use in this class checks for
     * null first.
     */
    public MainFragment mainFragment;
    public AdView adView;
    /**
     * Backdrop behind the cards; showCard fades it in and hideGameCard fades it out.
     */
    public ConstraintLayout menuBackground;
    /**
     * Its GONE state doubles as the ad-free flag that loadInterstitialAd reads.
     */
    public ConstraintLayout bannerLayout;
    public ImageView localAdView;
    /**
     * Registered with the back-press dispatcher in onCreate and re-enabled in onResume.
     */
    public BackPressCallback backPressCallback;
    /**
     * Player record for userId. It comes from an async query in setupRealm, and startGame replaces
     * it with a new Player when it has become invalid.
     */
    public Player player;
    /**
     * "-1" stands for no signed-in user; setupRealm falls back to it whenever it gets a null user
     * or id.
     */
    public String userId = "-1";
    /**
     * Scanned in list order by findVisibleCard and indexed by showCard.
     */
    public final ArrayList<CardView> cards = new ArrayList<>();

    public MainActivity() {
        adUnitId = "ca-app-pub-0000000000000000/0000000000";
    }

    /**
     * Writes to standard output with a fixed "mylog " prefix, so these lines can be filtered
     * together.
     */
    public static void log(String str) {
        System.out.println("mylog ".concat(str));
    }

    /**
     * Returns the win rate as a percent of finished attempts, counting only status 1 (win) and
     * status 2 (give-up); status 0 attempts are ignored. It returns -1 when the attempt has no
     * game, 0 when there are no wins, and 100 when there are wins but no give-ups.
     */
    public static float calculateWinRate(Attempt attempt) {
        Game game = attempt.getGame();
        if (game == null) {
            return -1.0F;
        }
        int myWins = 0;
        for (Attempt attempt3 : game.getAttempts()) {
            if (attempt3.getStatus() == 1) {
                ++myWins;
                // The count can only turn negative after wrapping past Integer.MAX_VALUE, and that
                // case throws instead of producing a wrong rate.
                if (myWins < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        // Returning here keeps a game with no wins at 0. Otherwise a game with no finished
        // attempts would reach the 100 branch below.
        if (myWins == 0) {
            return 0.0F;
        }
        int myGiveups = 0;
        for (Attempt attempt2 : game.getAttempts()) {
            if (attempt2.getStatus() == 2) {
                ++myGiveups;
                if (myGiveups < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        // Example: 3 wins and 1 give-up give 3 * 100 / (3 + 1) = 75.
        return myGiveups == 0 ? 100.0F : myWins * 100.0F / (myWins + myGiveups);
    }

    /**
     * Opens a device-only Realm file named "local-realm" with no user, so setupRealm runs with
     * userId "-1". A RealmFileException is logged and shown as a toast, and realm stays unset.
     */
    public final void openLocalRealm() {
        log("opening local realm");
        RealmConfiguration config = new RealmConfiguration.Builder().name("local-realm").build();
        Realm.removeDefaultConfiguration();
        try {
            Realm realm;
            log("Successfully opened local realm");
            realm = Realm.getInstance(config);
            setupRealm(null, realm);
        } catch (RealmFileException ex) {
            log("could not open local realm : " + ((Object) ex.getMessage()));
            Toast.makeText(this, "Error loading realm database", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pops the top fragment only when the back stack has entries. FragmentManager.popBackStack is
     * asynchronous, so the fragment is removed after this method returns.
     */
    public final void popBackStack() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount == 0) {
            return;
        }
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Maps the stored "settings_bg" value to a base color and texture for values 1, 2 and 3. Any
     * other value leaves whatever the layout already shows.
     */
    public final void applyBackground(int background) {
        FrameLayout mainLayout = (FrameLayout) findViewById(R.id.flMain);
        ImageView bgTexture = (ImageView) findViewById(R.id.ivBGTexture);

        if (background == 1) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.bg_1, null));
            bgTexture.setImageResource(R.drawable.bg_grey);
        } else if (background == 2) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.bg_2, null));
            bgTexture.setImageResource(R.drawable.bg_red);
        } else if (background == 3) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.bg_3, null));
            bgTexture.setImageResource(R.drawable.bg_green);
        }
    }

    /**
     * If a card is already visible, it is hidden and nothing else is shown in this call; the
     * requested card appears only when no card was visible. index must be 0 to 2, the order the cards
     * are added in onCreate.
     */
    public final void showCard(int index) {
        kotlin.Unit unit;
        CardView gameInfo = findVisibleCard();
        if (gameInfo != null) {
            hideGameCard();
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit is non-null only when a visible card was just hidden, so this null check means
        // nothing was showing.
        if (unit == null) {
            CardView cardView = this.cards.get(index);

            {
                // The backdrop is made visible before it fades to full alpha over 300 ms, the same
                // duration as the card's scale-in, so both finish together.
                View view = this.menuBackground;
                if (view != null) view.setVisibility(View.VISIBLE);

                {
                    View view2 = this.menuBackground;
                    ViewPropertyAnimator viewPropertyAnimator = null;
                    if (view2 != null) {
                        ViewPropertyAnimator mt = view2.animate();
                        if (mt != null) {
                            ViewPropertyAnimator mt2 = mt.alpha(1.0F);
                            if (mt2 != null) {
                                viewPropertyAnimator = mt2.setDuration(300L);
                            }
                        }
                    }
                    if (viewPropertyAnimator != null) viewPropertyAnimator.start();
                }
            }
            // The card starts at scale 0 on both axes and grows to 1 around its pivot, which by
            // default is the view's center.
            cardView.setScaleX(0.0F);
            cardView.setScaleY(0.0F);
            cardView.setVisibility(View.VISIBLE);
            cardView.animate().scaleX(1.0F).setDuration(300L).start();
            cardView.animate().scaleY(1.0F).setDuration(300L).start();
        }
    }
    /**
     * Pushes a GameFragment for a new attempt. With a null game, a new Game is built from a new
     * Deck using the main fragment's suit count, given one attempt and saved asynchronously. With
     * a given game, a new attempt is appended to that game's attempts inside a synchronous write
     * transaction.
     */
    public final void startGame(Game game) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        // Returns when the top fragment is already a GameFragment, so a second game screen
        // is not added on top.
        if (kotlin.collections.CollectionsKt.lastOrNull(fragments) instanceof GameFragment) return;

        GameFragment f = new GameFragment();
        if (game == null) {
            MainFragment mainFragment = this.mainFragment;
            // Without a main fragment the new game uses 2 suits.
            int suits = mainFragment == null ? 2 : mainFragment.suits;
            RealmList<Attempt> attempts = new RealmList<>();
            Game newGame = new Game(new Deck(suits).encoded, suits, attempts, -1.0F);
            {
                Player player = this.player;
                // A Realm object that is no longer valid (deleted, or its Realm closed) cannot be
                // used, so it is replaced by a new Player for userId. A null player is left null.
                if (player != null && !player.isValid()) {
                    this.player = new Player(this.userId, "pl.local", null, null, 12, null);
                }
            }
            attempts.add(new Attempt(null, 0, newGame, null, 0, this.player, 0, 0, 0, 475, null));

            {
                Realm realm = this.realm;
                // The save runs on a background thread. The fragment gets the attempt from the
                // local unmanaged list, where it is the only entry.
                if (realm != null)
                    realm.executeTransactionAsync(new GameSaveTransaction(newGame));
            }
            f.attempt = attempts.first();
        } else {
            {
                Player player = this.player;
                if (player != null && !player.isValid()) {
                    this.player = new Player(this.userId, "pl.local", null, null, 12, null);
                }
            }

            Attempt attempt = new Attempt(null, 0, game, null, 0, this.player, 0, 0, 0, 475, null);

            Realm realm = this.realm;
            // Adding to a managed game's attempts list is a write, so it is wrapped in a
            // transaction on this thread and committed before the fragment receives the attempt.
            if (realm != null)
                realm.beginTransaction();

            game.getAttempts().add(attempt);

            if (realm != null)
                realm.commitTransaction();

            f.attempt = attempt;
        }
        FragmentManager gr_manager = getSupportFragmentManager();

        FragmentTransaction gr_transaction = gr_manager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so the game slides in on
        // open and slides out when popped.
        gr_transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        gr_transaction.add(R.id.flMain, f);
        // The back-stack entry lets popBackStack and back presses remove the game screen.
        gr_transaction.addToBackStack("game");
        gr_transaction.commit();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // Mode 0 is MODE_PRIVATE, and getPreferences uses a preferences file specific to this
        // activity.
        this.preferences = getPreferences(0);
        {
            SharedPreferences sharedPreferences = this.preferences;
            // Falls back to background 1 when nothing is stored.
            applyBackground(sharedPreferences != null ? sharedPreferences.getInt("settings_bg", 1) : 1);

            View findViewById = findViewById(R.id.clMenuBackground);
            this.menuBackground = (ConstraintLayout) findViewById;
            findViewById = findViewById(R.id.clBanner);
            this.bannerLayout = (ConstraintLayout) findViewById;

            View image = findViewById(R.id.ivLocalAd);
            this.localAdView = (ImageView) image;

            sharedPreferences = this.preferences;

            // Ad-free means the stored value under a fixed key equals a fixed string. A missing
            // value reads as null and counts as not ad-free.
            boolean isItAdFree = Intrinsics.areEqual(sharedPreferences != null ? sharedPreferences.getString("hgyf6575hfkdfk758459jfk", null) : null, "jdrhuidf7857587ujfjf848994jfj");

            if (isItAdFree) {
                ConstraintLayout clBanner = this.bannerLayout;
                // Hiding the banner with GONE (8) also makes loadInterstitialAd return early,
                // since it checks this visibility.
                if (clBanner != null) clBanner.setVisibility(8);
            } else {
                image = this.localAdView;
                if (image != null)
                    image.setOnClickListener(new app.game.ClickHandler(0, this));

                // Mobile Ads SDK initialization, skipped if already started or done
                r2_2 settingManager = r2_2.b();

                // Breaking out of the labeled block skips the rest of this setup and continues
                // with the banner request below.
                initialize:
                {
                    synchronized (settingManager.a) {
                        if (settingManager.c) break initialize;
                        if (settingManager.d) break initialize;

                        settingManager.c = true;
                    }
                    synchronized (settingManager.e) {
                        try {
                            settingManager.a(this);
                            settingManager.f.Z3(new q2_2(settingManager));
                            settingManager.f.V2(new gt());
                        } catch (RemoteException e) {
                            h20.h("MobileAdsSettingManager initialization failed", e);
                        }

                        zj.a(this);

                        if (((Boolean) il.a.d()).booleanValue() && ((Boolean) r_2.d.c.a(zj.Q8)).booleanValue()) {

                            h20.b("Initializing on bg thread");
                            z10.a.execute(new o2_2(settingManager, this));
                        } else if (((Boolean) il.b.d()).booleanValue() && ((Boolean) r_2.d.c.a(zj.Q8)).booleanValue()) {
                            z10.b.execute(new p2_2(settingManager, this));
                        } else {
                            h20.b("Initializing on calling thread");
                            settingManager.d(this);
                        }
                    }
                }

                this.adView = findViewById(R.id.adView);

                AdRequest adRequest = new AdRequest.Builder().build();

                AdView adView = this.adView;
                if (adView != null)
                    adView.loadAd(adRequest);

                if (adView != null)
                    adView.setAdListener(new BannerAdListener(this));

                // Interstitial loading starts here only on the ad-supported path.
                loadInterstitialAd();
            }
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            Fragment fr = kotlin.collections.CollectionsKt.lastOrNull(fragments);
            // Only a MainFragment on top is kept; any other fragment leaves this null.
            this.mainFragment = fr instanceof MainFragment ? (MainFragment) fr : null;
            // The order of these three adds fixes showCard's indices: 0 is the game menu, 1 the
            // game info and 2 the win card.
            ArrayList al = this.cards;
            findViewById = findViewById(R.id.cvGameMenu);
            al.add(findViewById);

            ArrayList al2 = this.cards;
            findViewById = findViewById(R.id.cvGameInfo);
            al2.add(findViewById);

            ArrayList al3 = this.cards;
            findViewById = findViewById(R.id.cvWin);
            al3.add(findViewById);

            ConstraintLayout gm_bg = this.menuBackground;

            if (gm_bg != null)
                gm_bg.setOnClickListener(new ClickActionListener(1, this));
            ((Button) findViewById(R.id.btnGiveup)).setOnClickListener(new ActionClickListener2(1, this));
            ((Button) findViewById(R.id.btnFriend)).setOnClickListener(new ClickHandler(2, this));
            ((Button) findViewById(R.id.btnRestart)).setOnClickListener(new ActionClickListener3(1, this));

            // One listener instance is shared by the three close icons.
            NavClickListener cl = new NavClickListener(1, this);
            ((ImageView) findViewById(R.id.ivCloseGameMenu)).setOnClickListener(cl);
            ((ImageView) findViewById(R.id.ivCloseGameInfo)).setOnClickListener(cl);
            ((ImageView) findViewById(R.id.ivCloseWinMenu)).setOnClickListener(cl);

            this.backPressCallback = new BackPressCallback(this);

            // Passing this activity as the owner ties the callback to its lifecycle: it is active
            // only while the activity is started and is removed on destroy.
            getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);

            // Realm.init has to run before any Realm or App object is created.
            Realm.init(this);
            App app = new App(new AppConfiguration.Builder("YOUR_REALM_APP_ID").build());
            User user1 = app.currentUser();
            // A cached logged-in user skips login, and the "_public" partition is opened
            // asynchronously. With no user, an anonymous login starts and its callback continues
            // from there.
            if (user1 != null) {
                log("user not null");

                SyncConfiguration r = new SyncConfiguration.Builder(user1, "_public").build();
                Realm.removeDefaultConfiguration();
                Realm.getInstanceAsync(r, new RealmOpenCallback(this, user1));
            } else {
                Credentials credentials = Credentials.anonymous();
                app.loginAsync(credentials, new LoginCallback(this));
            }
        }
    }

    /**
     * Closes the Realm held by this activity, destroys the banner and drops the interstitial
     * reference before the superclass teardown.
     */
    @Override
    public final void onDestroy() {

        Realm mongoRealm = this.realm;
        if (mongoRealm != null) {
            mongoRealm.close();
        }
        AdView adView = this.adView;
        if (adView != null) adView.destroy();

        this.interstitialAd = null;

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Turns the back-press callback back on whenever it is found disabled, so custom back
        // handling applies again each time the activity resumes. A null callback is skipped.
        Object obj = this.backPressCallback;
        boolean shouldEnable = false;

        if (obj != null) {
            androidx.activity.OnBackPressedCallback callback = (androidx.activity.OnBackPressedCallback) obj;
            if (!callback.isEnabled())
                shouldEnable = true;
        }
        if (shouldEnable) {
            androidx.activity.OnBackPressedCallback enabledCallback = (androidx.activity.OnBackPressedCallback) this.backPressCallback;
            if (enabledCallback != null) {
                enabledCallback.setEnabled(true);
            }
        }
    }

    /**
     * Hides the card that findVisibleCard returns. The backdrop fades to alpha 0 with
     * InputStateTask(2) as its start action and a DeferredTask holding the card as its end action,
     * while the card shrinks to scale 0 on both axes over the same 300 ms. Does nothing when no
     * card is visible.
     */
    public final void hideGameCard() {
        ViewPropertyAnimator viewPropertyAnimator;
        ViewPropertyAnimator viewPropertyAnimator2;
        CardView gameInfo = findVisibleCard();
        if (gameInfo != null) {
            ConstraintLayout constraintLayout = this.menuBackground;
            if (constraintLayout != null) {
                ViewPropertyAnimator mt = constraintLayout.animate();
                if (mt != null) {
                    ViewPropertyAnimator mt2 = mt.alpha(0.0F);
                    if (mt2 != null) {
                        ViewPropertyAnimator viewPropertyAnimator3 = mt2.setDuration(300L);
                        if (viewPropertyAnimator3 != null) {
                            ViewPropertyAnimator mt3 = viewPropertyAnimator3.withStartAction(new InputStateTask(2, this));
                            if (mt3 != null) {
                                viewPropertyAnimator = mt3.withEndAction(new DeferredTask(this, 0, gameInfo));
                            } else {
                                viewPropertyAnimator = null;
                            }
                            if (viewPropertyAnimator != null) {
                                viewPropertyAnimator.start();
                            }
                        }
                    }
                }
            }
            // Scaling leaves the card's visibility unchanged, so this method alone does not stop
            // findVisibleCard from returning it.
            viewPropertyAnimator2 = gameInfo.animate().scaleX(0.0F).setDuration(300L);
            if (viewPropertyAnimator2 != null) {
                viewPropertyAnimator2.start();
            }
            viewPropertyAnimator2 = gameInfo.animate().scaleY(0.0F).setDuration(300L);
            if (viewPropertyAnimator2 != null) {
                viewPropertyAnimator2.start();
            }

        }
    }

    /**
     * Returns the first card, in list order, whose visibility is VISIBLE. Returns null when every
     * card is INVISIBLE or GONE, or when the list is empty.
     */
    public final CardView findVisibleCard() {
        Iterator<CardView> it = this.cards.iterator();
        Object obj = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            CardView next = it.next();
            if (next.getVisibility() == View.VISIBLE) {
                obj = next;
                break;
            }
        }
        return (CardView) obj;
    }

    /**
     * Stores the Realm and user id, starts the async player lookup, enables play and gives the
     * main fragment two live attempt queries. A null user, as from openLocalRealm, yields userId
     * "-1".
     */
    public final void setupRealm(User user, Realm realm) {
        this.realm = realm;

        String id = user != null ? user.getId() : null;
        this.userId = id == null ? "-1" : id;

        // findFirstAsync returns at once with an object that has not loaded yet. The change
        // listener runs when the lookup completes and on later changes. If no row matches, the
        // loaded object is invalid, which is the case startGame replaces with a new Player.
        Object player = realm.where(Player.class).equalTo("userId", this.userId).findFirstAsync();

        this.player = (Player) player;

        Player player2 = this.player;
        if (player2 != null) {
            player2.addChangeListener(new RealmChangeHandler(this));
        }
        MainFragment mainFragment = this.mainFragment;

        View playButton = mainFragment != null ? mainFragment.playButton : null;
        if (playButton != null) playButton.setEnabled(true);

        // Playing now: status 0 attempts with more than zero moves and a move within the last
        // 600000 ms (10 minutes). Results are newest first, one per game, at most 10.
        RealmResults items = realm.where(Attempt.class).equalTo("status", 0).greaterThan("lastMoveDate", new Date(System.currentTimeMillis() - 600000)).greaterThan("moves", 0).sort("creationDate", Sort.DESCENDING).distinct("game._id").limit(10L).findAllAsync();

        // Without a main fragment the query still runs, but no listener is attached to it.
        if (mainFragment != null) {
            mainFragment.playingResults = items;
            items.addChangeListener(new PlayingNowListener(mainFragment));
        }
        // History: this user's attempts of any status, newest first, one per game, at most 10.
        RealmResults history = realm.where(Attempt.class).equalTo("player.userId", this.userId).sort("creationDate", Sort.DESCENDING).distinct("game._id").limit(10L).findAllAsync();
        if (mainFragment != null) {
            mainFragment.historyResults = history;
            history.addChangeListener(new HistoryListener(mainFragment));
        }
    }

    /**
     * Offers the prefixed game id as plain text through the system chooser.
     */
    public final void shareGameId(String gameId) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "SpiderMate Game ID - ".concat(gameId));
        startActivity(Intent.createChooser(intent, "Send via"));
    }

    /**
     * Requests one interstitial unless the banner is GONE, which marks the ad-free state set in
     * onCreate. Loading is asynchronous: interstitialAd keeps its old value until a callback
     * stores the new ad or clears it on failure.
     */
    public final void loadInterstitialAd() {
        ConstraintLayout constraintLayout2 = this.bannerLayout;
        if (constraintLayout2 != null) {
            if (constraintLayout2.getVisibility() == 8) {
                return;
            }
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                MainActivity.log("failed to load inter ad " + adError.getMessage());

                interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                MainActivity.log("inter ad loaded");

                interstitialAd = ad;

                ad.setFullScreenContentCallback(new InterstitialContentCallback(MainActivity.this));
            }
        };

        InterstitialAd.load(this, this.adUnitId, adRequest, loadCallback);
    }

    /**
     * Pushes a GameLookupFragment with the given search mode. Nothing happens before a Realm is
     * set, or when a lookup screen is already on top.
     */
    public final void openLookup(boolean searchMode) {

        if (this.realm == null) {
            return;
        }
        List<Fragment> fs = getSupportFragmentManager().getFragments();

        Fragment f = kotlin.collections.CollectionsKt.lastOrNull(fs);
        if (f instanceof GameLookupFragment) return;

        GameLookupFragment gl = new GameLookupFragment();
        gl.searchMode = searchMode;
        {
            FragmentManager gr_manager = getSupportFragmentManager();

            FragmentTransaction gr_transaction = gr_manager.beginTransaction();
            gr_transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out);
            gr_transaction.add(R.id.flMain, gl);
            gr_transaction.addToBackStack("lookup");
            gr_transaction.commit();
        }
    }

    /**
     * Fills the game info card from g and opens it with showCard(1), which shows it only when no
     * other card is visible. A null game does nothing.
     */
    public final void showGameInfo(Game g) {
        if (g == null)
            return;

        int suits = g.getSuits();
        ImageView suitsView = findViewById(R.id.ivSuits0);

        // Suit counts other than 1 and 2 fall back to the four-suit image.
        if (suits == 1) {
            suitsView.setImageResource(R.drawable.suits_1);
        } else if (suits == 2) {
            suitsView.setImageResource(R.drawable.suits_2);
        } else {
            suitsView.setImageResource(R.drawable.suits_4);
        }
        suitsView.invalidate();

        TextView playingNowTV = findViewById(R.id.tvPlayingNowValue);
        {
            // Attempts with status 0 are counted as playing now.
            int playingNow = 0;
            for (Attempt attempt : g.getAttempts()) {
                if (attempt.getStatus() == 0) {
                    ++playingNow;
                    if (playingNow < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            playingNowTV.setText(String.valueOf(playingNow));
        }
        TextView totalTV = findViewById(R.id.tvTotalAttemptsValue);
        totalTV.setText(String.valueOf(g.getAttempts().size()));

        TextView bestTimeTV = findViewById(R.id.tvBestTimeValue);
        {
            // Example: seconds 0, 80 and 95 with statuses 1, 2 and 1 give 95, because 0 counts as
            // no recorded time and 80 belongs to a give-up.
            RealmResults bestack = g.getAttempts().sort("seconds", Sort.ASCENDING);
            Attempt bestAtt = null;
            Iterator<Attempt> it = bestack.iterator();

            // first won attempt with a recorded time, fastest first
            while (true) {
                if (!it.hasNext())
                    break;

                bestAtt = it.next();
                if (bestAtt.getSeconds() > 0 && bestAtt.getStatus() == 1)
                    break;
                bestAtt = null;
            }

            // 0 is passed when no won attempt has a recorded time.
            bestTimeTV.setText(StatFormat.formatTime(bestAtt != null ? bestAtt.getSeconds() : 0));
        }
        TextView winsTV = findViewById(R.id.tvWins);
        winsTV.setText("Wins " + StatFormat.formatPercent(g.getWinRate()));

        TextView giveUpsTV = findViewById(R.id.tvGiveUps);
        // Give-ups are the remainder of the win rate, so 75 shows 25. Exactly 100 is written out
        // directly, and a rate of -1 is passed on as -1.
        if (g.getWinRate() == 100.0F) {
            giveUpsTV.setText("Give Ups 0%");
        } else {
            {
                float v = g.getWinRate();
                giveUpsTV.setText("Give Ups " + StatFormat.formatPercent(v > -1.0F ? 100.0F - g.getWinRate() : -1.0F));
            }
        }

        ImageView pieGiveUps = findViewById(R.id.ivPieGiveups);
        ImageView pieQ1 = findViewById(R.id.ivPieQ1);
        ImageView pieQ2 = findViewById(R.id.ivPieQ2);
        ImageView pieQ3 = findViewById(R.id.ivPieQ3);
        ImageView pieQ4 = findViewById(R.id.ivPieQ4);
        ImageView pieOverlapQ4 = findViewById(R.id.ivPieOverlapQ4);

        // Every piece is reset to unrotated and hidden first, so nothing from a previously shown
        // game remains.
        pieQ1.setRotation(0.0F);
        pieQ2.setRotation(0.0F);
        pieQ3.setRotation(0.0F);
        pieQ4.setRotation(0.0F);

        pieGiveUps.setVisibility(View.GONE);
        pieQ1.setVisibility(View.GONE);
        pieQ2.setVisibility(View.GONE);
        pieQ3.setVisibility(View.GONE);
        pieQ4.setVisibility(View.GONE);
        pieOverlapQ4.setVisibility(View.GONE);

        // pie chart built from quarter pieces, the last visible one rotated to the win rate
        if (g.getWinRate() > -1.0F) {
            // A rate of -1 keeps the whole chart hidden, and a rate of 0 shows only the give-up
            // disk.
            pieGiveUps.setVisibility(View.VISIBLE);
            if (g.getWinRate() > 0.0F) {
                if (g.getWinRate() <= 25.0F) {
                    pieQ1.setVisibility(View.VISIBLE);
                    pieOverlapQ4.setVisibility(View.VISIBLE);
                    // Multiplying the rate by 3.6 turns percent into degrees, and each offset
                    // subtracts the quarters before this piece. Example: 10% gives 36 - 90 = -54
                    // degrees, and the overlap piece is shown only in this range.
                    pieQ1.setRotation((g.getWinRate() * 3.6F) - 90);
                } else if (g.getWinRate() <= 50.0F) {
                    pieQ1.setVisibility(View.VISIBLE);
                    pieQ2.setVisibility(View.VISIBLE);
                    // Example: 40% gives 144 - 180 = -36 degrees for the second quarter.
                    pieQ2.setRotation((g.getWinRate() * 3.6F) - 180);
                } else if (g.getWinRate() <= 75.0F) {
                    pieQ1.setVisibility(View.VISIBLE);
                    pieQ2.setVisibility(View.VISIBLE);
                    pieQ3.setVisibility(View.VISIBLE);
                    pieQ3.setRotation((g.getWinRate() * 3.6F) - 270);
                } else {
                    pieQ1.setVisibility(View.VISIBLE);
                    pieQ2.setVisibility(View.VISIBLE);
                    pieQ3.setVisibility(View.VISIBLE);
                    pieQ4.setVisibility(View.VISIBLE);
                    // At 100% the fourth quarter's rotation is 360 - 360 = 0.
                    pieQ4.setRotation((g.getWinRate() * 3.6F) - 360);
                }
            }
        }

        Button shareBtn = findViewById(R.id.btnShareGameInfo);
        Button playBtn = findViewById(R.id.btnPlayGameInfo);

        {
            shareBtn.setOnClickListener(null);
            playBtn.setOnClickListener(null);
        }
        // The new listeners hold g, so share and play act on the game now shown.
        shareBtn.setOnClickListener(new GameShareClickListener(this, g));
        playBtn.setOnClickListener(new GamePlayClickListener(this, g));

        showCard(1);
    }
}
