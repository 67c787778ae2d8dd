/*
 * Puts 8 raw pixels of space above every item in a RecyclerView, not scaled by density, and leaves
 * the other sides of the offset rectangle untouched.
 */
package kudo.mobile.app.product.online.category;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
  public TopSpacingDecoration() {
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.top = 8;
  }
}
