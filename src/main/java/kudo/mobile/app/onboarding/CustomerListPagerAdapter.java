/*
 * Supplies a two-page pager of customer lists: position 0 is titled Top 10 and position 1 Semua,
 * each page being a CustomerListFragment2 built with that same tab type.
 */
package kudo.mobile.app.onboarding;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class CustomerListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    
    public CustomerListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    
    @Override
    public int getCount() {
        // Fixed at two; getPageTitle and getItem handle only positions 0 and 1.
        return 2;
    }

    
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
        case 0:
            return "Top 10";
        case 1:
            return "Semua";
        default:
            return super.getPageTitle(position);
        }
    }

    
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
        // call builds a new fragment with its arguments.
        switch (position) {
        case 0:
            return CustomerListFragment2.newBuilder().setTabType("Top 10").build();
        case 1:
            return CustomerListFragment2.newBuilder().setTabType("Semua").build();
        }
        return null;
    }

}
