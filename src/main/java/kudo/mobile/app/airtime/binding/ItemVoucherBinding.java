/*
 * Abstract binding for a voucher item: it keeps the image, frame and name views of the layout and
 * a bindable Vouchers, whose setter ItemVoucherBindingImpl implements to refresh those views.
 */
package kudo.mobile.app.airtime.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.product.pulsa.entity.Vouchers;

public abstract class ItemVoucherBinding extends ViewDataBinding {
  public final ImageView voucherImage;

  public final FrameLayout voucherFrame;

  public final TextView voucherName;

  @Bindable
  protected Vouchers vouchers;

  protected ItemVoucherBinding(DataBindingComponent bindingComponent, View root,
      ImageView voucherImage, FrameLayout voucherFrame, TextView voucherName) {
    // 0 observable slots, so updates arrive only through setVouchers.
    super(bindingComponent, root, 0);
    this.voucherImage = voucherImage;
    this.voucherFrame = voucherFrame;
    this.voucherName = voucherName;
  }

  public abstract void setVouchers(Vouchers vouchers);
}
