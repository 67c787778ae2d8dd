/*
 * Menu page for the pulsa type: after the base recycler setup it records PULSA_HOME and selects
 * the pulsa menu at position.
 */
package kudo.mobile.app.mainmenu;

import kudo.mobile.app.event.ScrollToTopEvent;

public class PulsaHomeFragment extends BaseMenuFragment {

  int position;

  @Override
  protected void initAdapter() {
    super.initAdapter();
  }

  @Override
  protected void setupRecyclerView() {
    super.setupRecyclerView();
    app.getTracker().advanceTo("PULSA_HOME");
    adapter.selectType(MenuTabAdapter.MenuType.PULSA, position);
  }

  public void onEvent(ScrollToTopEvent event) {
    // The scroll to the top happens only while this page is visible to the user.
    if (userVisible) {
      layoutManager.smoothScrollToPosition(recyclerView, null, 0);
    }
  }
}
