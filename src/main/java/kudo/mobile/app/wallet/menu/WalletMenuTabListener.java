/*
 * Tab listener whose three callbacks are empty; tab changes reach WalletMenuFragment through the
 * pager listener instead, once setupWithViewPager links tabs to pages.
 */
package kudo.mobile.app.wallet.menu;

import android.support.design.widget.TabLayout;

final class WalletMenuTabListener implements TabLayout.OnTabSelectedListener {

  final WalletMenuFragment fragment;

  WalletMenuTabListener(WalletMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(final TabLayout.Tab tab) {
    // NO OP
  }

  @Override
  public void onTabUnselected(final TabLayout.Tab tab) {
    // NO OP
  }

  @Override
  public void onTabReselected(final TabLayout.Tab tab) {
    // NO OP
  }
}
