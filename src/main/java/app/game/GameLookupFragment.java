/*
 * Lists up to ten games in a RecyclerView, either for browsing or for searching by game id, as
 * chosen by searchMode. onCreateView inflates the layout and applies the background colour and
 * texture stored in the activity's preferences. It also wires the back button and either the sort
 * controls or the search controls. onViewCreated then either loads the ten games with the newest
 * last move or posts a task to the id field. The load methods build asynchronous Realm queries on
 * the MainActivity's realm and pass the results to change listeners once they arrive. hideSortMenu
 * slides the sort menu out and fades its backdrop.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickHandler;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/*
 * A Fragment that displays games based on different criteria
 */
public final class GameLookupFragment extends androidx.fragment.app.Fragment {

    /**
     * Constant 0, assigned in the static initializer instead of at its declaration.
     */
    public static final int UNSET;

    public RecyclerView gamesList;
    public CardView sortMenu;
    public GameAdapter gameAdapter;
    public TextView titleView;
    public ConstraintLayout menuBackground;
    public ImageView sortCheck1;
    public ImageView sortCheck2;
    public ImageView sortCheck3;
    public EditText gameIdInput;
    /**
     * searchMode must be set before onCreateView runs, because it decides which controls exist and
     * whether onViewCreated loads anything.
     */
    public int sortMode = 1;
    /**
     * When true, the search card and search icon are shown, and the sort buttons and check marks
     * are never looked up, so those fields stay null.
     */
    public boolean searchMode;

    static {
        UNSET = 0;
    }

    // Load the most recently played games unless the search field is shown
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (searchMode) {
            if (gameIdInput != null) {
                // Posting delays InputStateTask until the field has been attached and laid out.
                gameIdInput.post(new InputStateTask(1, this));
            }
        } else {
            loadByLastMove();
        }
    }

    public final void hideSortMenu() {
        // Before layout the menu width is 0, so 200 dp is converted to pixels with the screen
        // density instead: at density 2.0 that is 400 px.
        float menuWidth = 0.0F;
        if (sortMenu != null) {
            menuWidth = sortMenu.getWidth();
        }
        if (menuWidth == 0.0F) {
            menuWidth = 200 * getResources().getDisplayMetrics().density;
        }
        if (sortMenu != null) {
            ViewPropertyAnimator menuAnimator = sortMenu.animate();
            if (menuAnimator != null) {
                ViewPropertyAnimator translationAnimator =
                        menuAnimator.translationX(menuWidth);
                if (translationAnimator != null) {
                    ViewPropertyAnimator durationAnimator =
                            translationAnimator.setDuration(300);
                    if (durationAnimator != null) {
                        ViewPropertyAnimator interpolatorAnimator =
                                durationAnimator.setInterpolator(new DecelerateInterpolator());
                        if (interpolatorAnimator != null) {
                            interpolatorAnimator.start();
                        }
                    }
                }
            }
        }
        if (menuBackground != null) {
            ViewPropertyAnimator bgAnimator = menuBackground.animate();
            if (bgAnimator != null) {
                ViewPropertyAnimator alphaAnimator = bgAnimator.alpha(0F);
                if (alphaAnimator != null) {
                    ViewPropertyAnimator durationAnimator =
                            alphaAnimator.setDuration(300);
                    if (durationAnimator != null) {
                        ViewPropertyAnimator endActionAnimator =
                                durationAnimator.withEndAction(new ViewUpdateTask(2, this));
                        if (endActionAnimator != null) {
                            endActionAnimator.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads up to ten games ordered by win rate, in ascending or descending order, and does
     * nothing when the fragment is not attached to a MainActivity.
     */
    public final void loadByWinRate(boolean ascending) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        MainActivity mainActivity = null;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        if (mainActivity == null) return;
        Sort order;
        if (!ascending) {
            order = Sort.DESCENDING;
        } else {
            order = Sort.ASCENDING;
        }
        Realm realm = mainActivity.realm;
        RealmResults<Attempt> results = null;
        if (realm != null) {
            RealmQuery<Attempt> query = realm.where(Attempt.class);
            if (query != null) {
                RealmQuery<Attempt> winRateQuery =
                        query.greaterThan("game.winRate", -1);
                if (winRateQuery != null) {
                    RealmQuery<Attempt> dateQuery =
                            winRateQuery.sort("creationDate", Sort.DESCENDING);
                    if (dateQuery != null) {
                        RealmQuery<Attempt> winRateSortQuery =
                                dateQuery.sort("game.winRate", order);
                        if (winRateSortQuery != null) {
                            RealmQuery<Attempt> distinctQuery =
                                    winRateSortQuery.distinct("game._id");
                            if (distinctQuery != null) {
                                RealmQuery<Attempt> limitQuery =
                                        distinctQuery.limit(10L);
                                if (limitQuery != null) {
                                    // findAllAsync returns at once with empty results, so the rows
                                    // are only available once the change listener fires.
                                    results = limitQuery.findAllAsync();
                                }
                            }
                        }
                    }
                }
            }
        }
        if (results != null) {
            results.addChangeListener(new InitialDataListener(this, results));
        }
    }

    // Load top 10 most recently played games
    public final void loadByLastMove() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        MainActivity mainActivity = null;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        if (mainActivity == null) return;
        RealmResults<Attempt> results = null;
        Realm realm = mainActivity.realm;
        if (realm != null) {
            RealmQuery<Attempt> query = realm.where(Attempt.class);
            if (query != null) {
                RealmQuery<Attempt> byDateQuery =
                        query.sort("lastMoveDate", Sort.DESCENDING);
                if (byDateQuery != null) {
                    RealmQuery<Attempt> distinctQuery =
                            byDateQuery.distinct("game._id");
                    if (distinctQuery != null) {
                        RealmQuery<Attempt> limitQuery =
                                distinctQuery.limit(10L);
                        if (limitQuery != null) {
                            results = limitQuery.findAllAsync();
                        }
                    }
                }
            }
        }
        if (results != null) {
            // AdapterSetupListener gets the activity and the results, so it can act once the async
            // query has delivered.
            results.addChangeListener(new AdapterSetupListener(this, mainActivity, results));
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_lookup, container, false);
        SharedPreferences prefs = null;
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            prefs = activity.getPreferences(Context.MODE_PRIVATE);
        }
        // Falls back to 1 when there is no activity or no saved value; any value other than 1, 2
        // or 3 leaves the layout's own background and texture unchanged.
        int bgSetting = 1;
        if (prefs != null) {
            bgSetting = prefs.getInt("settings_bg", 1);
        }
        ConstraintLayout clRoot = view.findViewById(R.id.clRoot);
        ImageView ivBGTexture = view.findViewById(R.id.ivBGTexture);
        switch (bgSetting) {
            case 1:
                clRoot.setBackgroundColor(getResources().
                        getColor(R.color.bg_1, null));
                ivBGTexture.setImageResource(R.drawable.bg_grey);
                break;
            case 2:
                clRoot.setBackgroundColor(getResources().
                        getColor(R.color.bg_2, null));
                ivBGTexture.setImageResource(R.drawable.bg_red);
                break;
            case 3:
                clRoot.setBackgroundColor(getResources().
                        getColor(R.color.bg_3, null));
                ivBGTexture.setImageResource(R.drawable.bg_green);
                break;
        }
        gamesList =
                view.findViewById(R.id.rvGamesLookup);
        sortMenu =
                view.findViewById(R.id.cvSortMenu);
        menuBackground =
                view.findViewById(R.id.clMenuBackground);
        titleView =
                view.findViewById(R.id.tvTitle);
        gameIdInput = view.findViewById(R.id.etGameId);
        ImageView backButton = view.findViewById(R.id.ivBack);
        // Every numbered listener here gets this fragment, so it can call back into its methods.
        backButton.setOnClickListener(new ActionClickListener2(0, this));
        ImageView sortIcon = view.findViewById(R.id.ivSort);
        // The same icon serves as the sort button or the search button, depending on searchMode.
        sortIcon.setOnClickListener(new ClickHandler(1, this));
        CardView searchView = view.findViewById(R.id.cvSearch);
        if (searchView != null) {
            searchView.setVisibility(
                    searchMode ? View.VISIBLE : View.GONE
            );
        }
        // The sort buttons, check marks and backdrop listener are set up only in browse mode.
        if (searchMode) {
            sortIcon.setImageResource(R.drawable.ic_search);
        } else {
            sortIcon.setImageResource(R.drawable.ic_lines_sort);
            View.OnClickListener sortListener = new ActionClickListener3(0, this);
            sortCheck1 = view.findViewById(R.id.ivCheck1);
            sortCheck2 = view.findViewById(R.id.ivCheck2);
            sortCheck3 = view.findViewById(R.id.ivCheck3);
            Button sort1 = view.findViewById(R.id.btnSort1);
            sort1.setOnClickListener(sortListener);
            Button sort2 = view.findViewById(R.id.btnSort2);
            sort2.setOnClickListener(sortListener);
            Button sort3 = view.findViewById(R.id.btnSort3);
            sort3.setOnClickListener(sortListener);
            // Tapping the dimmed backdrop is handled by a NavClickListener of kind 0.
            View sortMenuBackground = menuBackground;
            if (sortMenuBackground != null) {
                sortMenuBackground.setOnClickListener(new NavClickListener(0, this));
            }
        }
        return view;
    }
}
