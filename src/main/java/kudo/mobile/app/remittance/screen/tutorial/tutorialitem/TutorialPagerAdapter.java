/*
 * Feeds a ViewPager one RemittanceTutorialItemFragment per entity in the supplied list, with the
 * page count equal to the list size.
 */
package kudo.mobile.app.remittance.screen.tutorial.tutorialitem;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public final class TutorialPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Held by reference; positions index straight into it.
   */
  private List<RemittanceTutorialItemEntity> items;

  public TutorialPagerAdapter(final FragmentManager fm,
      final List<RemittanceTutorialItemEntity> items) {
    super(fm);
    this.items = items;
  }

  @Override
  public Fragment getItem(final int position) {
    // A new fragment is built each time the base adapter asks for a page, carrying the entity at
    // that position as its argument.
    return RemittanceTutorialItemFragment
        .newBuilder()
        .setTutorialItem(items.get(position))
        .newFragment();
  }

  @Override
  public int getCount() {
    return items.size();
  }
}
