/*
 * Shows a dialog that lists order items whose price changed, with the old cart price and the new
 * price for each, and lets the user continue with the repriced order or cancel. newInstance stores
 * the callback, the order and the changed items on the generated subclass. Once that subclass has
 * bound the container, the terms text and the buttons, it calls renderItems. renderItems rewrites
 * prices on the order's cart items in place. The continue button then puts that list back on the
 * order and hands the order to the callback.
 */
package kudo.mobile.app.base;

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

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.MissingOrderItem;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.ui.KudoTextView;

public class MissingOrderDialog extends BackKeyDialogFragment {
    KudoMobileApplication application;
    LinearLayout container;
    KudoTextView termsText;

    /**
     * Rebuilt on each renderItems call. Thumbnails are cached in memory only, decoded as RGB_565,
     * and show a grey placeholder while loading.
     */
    private DisplayOptions imageOptions;
    MissingOrderCallback callback;
    /**
     * Changed items passed in through newInstance; each one produces one inflated row.
     */
    List<MissingOrderItem> missingItems;
    PlaceOrderBody order;
    /**
     * Set only by renderItems, from the order's items. The continue button writes this list back
     * onto the order.
     */
    List<CartItem> cartItems;

    /**
     * Must run after container and termsText are bound and after newInstance has set order and
     * missingItems. Rows are appended to container, so calling this a second time adds a second
     * set of rows.
     */
    public final void renderItems() {
        imageOptions = new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(true)
                .setScaleType(ImageScaleType.THUMBNAIL)
                .setLoadingResId(R.drawable.ic_placeholder_grey)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .build();

        cartItems = order.getItems();

        termsText.setText(Html.fromHtml(getString(R.string.missing_order_term_and_condition)));
        for (int i = 0; i < missingItems.size(); i++) {
            MissingOrderItem missingItem = missingItems.get(i);
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.list_item_missing_order_item, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_missing_image);
            KudoTextView itemName = (KudoTextView) view.findViewById(R.id.item_missing_tv_item_name);
            KudoTextView priceBefore = (KudoTextView) view.findViewById(R.id.item_missing_tv_price_before);
            KudoTextView priceAfter = (KudoTextView) view.findViewById(R.id.item_missing_tv_price_after);
            // If no cart item matches, these keep their starting values. The row then loads the
            // initial URL and shows the old price as zero.
            String imageUrl = "";
            double priceBeforeValue = 0;
            // Find the matching cart item and apply the updated price to it
            for (int j = 0; j < cartItems.size(); j++) {
                // A match needs both the same item id and an equal name. The first match wins and
                // ends the search.
                if (cartItems.get(j).getItemId() == missingItem.getItemId() && cartItems
                        .get(j).getItemName().equals(missingItem.getItemName())) {
                    priceBeforeValue = cartItems.get(j).getItemPrice();
                    imageUrl = cartItems.get(j).getItemImageUrl();
                    // Replaces the cart price with the new one, so after rendering the order's
                    // items already carry the new prices. For example, a cart price of 50000 and a
                    // missing-item price of 55000 shows 50000 as before and 55000 as after, and
                    // the cart item now holds 55000.
                    cartItems.get(j).setItemPrice(missingItem.getPrice());
                    break;
                }
            }
            ImageLoader.loadImage(imageUrl, imageView, imageOptions);
            itemName.setText(missingItem.getItemName());
            priceBefore.setText(NumberFormatUtils.formatCurrency(priceBeforeValue));
            priceAfter.setText(NumberFormatUtils.formatCurrency((double) missingItem.getPrice()));
            // The row was inflated without attaching, so it is added here in list order.
            container.addView(view);
        }
    }

    @Override
    public void onResume() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        // The multiplication comes before the division so integer math keeps precision. A display
        // 1080 pixels wide gives 1080 * 95 / 100 = 1026.
        width = width * 95 / 100;
        Window window = getDialog().getWindow();
        if (window != null) {
            // The dialog window is sized before super.onResume, and only when a window exists.
            window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onResume();
    }

    /**
     * Returns the generated subclass, which does the view binding. The values go into plain
     * fields, not into fragment arguments.
     */
    public static MissingOrderDialog_ newInstance(MissingOrderCallback callback,
                                                  PlaceOrderBody order,
                                                  List<MissingOrderItem> items) {
        MissingOrderDialog_ fragment = new MissingOrderDialog_();
        fragment.order = order;
        fragment.callback = callback;
        fragment.missingItems = items;
        return fragment;
    }

    /**
     * onContinue receives the order with repriced items. onCancel fires after the dialog has been
     * dismissed.
     */
    public interface MissingOrderCallback {
        void onContinue(PlaceOrderBody order);
        void onCancel();
    }
}
