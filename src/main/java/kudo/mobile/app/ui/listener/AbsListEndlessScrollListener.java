package kudo.mobile.app.ui.listener;

import android.widget.AbsListView;

public abstract class AbsListEndlessScrollListener implements AbsListView.OnScrollListener
{

    // The starting page index
    private final int startingPageIndex = 0;

    // The minimum amount of items from the first visible one to the end of the list
    // before the paging logic runs.
    private final int visibleThreshold = 6;
    // The current offset index of data you have loaded
    private int currentPage;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    private AbsListView.OnScrollListener onScrollListener = null;

    protected AbsListEndlessScrollListener()
    {
        currentPage = startingPageIndex;
        previousTotalItemCount = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if(onScrollListener != null)
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        if(totalItemCount - firstVisibleItem < visibleThreshold)
            return;

        // If the total item count shrank, the list was invalidated; an empty list
        // goes back to the loading state.
        if(totalItemCount < previousTotalItemCount)
        {
            previousTotalItemCount = totalItemCount;
            if(totalItemCount == 0)
                loading = true;
        }

        // If it's still loading and the dataSet count has grown, we conclude it has
        // finished loading and update the current page number and total item count.
        if(loading && totalItemCount > previousTotalItemCount)
        {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }

        // If it isn't currently loading, we check to see if the end of the list
        // has been reached and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if(!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem)
        {
            onLoadMore(currentPage + 1);
            loading = true;
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if(onScrollListener != null)
            onScrollListener.onScrollStateChanged(view, scrollState);
    }

    public final void reset()
    {
        currentPage = startingPageIndex;
        previousTotalItemCount = 0;
        loading = true;
    }

}
