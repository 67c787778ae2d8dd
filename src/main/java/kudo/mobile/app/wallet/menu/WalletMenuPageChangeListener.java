/*
 * Forwards each selected pager page to WalletMenuFragment.selectTab; scroll callbacks are ignored.
 */
package kudo.mobile.app.wallet.menu;

import android.support.v4.view.ViewPager;

final class WalletMenuPageChangeListener implements ViewPager.OnPageChangeListener {

  final WalletMenuFragment fragment;

  WalletMenuPageChangeListener(WalletMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    // NO OP
  }

  @Override
  public void onPageScrollStateChanged(final int state) {
    // NO OP
  }

  /**
   * Fires for user swipes and for tab taps routed through the pager, keeping tab state and
   * tracking in one place.
   */
  @Override
  public void onPageSelected(final int position) {
    fragment.selectTab(position);
  }
}
