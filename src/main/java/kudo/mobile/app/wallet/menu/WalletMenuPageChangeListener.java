package kudo.mobile.app.wallet.menu;

import android.support.v4.view.ViewPager;

/**
 * Keeps tabs in step with the pager: each position b receives is handed to selectTab.
 */
final class WalletMenuPageChangeListener implements ViewPager.e_2 {

  final WalletMenuFragment fragment;

  WalletMenuPageChangeListener(WalletMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(final int position, final float positionOffset) {
    // NO OP
  }

  @Override
  public void a(final int state) {
    // NO OP
  }

  @Override
  public void b(final int position) {
    fragment.selectTab(position);
  }
}
