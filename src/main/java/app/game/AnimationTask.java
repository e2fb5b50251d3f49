/*
 * Runs a deferred step chosen by an action code. With action 0 the target is a GameFragment: it
 * takes one card from the fragment's pendingMoves and animates it over 500 ms to a random x, y and
 * rotation inside the visible area, easing as it slows. While cards remain it posts a new action 0
 * task on the main looper 100 ms later, so the cards fly out one after another. Any other action
 * hands the target, cast to AnalyticsData, to RealmAnalytics.a.
 */
package app.game;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import io.realm.analytics.AnalyticsData;
import io.realm.analytics.RealmAnalytics;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

public final class AnimationTask implements Runnable {
   /**
    * Picks the branch in run, and with it the runtime type that target must have for its cast to
    * succeed.
    */
   public final int action;
   public final Object target;

   public AnimationTask(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(action) {
         case 0:
            // Throws the next pending card to a random spot and schedules the following one
            GameFragment fragment = (GameFragment) target;
            // pendingMoves must be non-empty when action 0 runs, because removeLast on an empty
            // list throws.
            ArrayList cards = fragment.pendingMoves;
            // The card comes from pendingMoves. The task reschedules itself only while that list
            // is still non-empty after this step.
            View card = (CardImageView) kotlin.collections.CollectionsKt.removeLast(cards);
            // Raises the card above its siblings so it stays visible while it moves.
            card.bringToFront();
            ViewPropertyAnimator animator = card.animate();
            if (animator != null) {
               // Fallback of 300 dp, used when requireView throws because the fragment has no
               // view; at density 2 this is 600 px.
               int maxX = (int) (300 * fragment.density);
               try {
                  // Keeps the card 50 dp short of the right edge: a width of 1080 at density 3
                  // gives 930, and with minX at 75 the x range is 75..930.
                  maxX = (int) (fragment.requireView().getWidth() - 50 * fragment.density);
               } catch (Exception e) {
               }
               int minX = (int) (25 * fragment.density);
               IntRange xRange = new IntRange(minX, maxX);
               Random.Default random = Random.Default;
               ViewPropertyAnimator movedX = animator.x(kotlin.ranges.RangesKt.random(xRange, random));
               if (movedX != null) {
                  ViewGroup layer = fragment.dragArea;
                  Intrinsics.checkNotNull(layer);
                  float height = layer.getHeight();
                  float density = fragment.density;
                  // The y range runs from 5 dp down to 110 dp above the layer's bottom: a height
                  // of 1600 at density 2 gives 10..1380.
                  ViewPropertyAnimator movedY = movedX.y(kotlin.ranges.RangesKt.random(
                          new IntRange((int) (5 * density), (int) (height - 110 * density)), random));
                  if (movedY != null) {
                     // Any whole angle from -120 to 120 degrees, both ends included.
                     ViewPropertyAnimator rotated = movedY.rotation(kotlin.ranges.RangesKt.random(
                             new IntRange(-120, 120), random));
                     if (rotated != null) {
                        ViewPropertyAnimator timed = rotated.setDuration(500L);
                        if (timed != null) {
                           ViewPropertyAnimator eased = timed.setInterpolator(new DecelerateInterpolator());
                           if (eased != null) {
                              eased.start();
                           }
                        }
                     }
                  }
               }
            }
            if (!cards.isEmpty()) {
               // Each card's animation lasts 500 ms but the next starts 100 ms later, so several
               // cards are in motion at once.
               new Handler(Looper.getMainLooper()).postDelayed(new AnimationTask(0, fragment), 100L);
            }
            break;
         default:
            RealmAnalytics.a((AnalyticsData) target);
            break;
      }
   }
}
