/*
 * Spaces a RecyclerView's items by spacing on the left, right and bottom, leaving the outer edges
 * of the first and last items flush.
 */
package kudo.mobile.app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        final int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        outRect.left = position == 0 ? 0 : spacing;
        // Predecrement turns the count into the last index, e.g. 5 items give 4, and that item
        // gets no right spacing.
        outRect.right = position == --itemCount ? 0 : spacing;
        outRect.top = 0;
        outRect.bottom = spacing;
    }
}
