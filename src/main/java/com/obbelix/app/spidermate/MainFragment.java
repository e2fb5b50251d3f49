/*
 * Runs the main menu screen. onCreate records the host MainActivity and loads the saved suit
 * count. onCreateView inflates the layout, wires the play, lookup, difficulty, info, settings and
 * search controls to listeners, and moves the spider image according to that count. The fragment
 * lifecycle runs onCreate first, so suits already holds the stored value when the margin is
 * chosen. onDestroyView detaches change listeners from whichever Realm result sets are present.
 */
package com.obbelix.app.spidermate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import app.listeners.ClickHandler;
import app.listeners.SearchClickListener;

import app.game.Attempt;
import app.game.MainGameAdapter;
import app.game.MenuClickListener;
import app.game.ActionClickListener2;
import app.game.ActionClickListener3;
import app.game.NavClickListener;

public final class MainFragment extends Fragment {
   /**
    * Null when the host activity is not a MainActivity.
    */
   public MainActivity mainActivity;
   public MainGameAdapter historyAdapter;
   public MainGameAdapter playingNowAdapter;
   public RecyclerView historyList;
   public RecyclerView playingNowList;
   /**
    * Suit count, 2 until onCreate reads the stored value; onCreateView uses it to pick the spider
    * image offset.
    */
   public int suits = 2;
   public ImageView spiderImage;
   public ImageView spiderShadow;
   public Button playButton;
   /**
    * Realm result sets whose change listeners are cleared in onDestroyView; either may be null.
    */
   public RealmResults<Attempt> historyResults;
   public RealmResults<Attempt> playingResults;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentActivity activity = this.getActivity();
      // instanceof is false for null, so having no activity also leaves main null.
      boolean isMainActivity = activity instanceof MainActivity;
      SharedPreferences preferences = null;
      MainActivity main = null;
      if (isMainActivity) {
         main = (MainActivity)activity;
      }

      this.mainActivity = main;
      // A null host leaves preferences null, and the default of 2 suits applies.
      Activity host = this.getActivity();
      if (host != null) {
         preferences = host.getPreferences(Activity.MODE_PRIVATE);
      }

      // Reads the activity's private preferences; a missing key or a missing host both give 2.
      this.suits = preferences != null ? preferences.getInt("shared_pref_suits", 2) : 2;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int bottomMargin = 0;
      View view = inflater.inflate(R.layout.fragment_main, container, false);
      this.playingNowList = (RecyclerView)view.findViewById(R.id.rvPlayingNow);
      this.historyList = (RecyclerView)view.findViewById(R.id.rvHistory);
      Button button = (Button)view.findViewById(R.id.btnPlay);
      this.playButton = button;
      // The play button is kept in playButton and gets its listener only when found.
      if (button != null) {
         button.setOnClickListener(new MenuClickListener(0, this));
      }

      ((Button)view.findViewById(R.id.btnGameLookup)).setOnClickListener(new ActionClickListener2(2, this));
      this.spiderImage = (ImageView)view.findViewById(R.id.ivSpider);
      this.spiderShadow = (ImageView)view.findViewById(R.id.ivSpiderShadow);

      // Offset the spider image according to the number of suits.
      int suitCount = this.suits;
      // The offset is 70 dp converted to pixels with the display density. At density 2.0, one suit
      // gives a bottom margin of 140 px and four suits give -140 px. Any other count, such as the
      // default 2, keeps 0.
      if (suitCount == 1) {
         bottomMargin = (int)((float)70 * this.getResources().getDisplayMetrics().density);
      } else if (suitCount == 4) {
         bottomMargin = (int)((float)-70 * this.getResources().getDisplayMetrics().density);
      }

      ImageView image = this.spiderImage;
      ViewGroup.LayoutParams layoutParams;
      if (image != null) {
         layoutParams = image.getLayoutParams();
      } else {
         layoutParams = null;
      }

      ViewGroup.MarginLayoutParams marginParams = null;
      // Only ConstraintLayout params receive the margin; other params, or a missing image, leave
      // the layout unchanged.
      if (layoutParams instanceof ConstraintLayout.LayoutParams) {
         marginParams = (ConstraintLayout.LayoutParams)layoutParams;
      }

      if (marginParams != null) {
         marginParams.bottomMargin = bottomMargin;
      }

      // A single ClickHandler built with 3 and this fragment serves the easy, medium and hard
      // buttons.
      ClickHandler difficultyHandler = new ClickHandler(3, this);
      ((Button)view.findViewById(R.id.btnEasy)).setOnClickListener(difficultyHandler);
      ((Button)view.findViewById(R.id.btnMedium)).setOnClickListener(difficultyHandler);
      ((Button)view.findViewById(R.id.btnHard)).setOnClickListener(difficultyHandler);
      ((MyImageButton)view.findViewById(R.id.ivInfo)).setOnClickListener(new ActionClickListener3(2, this));
      ((MyImageButton)view.findViewById(R.id.ivGear)).setOnClickListener(new NavClickListener(2, this));
      ((MyImageButton)view.findViewById(R.id.ivSearch)).setOnClickListener(new SearchClickListener(1, this));
      return view;
   }

   @Override
   public final void onDestroyView() {
      // Listeners are removed before super.onDestroyView, so Realm change callbacks stop reaching
      // this fragment once its views are destroyed.
      RealmResults<Attempt> results = this.playingResults;
      if (results != null) {
         results.removeAllChangeListeners();
      }

      results = this.historyResults;
      if (results != null) {
         results.removeAllChangeListeners();
      }

      super.onDestroyView();
   }
}
