/*
 * Gives every RecyclerView item spacing on the left and right, twice that below and none above.
 */
package kudo.mobile.app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = 0;
        // E.g. spacing 8 gives 16 below each item.
        outRect.bottom = spacing * 2;
    }
}
