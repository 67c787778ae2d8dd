/*
 * Declares a view that shows login state and a balance, and a presenter that refreshes it, builds
 * tab fragments and starts login.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Context;
import android.support.v4.app.Fragment;

interface ShopContract2 {
  interface View2 {

    void showLoggedInView();

    void showLoginView();

    void showBalance(String balance);

  }

  interface Presenter {

    void refresh();

    Fragment createFragment(int tabId);

    void login(Context context);
  }
}
