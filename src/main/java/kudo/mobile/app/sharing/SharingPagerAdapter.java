/*
 * Backs the sharing ViewPager with an in-memory list of page fragments that the dialog appends to
 * and removes from, notifying the pager after each change. It also hands the primary page's view
 * to DynamicHeightViewPager, so the pager can size itself to that page.
 */
package kudo.mobile.app.sharing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.ui.DynamicHeightViewPager;

public final class SharingPagerAdapter extends FragmentStatePagerAdapter {

    private List<SharingOptionsListBase> fragments = new ArrayList<>();

    public SharingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int index) {
        // A negative index is served the first page instead.
        if (fragments.isEmpty() || index < 0 || index > fragments.size()) {
            index = 0;
        }

        return fragments.get(index);
    }

    @Override
    public final int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    final void addFragment(SharingOptionsListBase fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    final void removeFragment(int position) {
        fragments.remove(position);
        notifyDataSetChanged();
    }

    private int currentPosition = -1;

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object item) {
        super.setPrimaryItem(container, position, item);
        // currentPosition moves only once the fragment has a view, so a page whose view is not
        // ready is tried again on the next call. Its start value of -1 means the first call always
        // tries.
        if (position != currentPosition) {
            Fragment fragment = (Fragment) item;
            // The adapter must be attached to a DynamicHeightViewPager, or this cast throws.
            DynamicHeightViewPager pager = (DynamicHeightViewPager) container;
            if (fragment != null && fragment.getView() != null) {
                currentPosition = position;
                pager.setMeasureView(fragment.getView());
            }
        }
    }

}
