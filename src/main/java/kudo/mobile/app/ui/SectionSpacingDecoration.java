/*
 * Spaces RecyclerView items by view type: promo box, hot items and section header rows cancel the
 * parent's horizontal padding so they span its full width, while other rows get half of
 * totalSpacing on each side. Every row gets spacing below.
 */
package kudo.mobile.app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.R;

public final class SectionSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;
    private int spacing;

    public SectionSpacingDecoration(final int spacing, final int totalSpacing) {
        this.spacing = spacing;
        // E.g. totalSpacing 16 gives 8 per side, so two neighbouring cards end up 16 apart.
        halfSpacing = totalSpacing / 2;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        if (viewType == R.id.promo_box_view_type
            || viewType == R.id.hot_items_view_type
            || viewType == R.id.section_header_view_type) {
            outRect.left = -parent.getPaddingLeft();
            outRect.right = -parent.getPaddingRight();
        } else {
            outRect.left = halfSpacing;
            outRect.right = halfSpacing;
        }
        outRect.bottom = spacing;
    }
}
