/*
 * Shows the items of an order whose prices no longer match, one row per missing item with its
 * image, name, old price and new price. newInstance sets the order, listener and missing items on
 * the returned dialog. populateItems then needs textMessage and container bound. For each missing
 * item it finds the matching cart item, reads its old price and image, and writes the new price
 * into that cart item.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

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
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.ui.KudoTextView;

public class MissingItemsDialog extends BackKeyDialogFragment {

  public interface MissingItemsListener {
    void onOrderUpdated(PlaceOrderBody placeOrderBody);

    void onConfirm();
  }

  MissingItemsListener listener;
  PlaceOrderBody order;
  List<MissingOrderItem> missingItems;

  List<CartItem> cartItems;
  private DisplayOptions imageOptions;

  KudoTextView textMessage;
  LinearLayout container;

  public static MissingItemsDialog newInstance(MissingItemsListener listener, PlaceOrderBody order,
      List<MissingOrderItem> missingItems) {
    // The dialog is an OrderDialogFragment, which must be a MissingItemsDialog subtype to be
    // returned here.
    OrderDialogFragment dialog = new OrderDialogFragment();
    dialog.order = order;
    dialog.listener = listener;
    dialog.missingItems = missingItems;
    return dialog;
  }

  public final void populateItems() {
    // Images are cached in memory only and decoded as RGB_565. The empty-square drawable shows
    // while an image loads.
    imageOptions =
        new DisplayOptions.Builder().setResetViewBeforeLoading()
            .setCacheOnDisk(false)
            .setCacheInMemory(true)
            .setScaleType(ImageScaleType.SCALED)
            .setLoadingResId(R.drawable.ic_empty_square)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .build();

    cartItems = order.getItems();

    textMessage.setText(Html.fromHtml(getString(R.string.missing_items_message)));

    for (int i = 0; i < missingItems.size(); i++) {
      MissingOrderItem missingOrderItem = missingItems.get(i);
      LayoutInflater inflater = LayoutInflater.from(getActivity());
      View view = inflater.inflate(R.layout.item_missing_order, container, false);

      ImageView item_image = (ImageView) view.findViewById(R.id.imageForward);
      KudoTextView item_name = (KudoTextView) view.findViewById(R.id.item_name);
      KudoTextView item_price_old = (KudoTextView) view.findViewById(R.id.item_price_old);
      KudoTextView item_price_new = (KudoTextView) view.findViewById(R.id.item_price_new);

      // Defaults used when no cart item matches: an empty image URL and an old price of 0.
      String url = "";
      double priceOld = 0;

      // A cart item matches on both id and name, and the first match wins. Example: cart item 7
      // "Rice" at 10000 and missing item 7 "Rice" at 12000 show 10000 as old and 12000 as new, and
      // the cart item's price becomes 12000.
      for (int j = 0; j < cartItems.size(); j++) {
        if (cartItems.get(j).getItemId() == missingOrderItem.getItemId() &&
            cartItems.get(j).getItemName().equals(missingOrderItem.getItemName())) {
          priceOld = cartItems.get(j).getItemPrice();
          url = cartItems.get(j).getItemImageUrl();
          cartItems.get(j).setItemPrice(missingOrderItem.getPrice());
          break;
        }
      }

      ImageLoader.loadImage(url, item_image, imageOptions);
      item_name.setText(missingOrderItem.getItemName());
      item_price_old.setText(NumberFormatUtils.formatCurrency(priceOld));
      item_price_new.setText(NumberFormatUtils.formatCurrency((double) missingOrderItem.getPrice()));

      container.addView(view);
    }
  }

  @Override
  public void onResume() {
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // On a 1080-pixel screen, integer division gives 1080 * 95 / 100 = 1026 pixels wide.
    int width = size.x * 95 / 100;

    Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    super.onResume();
  }
}
