/*
 * RecyclerView that turns on padding offsets, with the left offset set to the negated left padding
 * and the right offset to the right padding. As a result, horizontal fading edges extend across
 * the padding out to the view's bounds.
 */
package com.obbelix.app.spidermate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class MyRecyclerView extends RecyclerView {
   public MyRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public int getLeftPaddingOffset() {
      return -this.getPaddingLeft();
   }

   @Override
   public int getRightPaddingOffset() {
      return this.getPaddingRight();
   }

   @Override
   public final boolean isPaddingOffsetRequired() {
      return true;
   }
}
