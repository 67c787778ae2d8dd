/*
 * Binds one cart item row and turns its buttons and quantity field into CartItemListener
 * callbacks. bind stores the CartItem that every later click and text change reads and mutates, so
 * it has to run before the row is used. A quantity change from the step buttons or from typing is
 * written onto the item and reported through onQuantityUpdated, then the commission is redrawn and
 * onRefresh follows. The step buttons stay enabled only while another step would remain within the
 * item's minimum and maximum quantity.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class CartItemViewHolder2 extends CartBaseViewHolder implements View.OnClickListener {

  private final TextView nameText;
  private final TextView priceText;
  private final ImageView imageView;
  private final EditText quantityEdit;
  private final TextView commissionText;
  private final View increaseButton;
  private final View decreaseButton;

  private final ContextStringResolver resources;
  private final OrderView commissionRenderer;
  private CartItemListener listener;
  private DisplayOptions imageLoader;
  /**
   * Set by bind and null until then; the click and text handlers dereference it.
   */
  private CartItem item;

  public CartItemViewHolder2(View itemView, CartItemListener listener,
      DisplayOptions imageLoader, ContextStringResolver resources,
      OrderView commissionRenderer) {
    super(itemView);

    this.resources = resources;
    this.commissionRenderer = commissionRenderer;

    this.imageLoader = imageLoader;
    this.listener = listener;

    this.nameText = (TextView) itemView.findViewById(R.id.cart_item_name_text);
    this.priceText = (TextView) itemView.findViewById(R.id.cart_item_price_text);
    this.imageView = (ImageView) itemView.findViewById(R.id.cart_item_image);
    this.quantityEdit = (EditText) itemView.findViewById(R.id.cart_item_quantity_input);
    this.commissionText = (TextView) itemView.findViewById(R.id.cart_item_commission_text);
    itemView.findViewById(R.id.cart_item_remove_button);
    this.increaseButton = itemView.findViewById(R.id.cart_item_increase_button);
    this.decreaseButton = itemView.findViewById(R.id.cart_item_decrease_button);
    itemView.findViewById(R.id.cart_item_image)
        .setOnClickListener(this);
    itemView.findViewById(R.id.cart_item_detail_button)
        .setOnClickListener(this);
    itemView.findViewById(R.id.cart_item_remove_button)
        .setOnClickListener(this);
    itemView.findViewById(R.id.cart_item_increase_button)
        .setOnClickListener(this);
    itemView.findViewById(R.id.cart_item_decrease_button)
        .setOnClickListener(this);

    quantityEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do-nothing
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do-nothing
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only reacts while the field has focus, so text written by code while the field is
        // unfocused, as in bind, is ignored here.
        if (quantityEdit.isFocused()) {
          try {
            // An empty field or non-digit text throws NumberFormatException and lands in the
            // catch, which leaves the item untouched and disables both step buttons.
            int newQuantity = Integer.parseInt(s.toString());

            // An out-of-range value only sets an error message, and it is still stored on the item
            // below. Within range, for example min 1, max 5 and a typed 5, increase is disabled
            // and decrease enabled.
            if (newQuantity > item.getMaxQty()) {
              quantityEdit.setError(
                  resources.getString(R.string.exceed_max_amount));
            } else if (newQuantity < item.getMinQty()) {
              quantityEdit.setError(
                  resources.getString(R.string.whitespace_tidak_boleh_kosong));
            } else {
              quantityEdit.setError(null);
              increaseButton.setEnabled(newQuantity < item.getMaxQty());
              decreaseButton.setEnabled(newQuantity > item.getMinQty());
            }

            item.getQuantity();
            item.setQuantity(newQuantity);
            listener.onQuantityUpdated(item);
            showCommission(item);
            listener.onRefresh();
          } catch (NumberFormatException e) {
            quantityEdit.setError(
                resources.getString(R.string.please_enter_a_number_only));
            increaseButton.setEnabled(false);
            decreaseButton.setEnabled(false);
          }
        }
      }
    });
  }

  /**
   * Stores the item for the handlers and fills in the name, per-item price, image, quantity and
   * commission. With min 1, max 5 and quantity 1, decrease is disabled and increase is enabled.
   */
  final void bind(CartItem item) {
    this.item = item;

    nameText.setText(item.getItemName());
    String price = NumberFormatUtils.formatCurrency(item.getItemPrice());
    priceText.setText(resources.getString(R.string.price_per_item, price));
    ImageLoader.loadImage(item.getItemImageUrl(), imageView, imageLoader);
    int quantity = item.getQuantity();
    quantityEdit.setText(String.valueOf(quantity));

    boolean enabled = quantity > item.getMinQty();
    decreaseButton.setEnabled(enabled);

    enabled = quantity < item.getMaxQty();
    increaseButton.setEnabled(enabled);

    commissionRenderer.renderCommission(commissionText, item.getCommissionDetails());
  }

  /**
   * Dispatches by view id: remove, step up or down, or open details from the image or the detail
   * button.
   */
  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.cart_item_remove_button) {
      listener.onRemove(item);
    } else if (id == R.id.cart_item_increase_button || id == R.id.cart_item_decrease_button) {
      int qty = item.getQuantity();
      // Steps by one in the tapped direction; for example quantity 4 with max 5 gives 5, which is
      // stored and disables increase.
      int newQty = view.getId() == R.id.cart_item_increase_button ? qty + 1 : qty - 1;

      // A step past the limits, such as 5 to 6 with max 5, changes nothing here, yet onRefresh
      // still runs and the field error is still cleared below.
      if (newQty >= item.getMinQty() && newQty <= item.getMaxQty()) {
        item.setQuantity(newQty);
        listener.onQuantityUpdated(item);
        showCommission(item);

        quantityEdit.setText(String.valueOf(newQty));
        if (newQty == item.getMaxQty()) {
          increaseButton.setEnabled(false);
        } else {
          increaseButton.setEnabled(true);
        }

        if (newQty > item.getMinQty()) {
          decreaseButton.setEnabled(true);
        } else {
          decreaseButton.setEnabled(false);
        }
      }

      if (listener != null) listener.onRefresh();
      quantityEdit.setError(null);
    } else if (id == R.id.cart_item_image || id == R.id.cart_item_detail_button) {
      listener.onDetail(item);
    }
  }

  /**
   * Redraws the commission from the item's per-item commission details after a quantity change.
   */
  private void showCommission(CartItem item) {
    commissionRenderer.renderCommission(commissionText, item.getItemCommissionDetails());
  }
}
