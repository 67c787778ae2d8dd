/*
 * Lists the order items whose price has changed and lets the user cancel or resubmit.
 * populateItems matches each missing item to a cart item by id, keeps the old price and image,
 * writes the new price into that cart item and adds a row to the container. submitOrder puts the
 * updated cart items back into the order and passes the order to the listener. The view fields are
 * set by the subclass that newInstance returns, which also calls populateItems.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.MissingOrderItem;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.pulsa.R;
import kudo.mobile.app.ui.KudoTextView;

public class MissingItemsDialog extends BackKeyDialogFragment {

  /**
   * These are package-private so that MissingItemsDialogBinder can assign them after the view is
   * inflated.
   */
  LinearLayout container;
  KudoTextView titleView;

  Listener listener;
  PlaceOrderBody order;
  List<MissingOrderItem> missingItems;
  private List<CartItem> cartItems;

  public final void populateItems() {
    // cartItems is assigned only here, so submitOrder must run after populateItems or it would put
    // null into the order.
    cartItems = order.getItems();
    titleView.setText(Html.fromHtml(getString(R.string.product__missing_items_title)));
    for (MissingOrderItem missingItem : missingItems) {
      LinearLayout container = MissingItemsDialog.this.container;

      // Images are cached in memory only, and the colour placeholder shows while they load.
      DisplayOptions options = new DisplayOptions.Builder().setResetViewBeforeLoading()
          .setCacheOnDisk(false)
          .setCacheInMemory(true)
          .setScaleType(ImageScaleType.NONE_SAFE)
          .setLoadingResId(R.color.product__placeholder)
          .setBitmapConfig(Bitmap.Config.RGB_565)
          .build();

      View view =
          LayoutInflater.from(getActivity()).inflate(R.layout.product__row_missing_item, container, false);

      ImageView img = view.findViewById(R.id.img);
      KudoTextView name = view.findViewById(R.id.name);
      KudoTextView prevPrice = view.findViewById(R.id.prevPrice);
      KudoTextView nextPrice = view.findViewById(R.id.nextPrice);

      // take the old price and image from the matching cart item, then give it the new price
      double prevPriceValue = 0;
      // If no cart item has this id, the row keeps these defaults: an old price of zero and an
      // empty image URL.
      String imgUrl = "";
      for (CartItem item : cartItems) {
        if (item.getItemId() == missingItem.getItemId()) {
          prevPriceValue = item.getItemPrice();
          imgUrl = item.getItemImageUrl();
          // This changes the cart item in place, so the new price is what submitOrder sends.
          item.setItemPrice(missingItem.getPrice());
          // Only the first cart item with a matching id is read and updated.
          break;
        }
      }

      ImageLoader.loadImage(imgUrl, img, options);
      name.setText(missingItem.getItemName());
      prevPrice.setText(NumberFormatUtils.formatCurrency(prevPriceValue));
      nextPrice.setText(NumberFormatUtils.formatCurrency((double) missingItem.getPrice()));
      container.addView(view);
    }
  }

  @Override public void onResume() {
    final Window window = getDialog().getWindow();
    // the dialog spans 95% of the screen width and wraps its content in height
    if (window != null) {
      final Display display = getActivity().getWindowManager().getDefaultDisplay();
      final Point size = new Point();
      display.getSize(size);
      final int width = size.x;
      // The width is multiplied before it is divided so that integer division loses less; for
      // example, a screen 1080 px wide gives 1080 * 95 / 100 = 1026 px.
      window.setLayout(width * 95 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    super.onResume();
  }

  /**
   * The dialog is dismissed before the listener is told, and listener must be non-null here.
   */
  void cancelClicked() {
    dismiss();
    listener.onCancel();
  }

  /**
   * Unlike cancel, submitting does not dismiss the dialog; that is left to the listener.
   */
  public final void submitOrder() {
    order.setItems(cartItems);
    listener.onSubmit(order);
  }

  /**
   * Returns the binder subclass so that views and click handlers get wired up; the arguments are
   * set as plain fields and not through a bundle.
   */
  public static MissingItemsDialogBinder newInstance(Listener listener, PlaceOrderBody order,
      List<MissingOrderItem> missingItems) {
    MissingItemsDialogBinder fragment = new MissingItemsDialogBinder();
    fragment.order = order;
    fragment.listener = listener;
    fragment.missingItems = missingItems;
    return fragment;
  }

  public interface Listener {

    void onCancel();

    void onSubmit(PlaceOrderBody order);
  }
}
