/*
 * Carries out one of four click actions, chosen by the integer type given at construction, and
 * casts the stored target to the object that action needs. Type 0 switches the game lookup screen
 * to a new sort order, updates its tick marks and title, and reloads the list. Type 1 resets the
 * game fragment on top of the stack to a fresh deal. Type 2 opens the info screen. Any other type
 * saves a new background choice and applies it to the host activity.
 */
package app.game;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.core.view.ViewGroupKt;
import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.MainFragment;
import com.obbelix.app.spidermate.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;


public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0, 1 and 2 each have their own case, and every other
     * value falls to the settings-background case.
     */
    public final int type;

    /**
     * onClick casts this to GameLookupFragment for type 0, MainActivity for type 1, MainFragment
     * for type 2, and SettingsFragment otherwise. Any other object throws ClassCastException at
     * click time, not at construction.
     */
    public final Object target;

    public ActionClickListener3(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        // Stays null unless the settings fragment's host is a MainActivity, and only the default
        // case reads it.
        MainActivity mainActivity = null;
        switch (type) {
            case 0: {
                GameLookupFragment gameLookupFragment = (GameLookupFragment) this.target;
                // The clicked view's tag must hold an integer string. A null tag throws
                // NullPointerException, and non-numeric text throws NumberFormatException.
                int parseInt = Integer.parseInt(view.getTag().toString());
                // Tapping the sort that is already active does nothing, and the menu is not closed
                // either.
                if (gameLookupFragment.sortMode != parseInt) {
                    gameLookupFragment.sortMode = parseInt;
                    // Tag 2 loads hardest with loadByWinRate(true), and tag 3 loads easiest with
                    // loadByWinRate(false). Any other value, for example 1 or 5, falls to the
                    // recently played branch.
                    if (parseInt == 2) {
                        // Ticks are shown with alpha 1 and hidden with alpha 0, and their
                        // visibility is not changed. Each branch leaves exactly one of the three
                        // opaque, and null views are skipped.
                        View check1 = gameLookupFragment.sortCheck1;
                        if (check1 != null) {
                            check1.setAlpha(0.0f);
                        }
                        View check2 = gameLookupFragment.sortCheck2;
                        if (check2 != null) {
                            check2.setAlpha(1.0f);
                        }
                        View check3 = gameLookupFragment.sortCheck3;
                        if (check3 != null) {
                            check3.setAlpha(0.0f);
                        }
                        TextView title = gameLookupFragment.titleView;
                        if (title != null) {
                            title.setText("Top 10 Hardest");
                        }
                        gameLookupFragment.loadByWinRate(true);
                    } else if (parseInt != 3) {
                        View check1 = gameLookupFragment.sortCheck1;
                        if (check1 != null) {
                            check1.setAlpha(1.0f);
                        }
                        View check2 = gameLookupFragment.sortCheck2;
                        if (check2 != null) {
                            check2.setAlpha(0.0f);
                        }
                        View check3 = gameLookupFragment.sortCheck3;
                        if (check3 != null) {
                            check3.setAlpha(0.0f);
                        }
                        TextView title = gameLookupFragment.titleView;
                        if (title != null) {
                            title.setText("Top 10 Recently Played");
                        }
                        gameLookupFragment.loadByLastMove();
                    } else {
                        View check1 = gameLookupFragment.sortCheck1;
                        if (check1 != null) {
                            check1.setAlpha(0.0f);
                        }
                        View check2 = gameLookupFragment.sortCheck2;
                        if (check2 != null) {
                            check2.setAlpha(0.0f);
                        }
                        View check3 = gameLookupFragment.sortCheck3;
                        if (check3 != null) {
                            check3.setAlpha(1.0f);
                        }
                        TextView title = gameLookupFragment.titleView;
                        if (title != null) {
                            title.setText("Top 10 Easiest");
                        }
                        gameLookupFragment.loadByWinRate(false);
                    }
                    // The menu is hidden only after the new sort mode is stored and its load has
                    // been started.
                    gameLookupFragment.hideSortMenu();
                }
                return;
            }
            case 1: {
                MainActivity mainActivity2 = (MainActivity) this.target;
                // The last entry in getFragments is treated as the top screen. An empty list gives
                // null, so no game is reset, but the card is still hidden below.
                List<Fragment> fragments = mainActivity2.getSupportFragmentManager().getFragments();
                Object topFragment = kotlin.collections.CollectionsKt.lastOrNull(fragments);
                GameFragment gameFragment;
                if (topFragment instanceof GameFragment) {
                    gameFragment = (GameFragment) topFragment;
                } else {
                    gameFragment = null;
                }
                if (gameFragment != null) {
                    // The game is saved before any of its state is cleared below.
                    gameFragment.saveGame(0);
                    Deck deck = gameFragment.deck;
                    if (deck != null) {
                        // The deck's card list is replaced by a new empty list and then refilled
                        // from its encoded field.
                        deck.cards = new ArrayList<>();
                        deck.addCards(deck.encoded);
                    }
                    gameFragment.updateStockCount(true);
                    gameFragment.moveHistory.clear();
                    // moves is set to -1 immediately before incrementMoves runs, so that call
                    // starts from one below zero.
                    gameFragment.moves = -1;
                    gameFragment.incrementMoves();
                    gameFragment.seconds = 0;
                    // Card views are removed from every column, and only ImageView children of
                    // llFoundations lose their drawable, so that dealCards runs on an empty table.
                    for (LinearLayout column : gameFragment.columns) {
                        column.removeAllViews();
                    }
                    LinearLayout foundations = (LinearLayout) gameFragment.requireView().findViewById(R.id.llFoundations);
                    Iterator<View> iterator = ViewGroupKt.getChildren(foundations).iterator();
                    while (iterator.hasNext()) {
                        View child = iterator.next();
                        ImageView imageView;
                        if (child instanceof ImageView) {
                            imageView = (ImageView) child;
                        } else {
                            imageView = null;
                        }
                        if (imageView != null) {
                            imageView.setImageDrawable(null);
                        }
                    }
                    // Dealing comes last, after every column and foundation has been cleared.
                    gameFragment.dealCards(0L);
                }
                // Runs whether or not a game fragment was found on top.
                mainActivity2.hideGameCard();
                return;
            }
            case 2: {
                MainFragment mainFragment = (MainFragment) this.target;
                FragmentActivity hostActivity = mainFragment.getActivity();
                // getActivity returns null when the fragment is not attached, and in that case the
                // tap is ignored.
                if (hostActivity != null) {
                    List<Fragment> fragments = hostActivity.getSupportFragmentManager().getFragments();
                    // Skips the transaction when an InfoFragment is already on top, so repeated
                    // taps do not stack copies.
                    if (!(kotlin.collections.CollectionsKt.lastOrNull(fragments) instanceof InfoFragment)) {
                        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The four animations are enter, exit, pop-enter and pop-exit, so pressing
                        // back plays fade_in and slide_out.
                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                        transaction.add(R.id.flMain, new InfoFragment());
                        // Uses the same back-stack name, "settings", that NavClickListener gives
                        // the settings screen.
                        transaction.addToBackStack("settings");
                        transaction.commit();
                    }
                }
                return;
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                SharedPreferences prefs = settingsFragment.prefs;
                // Falls back to 1 when prefs is null or the key is absent. If the stored value
                // equals the tapped tag, for example stored 2 and tag "2", nothing happens.
                if ((prefs != null ? prefs.getInt("settings_bg", 1) : 1) != Integer.parseInt(view.getTag().toString())) {
                    // The branch is chosen by view identity, not by tag. Any view other than
                    // bg1Stroke or bg2Stroke is treated as background 3, while the value applied
                    // to the activity still comes from the tag.
                    if (Objects.equals(view, settingsFragment.bg1Stroke)) {
                        View stroke1 = settingsFragment.bg1Stroke;
                        if (stroke1 != null) {
                            stroke1.setAlpha(1.0f);
                        }
                        View stroke2 = settingsFragment.bg2Stroke;
                        if (stroke2 != null) {
                            stroke2.setAlpha(0.0f);
                        }
                        View stroke3 = settingsFragment.bg3Stroke;
                        if (stroke3 != null) {
                            stroke3.setAlpha(0.0f);
                        }
                        SharedPreferences settingsPrefs = settingsFragment.prefs;
                        if (settingsPrefs != null) {
                            SharedPreferences.Editor editor = settingsPrefs.edit();
                            if (editor != null) {
                                SharedPreferences.Editor updated = editor.putInt("settings_bg", 1);
                                if (updated != null) {
                                    // apply updates the in-memory preferences at once and writes
                                    // them to disk in the background.
                                    updated.apply();
                                }
                            }
                        }
                    } else if (Objects.equals(view, settingsFragment.bg2Stroke)) {
                        View stroke1 = settingsFragment.bg1Stroke;
                        if (stroke1 != null) {
                            stroke1.setAlpha(0.0f);
                        }
                        View stroke2 = settingsFragment.bg2Stroke;
                        if (stroke2 != null) {
                            stroke2.setAlpha(1.0f);
                        }
                        View stroke3 = settingsFragment.bg3Stroke;
                        if (stroke3 != null) {
                            stroke3.setAlpha(0.0f);
                        }
                        SharedPreferences settingsPrefs = settingsFragment.prefs;
                        if (settingsPrefs != null) {
                            SharedPreferences.Editor editor = settingsPrefs.edit();
                            if (editor != null) {
                                SharedPreferences.Editor updated = editor.putInt("settings_bg", 2);
                                if (updated != null) {
                                    updated.apply();
                                }
                            }
                        }
                    } else {
                        View stroke1 = settingsFragment.bg1Stroke;
                        if (stroke1 != null) {
                            stroke1.setAlpha(0.0f);
                        }
                        View stroke2 = settingsFragment.bg2Stroke;
                        if (stroke2 != null) {
                            stroke2.setAlpha(0.0f);
                        }
                        View stroke3 = settingsFragment.bg3Stroke;
                        if (stroke3 != null) {
                            stroke3.setAlpha(1.0f);
                        }
                        SharedPreferences settingsPrefs = settingsFragment.prefs;
                        if (settingsPrefs != null) {
                            SharedPreferences.Editor editor = settingsPrefs.edit();
                            if (editor != null) {
                                SharedPreferences.Editor updated = editor.putInt("settings_bg", 3);
                                if (updated != null) {
                                    updated.apply();
                                }
                            }
                        }
                    }
                    int background = Integer.parseInt(view.getTag().toString());
                    System.out.println((Object) kotlin.jvm.internal.Intrinsics.stringPlus("update bg in settings frag ", background));
                    FragmentActivity activity = settingsFragment.getActivity();
                    // The choice is still saved when the host is not a MainActivity, but nothing
                    // is applied on screen.
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    }
                    if (mainActivity != null) {
                        mainActivity.applyBackground(background);
                    }
                }
                return;
            }
        }
    }
}
