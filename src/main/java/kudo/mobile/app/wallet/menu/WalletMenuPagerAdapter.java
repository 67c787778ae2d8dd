/*
 * Supplies the wallet menu's two pages, the deposit fragment at position 0 and the earning
 * fragment at 1, with titles from string resources that the tab layout uses as labels.
 */
package kudo.mobile.app.wallet.menu;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import kudo.mobile.app.wallet.WalletResources.StringResources;

public final class WalletMenuPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

  private Context context;

  public WalletMenuPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
  }

  @Override
  public int getCount() {
    // Must match the cases below; positions beyond 1 fall to the default branches.
    return 2;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return context.getString(StringResources.depositTabTitle);

      case 1:
        return context.getString(StringResources.earningTabTitle);

      default:
        return super.getPageTitle(position);
    }
  }

  @Override
  public Fragment getItem(int position) {
    // Creates a new fragment; FragmentPagerAdapter calls this only when none exists yet for the
    // position.
    switch (position) {
      case 0:
        return WalletDepositOvoFragment.newFactory().newFragment();
      case 1:
        return WalletEarningFragment.builder().newFragment();
      default:
        return null;
    }
  }
}
