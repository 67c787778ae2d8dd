/*
 * Adds a fixed gap above every RecyclerView item except the first, so rows are separated without
 * padding at the top of the list.
 */
package kudo.mobile.app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{

    private int spacing;

    public SpacingItemDecoration(int spacing)
    {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // getChildAdapterPosition can return NO_POSITION (-1) for a view being removed, and that
        // view still gets the gap because only position 0 is excluded.
        int position = parent.getChildAdapterPosition(view);

        // Add top spacing to every item except the first.
        if(position != 0)
        {
            outRect.top = spacing;
        }
    }
}
