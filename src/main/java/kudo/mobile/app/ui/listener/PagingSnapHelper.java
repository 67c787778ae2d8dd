package kudo.mobile.app.ui.listener;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PagingSnapHelper extends LinearSnapHelper
{

    private final int minFlingVelocity;

    public PagingSnapHelper(Context context)
    {
        final float density = context.getResources().getDisplayMetrics().density;
        minFlingVelocity = (int) (density * 400f);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY)
    {
        if(!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider))
        {
            return RecyclerView.NO_POSITION;
        }

        final int itemCount = layoutManager.getItemCount();
        if(itemCount == 0)
        {
            return RecyclerView.NO_POSITION;
        }

        final View currentView = findSnapView(layoutManager);

        if(currentView == null)
        {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);

        if(currentPosition == RecyclerView.NO_POSITION)
        {
            return RecyclerView.NO_POSITION;
        }

        final RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // deltaJumps sign comes from the velocity which may not match the order of children in
        // the LayoutManager. To overcome this, we ask for a vector from the LayoutManager to
        // get the direction.
        final PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if(vectorForEnd == null)
        {
            // cannot get a vector for the given position.
            return RecyclerView.NO_POSITION;
        }

        // A fast enough fling moves exactly one page in its direction
        int deltaJump = 0;
        if(layoutManager.canScrollHorizontally())
        {
            if(Math.abs(velocityX) > minFlingVelocity)
            {
                deltaJump = velocityX > 0 ? 1 : -1;
            }
            if(vectorForEnd.x < 0)
            {
                deltaJump = -deltaJump;
            }
        }

        if(deltaJump == 0)
        {
            return RecyclerView.NO_POSITION;
        }

        int targetPos = currentPosition + deltaJump;
        if(targetPos < 0)
        {
            targetPos = 0;
        }
        if(targetPos >= itemCount)
        {
            targetPos = itemCount - 1;
        }
        return targetPos;
    }
}
