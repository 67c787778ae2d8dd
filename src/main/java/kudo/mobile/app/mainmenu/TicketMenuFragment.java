/*
 * Menu tab showing only ticket content: after the grid is set up it selects the TICKET type, which
 * loads ticket data, and it reloads each time the tab becomes visible. A ScrollToTopEvent scrolls
 * the grid back to the top, but only while the tab is visible.
 */
package kudo.mobile.app.mainmenu;

import kudo.mobile.app.event.ScrollToTopEvent;

@SuppressWarnings("ALL")
public class TicketMenuFragment extends BaseMenuFragment {

    @Override
    protected final void initAdapter() {
        super.initAdapter();
    }

    @Override
    protected final void setupRecyclerView() {
        super.setupRecyclerView();
        // selectType also calls the ticket content's loadData once.
        adapter.selectType(MenuTabAdapter.MenuType.TICKET, 0);
    }

    @SuppressWarnings("unused")
    public void onEvent(ScrollToTopEvent event) {
        if (userVisible) {
            // A null state is passed, so the scroll uses no RecyclerView state object.
            layoutManager.smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Goes through getContent rather than selectType, so reloading does not trigger an
            // adapter refresh.
            adapter.getContent(MenuTabAdapter.MenuType.TICKET).loadData();
        }
    }
}
