/*
 * Adds the same inset on all four sides of every RecyclerView item.
 */
package kudo.mobile.app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class InsetDecoration extends RecyclerView.ItemDecoration {
    private int inset;

    public InsetDecoration(int inset) {
        this.inset = inset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set replaces whatever the superclass call left in outRect.
        outRect.set(inset, inset, inset, inset);
    }
}
