/*
 * Home tab of the main menu: after the base list setup it records a tracker step and preselects
 * the BILL menu type, and it scrolls back to the top on ScrollToTopEvent.
 */
package kudo.mobile.app.mainmenu;

import kudo.mobile.app.event.ScrollToTopEvent;

public class HomeTabFragment extends BaseMenuFragment {

    @Override
    protected final void initAdapter() {
        super.initAdapter();
    }

    @Override
    protected final void setupRecyclerView() {
        super.setupRecyclerView();

        app.getTracker().advanceTo("UTILITY_HOME");

        adapter.selectType(MenuTabAdapter.MenuType.BILL, 0);
    }

    public void onEvent(final ScrollToTopEvent event) {

        // only scroll while the fragment is visible to the user
        if (!userVisible) {
            return;
        }

        // Scrolls smoothly to position 0 with the layout manager held by the base class.
        layoutManager.smoothScrollToPosition(recyclerView, null, 0);
    }
}
