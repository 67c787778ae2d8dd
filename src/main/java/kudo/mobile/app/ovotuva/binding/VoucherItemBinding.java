/*
 * Abstract binding for one voucher list row, holding the click listener and the voucher as
 * bindable fields that subclasses set and display.
 */
package kudo.mobile.app.ovotuva.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.view.View;

import kudo.mobile.app.ovotuva.entity.OvoVoucherLists;
import kudo.mobile.app.ovotuva.features.ovotuvaform.OvoVoucherAdapter;

/**
 * Binding for a single voucher list item.
 */
public abstract class VoucherItemBinding extends android.databinding.ViewDataBinding {
  // data
  @Bindable protected OvoVoucherAdapter.OnVoucherClickListener listener;
  /**
   * The voucher shown in this row; the implementation passes it to the listener when the row is
   * clicked.
   */
  @Bindable protected kudo.mobile.app.ovotuva.entity.OvoVoucherLists voucher;

  protected VoucherItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  /**
   * Implementations store the listener and schedule a rebind.
   */
  public abstract void setListener(OvoVoucherAdapter.OnVoucherClickListener listener);

  public abstract void setVoucher(OvoVoucherLists voucher);
}
