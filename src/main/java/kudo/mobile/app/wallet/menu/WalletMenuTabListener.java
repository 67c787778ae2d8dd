package kudo.mobile.app.wallet.menu;

import android.support.design.widget.TabLayout;

/**
 * Every callback is empty. Tab selection is synced only through WalletMenuPageChangeListener and
 * selectTab.
 */
final class WalletMenuTabListener implements TabLayout.b_2 {

  final WalletMenuFragment fragment;

  WalletMenuTabListener(WalletMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(final TabLayout.e_2 tab) {
    // NO OP
  }

  @Override
  public void b(final TabLayout.e_2 tab) {
    // NO OP
  }

  @Override
  public void c(final TabLayout.e_2 tab) {
    // NO OP
  }
}
