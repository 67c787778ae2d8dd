/*
 * Declares a tab screen's TabLayout and NonSwipeableViewPager references, plus two bindable
 * variables, a menu view model and a Resource. Subclasses store these variables when setVariable
 * receives them.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.support.design.widget.TabLayout;
import android.view.View;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.NonSwipeableViewPager;
import kudo.mobile.app.wallet.menu.WalletMenuViewModel;

public abstract class WalletTabBinding extends android.databinding.ViewDataBinding {

  public final TabLayout tabLayout;
  public final NonSwipeableViewPager viewPager;
  @Bindable
  protected WalletMenuViewModel viewModel;
  @Bindable
  protected Resource resource;

  protected WalletTabBinding(android.databinding.DataBindingComponent bindingComponent, View root
      , TabLayout tabLayout
      , NonSwipeableViewPager viewPager
  ) {
    super(bindingComponent, root, 0);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
