/*
 * Supplies one page fragment per tutorial item to a view pager. It picks the fragment class from
 * the item's flags and type and passes the item, wrapped, as the tutorial_data argument that each
 * page fragment reads.
 */
package kudo.mobile.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import kudo.mobile.app.entity.TutorialItem;

public final class TutorialPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    List<TutorialItem> tutorialItems;

    public TutorialPagerAdapter(FragmentManager fm, List<TutorialItem> items) {
        super(fm);
        tutorialItems = items;
    }

    @Override
    public int getCount() {
        return tutorialItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment itemFragment;
        // Flags are checked before type, so a GrabPay or credit item gets the grab page whatever
        // its type. Otherwise type 1 gives the new page, and any other type, such as 0 or 2, the
        // standard page.
        if (tutorialItems.get(position).getIsGrabPayTutorial()
                || tutorialItems.get(position).getIsCreditTutorial()) {
            itemFragment = GrabTutorialItemFragment.newBuilder()
                    .arg("tutorial_data",
                            org.parceler.Parcels.wrap(
                                    tutorialItems.get(position))).build();
        } else if (tutorialItems.get(position).getTutorialType() == 1) {
            itemFragment = NewTutorialItemFragment.newBuilder()
                    .arg("tutorial_data",
                            org.parceler.Parcels.wrap(
                                    tutorialItems.get(position))).build();
        } else {
            itemFragment = TutorialItemFragment.newBuilder()
                    .arg("tutorial_data",
                            org.parceler.Parcels.wrap(tutorialItems
                                    .get(position))).build();
        }

        return itemFragment;
    }
}
