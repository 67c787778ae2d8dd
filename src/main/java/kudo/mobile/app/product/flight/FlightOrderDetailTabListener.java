/*
 * Keeps the activity's ViewPager in step with its tabs by moving to the page whose index matches
 * the selected tab's position. Unselect and reselect events are ignored.
 */
package kudo.mobile.app.product.flight;

import android.support.design.widget.TabLayout;

final class FlightOrderDetailTabListener implements TabLayout.OnTabSelectedListener {
    final FlightOrderDetailActivity activity;

    FlightOrderDetailTabListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reads the activity's viewPager field directly, so that field must be set before the
        // first tab event.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
