/*
 * Lists order items whose prices have changed, showing each item's old cart price next to its new
 * price and updating the cart item's price as it goes. newInstance stores the listener, the order
 * and the missing items. Once the views are bound, populateItems builds one row per missing item
 * by matching it to a cart item. The subclass's buttons then either confirm or hand back the
 * updated order. onResume widens the dialog window.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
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
import kudo.mobile.app.product.utility.AppResources;
import kudo.mobile.app.ui.KudoTextView;

public class MissingItemsDialogFragment extends BackKeyDialogFragment {

  KudoTextView totalText;
  LinearLayout itemsContainer;

  /**
   * These fields are set by newInstance and read once the views are bound; there are no fragment
   * arguments behind them.
   */
  MissingItemsListener listener;
  PlaceOrderBody order;
  List<MissingOrderItem> missingItems;
  List<CartItem> cartItems;

  private DisplayOptions imageOptions;

  /**
   * Returns the injected subclass so that view binding runs, and hands its inputs over through
   * fields rather than a bundle.
   */
  public static InjectedMissingItemsDialogFragment newInstance(
      final MissingItemsListener listener,
      final PlaceOrderBody order,
      final List<MissingOrderItem> missingItems) {
    final InjectedMissingItemsDialogFragment fragment =
        new InjectedMissingItemsDialogFragment();
    fragment.order = order;
    fragment.listener = listener;
    fragment.missingItems = missingItems;
    return fragment;
  }

  public interface MissingItemsListener {
    void onConfirm();

    void onItemsUpdated(PlaceOrderBody body);
  }

  /**
   * Requires totalText, itemsContainer, order and missingItems to be set; the subclass calls this
   * from onViewChanged after binding.
   */
  public final void populateItems() {
    imageOptions =
        new DisplayOptions.Builder()
            .setResetViewBeforeLoading()
            .setCacheOnDisk(false)
            .setCacheInMemory(true)
            .setScaleType(ImageScaleType.DEFAULT)
            .setLoadingResId(AppResources.Drawable.image_placeholder)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .build();

    // cartItems holds whatever getItems returns; the continue handler writes it back with
    // setItems.
    cartItems = order.getItems();
    totalText.setText(Html.fromHtml(getString(AppResources.StringRes.missing_items_message)));

    // The container is not cleared first, so each call adds rows after any that are already there.
    for (int i = 0; i < missingItems.size(); i++) {
      final MissingOrderItem missingItem = missingItems.get(i);

      final LinearLayout parent = itemsContainer;
      View row =
          LayoutInflater.from(getActivity())
              .inflate(AppResources.Layout.item_missing_order, itemsContainer, false);

      ImageView completeImage = row.findViewById(AppResources.Id.item_image);
      KudoTextView completeName = row.findViewById(AppResources.Id.item_name);
      KudoTextView completePrice = row.findViewById(AppResources.Id.item_cart_price);
      KudoTextView missingPrice = row.findViewById(AppResources.Id.item_new_price);

      // These defaults are used when no cart item matches: the row shows a price of 0.0 and loads
      // an empty image URL.
      double cartPrice = 0.0;
      String imageURL = "";
      // A match needs both the id and the name to be equal; the first match wins, and break stops
      // any further cart item from being repriced. For example, a missing item with id 7, name "A"
      // and price 21000, against a cart item with id 7, name "A" and price 20000, shows 20000 and
      // 21000 and leaves the cart item at 21000.
      for (int j = 0; j < cartItems.size(); j++) {
        if (cartItems.get(j).getItemId() == missingItem.getItemId()) {
          if (cartItems.get(j).getItemName().equals(missingItem.getItemName())) {
            cartPrice = cartItems.get(j).getItemPrice();
            imageURL = cartItems.get(j).getItemImageUrl();
            // Replace cart price with the price from the missing order item
            cartItems.get(j).setItemPrice(missingItem.getPrice());
            break;
          }
        }
      }

      ImageLoader.loadImage(imageURL, completeImage, imageOptions);
      completeName.setText(missingItem.getItemName());
      completePrice.setText(NumberFormatUtils.formatCurrency(cartPrice));
      missingPrice.setText(NumberFormatUtils.formatCurrency((double) missingItem.getPrice()));

      // parent is the same object as itemsContainer.
      parent.addView(row);
    }
  }

  @Override
  public void onResume() {
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    // adjust the dialog width and let the window resize when the keyboard shows
    int width = size.x * 95 / 100;
    Window window = getDialog().getWindow();

    if (window != null) {
      window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    super.onResume();
  }
}
