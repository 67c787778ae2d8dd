/*
 * RecyclerView decoration that adds bottom spacing under items and draws a divider drawable below
 * visible children. With hasSections set, the adapter is cast to OrderDetailAdapter and its
 * position queries decide which items get spacing and dividers, so sectioned use needs that
 * adapter. getItemOffsets sets the spacing for each item, while onDraw walks the children in
 * layout order and stops at the first one that should not be decorated.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.transactions.adapter.OrderDetailAdapter;

public final class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS =
        new int[] {
            android.R.attr.listDivider
        };
    private Drawable divider;
    private int dividerOffset;
    private boolean hasSections;
    private boolean showLastDivider;

    /**
     * Uses the theme's listDivider drawable; offset stays 0 and sections stay off, so
     * getItemOffsets adds no bottom space.
     */
    public DividerItemDecoration2(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration2(Context context, int dividerResId) {
        this(context, dividerResId, 0, false);
    }

    public DividerItemDecoration2(Context context, int dividerResId, int dividerOffset,
                                  boolean hasSections) {
        divider = ContextCompat.getDrawable(context,
            dividerResId);
        this.dividerOffset = dividerOffset;
        this.hasSections = hasSections;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view,
                                     final RecyclerView parent,
                                     final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Decorated items that are not section footers get dividerOffset below them.
        if (shouldDecorate(parent, view) && !isSectionFooter(parent, view)) {
            outRect.bottom = dividerOffset;
        }
        // Section footers get double the offset, e.g. 16 for an offset of 8.
        if (isSectionFooter(parent, view)) {
            outRect.bottom = dividerOffset * 2;
        }
    }

    private boolean shouldDecorate(RecyclerView parent, View child) {
        return !hasSections || !((OrderDetailAdapter) parent.getAdapter()).
            isDetailPosition(parent.getChildAdapterPosition(child));
    }

    private boolean isSectionFooter(RecyclerView parent, View child) {
        return hasSections && ((OrderDetailAdapter) parent.getAdapter()).
            isLastPosition(parent.getChildAdapterPosition(child));
    }

    public final void enableLastDivider() {
        showLastDivider = true;
    }

    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // once the flag is set, the last child is drawn without a divider
        final int childCount = showLastDivider ? parent.getChildCount() - 1 :
            parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Reaching the adapter's last position with more data ends drawing for every remaining
            // child.
            if (hasSections && ((OrderDetailAdapter) parent.getAdapter()).
                isLastPositionWithMore(parent.getChildAdapterPosition(child))) {
                return;
            }

            if (shouldDecorate(parent, child)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

                // The divider sits directly under the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                // The first child that should not be decorated ends the loop, so later children
                // get no divider even if they would qualify.
                return;
            }
        }

    }
}
