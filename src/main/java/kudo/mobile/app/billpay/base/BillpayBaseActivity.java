/*
 * Abstract base for billpay screens that adds two navigation shortcuts through the inherited
 * navigator: one to home, and one to the order screen, which receives the Order wrapped as a
 * Parceler Parcelable.
 */
package kudo.mobile.app.billpay.base;

import android.databinding.ViewDataBinding;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.base.BaseViewModel;

import org.parceler.Parcels;

public abstract class BillpayBaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
        extends KudoBaseActivity<T, V> implements ActivityHost {

    public final void goToHome() {
        navigator.navigateToHome(this);
    }

    protected final void openOrder(Order order) {
        navigator.navigateToOrder(this, Parcels.wrap(order));
    }
}
