/*
 * Row view for one package in the package list, acting both as the presenter's view and as the
 * stepper's listener. Binding hands the package to a presenter created once per holder, which
 * calls back into the setters here. Stepper changes travel through the presenter and return to
 * onQuantityUpdated. That method posts a ShopPackageQuantity event on the default EventBus
 * carrying the package and the quantity.
 */
package kudo.mobile.app.product.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.OnlineShopPackage;
import kudo.mobile.app.event.ShopPackageQuantity;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.Stepper;

final class PackageItemViewHolder extends RecyclerView.ViewHolder
    implements PackageContract.View, Stepper.OnValueChangedListener {

  private TextView nameView;
  private TextView priceView;
  private ImageView imageView;
  private TextView soldOutView;
  private TextView locationView;
  private Stepper stepper;
  private KudoButton selectButton;

  private final PackageContract.Presenter presenter;

  PackageItemViewHolder(View itemView) {
    super(itemView);
    nameView = (TextView) itemView.findViewById(R.id.item_package_tv_item_name);
    priceView = (TextView) itemView.findViewById(R.id.item_package_tv_price);
    imageView = (ImageView) itemView.findViewById(R.id.item_package_iv_image);
    soldOutView = (TextView) itemView.findViewById(R.id.item_package_tv_sold_out);
    locationView = (TextView) itemView.findViewById(R.id.item_package_tv_loc);
    stepper = (Stepper) itemView.findViewById(R.id.item_package_st_qty);
    stepper.setListener(this);
    selectButton = (KudoButton) itemView.findViewById(R.id.item_package_btn_select_loc);

    // One presenter per holder; because holders are reused, each bind replaces the package the
    // presenter reports with.
    presenter = new PackageItemPresenter(this);
  }

  @Override
  public final void setSelectEnabled(boolean enabled) {
    selectButton.setEnabled(enabled);
  }

  @Override
  public final void hideLocation() {
    // Hides both the select button and the location text; the other branch makes both visible
    // again, so a reused row is fully reset either way.
    selectButton.setVisibility(View.GONE);
    locationView.setVisibility(View.GONE);
  }

  @Override
  public final void loadImage(String imageUrl) {
    ImageLoader.loadImageDefault(imageUrl, imageView);
  }

  @Override
  public final void setLocationText(String locationText) {
    locationView.setText(locationText);
    locationView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void setItemName(String itemName) {
    nameView.setText(itemName);
  }

  @Override
  public final void setPrice(double price) {
    this.priceView.setText(NumberFormatUtils.formatCurrency(price));
  }

  @Override
  public final void setQuantity(int quantity) {
    // setQuantity and showSoldOut each set both the stepper and the sold-out label, so a recycled
    // row never keeps the other state's visibility.
    stepper.setVisibility(View.VISIBLE);
    stepper.setMaxValue(quantity);
    soldOutView.setVisibility(View.GONE);
  }

  @Override
  public final void showSelectButton() {
    selectButton.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showSoldOut() {
    stepper.setVisibility(View.GONE);
    soldOutView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onQuantityUpdated(OnlineShopPackage onlineShopPackage, int quantity) {
    // Posts instead of calling a listener, so any subscriber to this event type on the default bus
    // receives every stepper and quantity change.
    EventBus.getDefault().post(new ShopPackageQuantity(onlineShopPackage, quantity));
  }

  final void bind(OnlineShopPackage onlineShopPackage) {
    presenter.setPackage(onlineShopPackage);
  }

  @Override
  public final void onStepperChanged(int i) {
    presenter.onStepperChanged(i);
  }

  @Override
  public final void onQuantityChanged(int i) {
    presenter.onQuantityChanged(i);
  }
}
