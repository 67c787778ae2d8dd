/*
 * Shared base for this feature's activities. It adds an order-opening helper and a fixed
 * saved-state answer on top of KudoBaseActivity, with binding type T and view model V.
 */
package kudo.mobile.app.ovotuva.base;

import android.databinding.ViewDataBinding;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.base.BaseViewModel;

import org.parceler.Parcels;

public abstract class TuvaBaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
    extends KudoBaseActivity<T, V>
    implements ActivityHost {

  /**
   * Wraps the order with Parceler so it can travel as a Parcelable, then passes it to the
   * inherited navigator with this activity as the caller.
   */
  protected final void openWithOrder(Order order) {
    navigator.openOrder(this, Parcels.wrap(order));
  }

  /**
   * Reports false on every call.
   */
  @Override
  public final boolean isStateSaved() {
    return false;
  }
}
