/*
 * List adapter that inflates one product-order-detail row per item and fills it from a
 * ProductOrderDetail. The binding receives the whole object, then the code writes a line total and
 * a quantity-times-unit-price caption into two text views.
 */
package kudo.mobile.app.wallet.transactions;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.ProductOrderDetail;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.ProductOrderDetailBinding;

public final class ProductOrderDetailBinder extends BindingListAdapter {
  /**
   * Both comparison hooks answer false for any pair, so no two items are ever reported as the same
   * or as unchanged.
   */
  @Override protected boolean areContentsEqual(final Object o, final Object o1) {
    return false;
  }

  @Override protected boolean areItemsSame(final Object o, final Object o1) {
    return false;
  }

  @Override protected void bindItem(final ViewDataBinding binding, final Object item) {
    final ProductOrderDetailBinding binder = (ProductOrderDetailBinding) binding;
    // Items must be ProductOrderDetail and bindings ProductOrderDetailBinding, or these casts
    // throw ClassCastException.
    final ProductOrderDetail data = (ProductOrderDetail) item;
    binder.setProductOrderDetail(data);
    // The total is quantity times price before formatting: quantity 3 at price 2500 shows the
    // formatted 7500, and the detail line reads 3 x followed by the formatted 2500.
    binder.priceText.setText(NumberFormatUtils.formatCurrency(data.getQuantity() * data.getPrice()));
    binder.detailText.setText(data.getQuantity() + " x " + NumberFormatUtils.formatCurrency(data
        .getPrice()));
  }

  @Override protected ViewDataBinding createBinding(final ViewGroup parent, final int viewType) {
    // Inflating with attachToRoot false lets the parent supply layout parameters and leaves it to
    // the list to add the row.
    final ProductOrderDetailBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), WalletResources
            .WalletLayouts.PRODUCT_ORDER_DETAIL, parent, false);
    return binding;
  }
}
