/*
 * Presents the shop screen. refresh picks the login or logged-in view from the account type and
 * formats the balance from app settings, createFragment maps tab ids to tab fragments, and login
 * opens the tabbed screen. The view is held through ValueHolder and set once in the constructor.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Context;
import android.support.v4.app.Fragment;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.mainmenu.ShopTabFragment2;
import kudo.mobile.app.mainmenu.ShopTabFragment;
import kudo.mobile.app.mainmenu.TicketTabFragment;
import kudo.mobile.app.util.AccountUtils;

final class ShopPresenter extends ValueHolder<ShopContract2.View2>
        implements ShopContract2.Presenter {

  private int mMenuId;

  ShopPresenter(ShopContract2.View2 view, int menuId) {
    setValue(view);
    mMenuId = menuId;
  }

  @Override
  public void refresh() {
    if (AccountUtils.isTypeOne()) {
      value.showLoggedInView();
      // The balance goes through longValue before widening to double, so any fraction is dropped
      // before formatting.
      final double balance =
          KudoMobileApplication_.cancelNotifications().getAppSettings()
              .getBalance()
              .longValue();
      value.showBalance(NumberFormatUtils.formatCurrency(balance));
    } else if (AccountUtils.isTypeZero()) {
      value.showLoginView();
    }
  }

  @Override
  public Fragment createFragment(int tabId) {
    final Fragment fragment;
    switch (tabId) {
      case 1:
      case 14:
        fragment = ShopTabFragment2.builder().categoryType(mMenuId).build();
        break;
      case 2:
      case 15:
        fragment = ShopTabFragment.builder().build();
        break;
      case 7:
        fragment = TicketTabFragment.builder().build();
        break;
      // Unknown tab ids return null, which callers must handle.
      default:
        fragment = null;
        break;
    }
    return fragment;
  }

  @Override
  public void login(Context context) {

    KudoMobileApplication_.cancelNotifications().openTabbed(context, false,
        100);
  }
}
