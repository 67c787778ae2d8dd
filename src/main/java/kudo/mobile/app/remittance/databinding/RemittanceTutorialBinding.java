/*
 * Declares the tutorial screen's binding type, exposing the layout's container, page indicator and
 * view pager as final fields and holding the tutorial view model that the concrete binding reads
 * to refresh the screen.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialViewModel;

import me.relex.circleindicator.CircleIndicator;

public abstract class RemittanceTutorialBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final CircleIndicator indicator;

  public final ViewPager pager;

  @Bindable
  protected RemittanceTutorialViewModel mViewModel;

  protected RemittanceTutorialBinding(DataBindingComponent _bindingComponent, View _root,
      RelativeLayout container, CircleIndicator indicator, ViewPager pager) {
    // The count 2 reserves two observed-value slots, matching the registrations at slots 0 and 1
    // in the concrete binding.
    super(_bindingComponent, _root, 2);
    this.container = container;
    this.indicator = indicator;
    this.pager = pager;
  }
}
