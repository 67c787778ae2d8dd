/*
 * Gives every RecyclerView item the same bottom offset and splits side evenly between its left and
 * right edges.
 */
package kudo.mobile.app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    private int bottom;
    private int side;

    public HorizontalSpacingDecoration(final int bottom, final int side) {
        this.bottom = bottom;
        this.side = side;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view,
        final RecyclerView parent, final RecyclerView.State state) {
        // Integer halving drops a remainder, e.g. side 9 gives 4 on each edge.
        outRect.left = side / 2;
        outRect.right = side / 2;
        outRect.bottom = bottom;
    }
}
