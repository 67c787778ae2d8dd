/*
 * Triggers paged loading for a RecyclerView with a LinearLayoutManager. On each scroll it checks
 * whether the end of the list is within visibleThreshold items of view and, if no load is pending,
 * calls onLoadMore with the next page number. A load counts as done once the adapter's item count
 * grows past the count recorded at the last load, and reset rewinds the page and clears that count
 * for a refreshed list.
 */
package kudo.mobile.app.ui.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private LoadMoreListener loadMoreListener;

    private boolean loading = true;

    private int previousTotal;
    private int visibleThreshold = 1;
    private int currentPage = 1;

    private LinearLayoutManager layoutManager;

    protected EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    protected EndlessScrollListener(LinearLayoutManager linearLayoutManager, LoadMoreListener loadMoreListener) {
        this.layoutManager = linearLayoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        int visibleItemCount = view.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if(loading) {
            // Example: with previousTotal 20, a page of 10 makes the total 30, so loading clears
            // and 30 is recorded; if a page adds no items, loading stays true and no further page
            // is requested.
            if(totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Determine a point where we should trigger on load more event
        if(!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage++;
            // currentPage starts at 1, so the first request asks for page 2; after reset(page) the
            // next request is page+1.
            onLoadMore(currentPage);

            loading = true;
        }

        // dy is forwarded on every scroll, whether or not a page was requested.
        if(loadMoreListener != null) {
            loadMoreListener.onScrolled(dy);
        }
    }

    public final void reset(int page) {
        currentPage = page;
        loading = true;
        previousTotal = 0;
    }

    public interface LoadMoreListener {
        void onScrolled(int dy);
    }
}
