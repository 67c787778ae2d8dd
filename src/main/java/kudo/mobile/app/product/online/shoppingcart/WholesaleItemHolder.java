/*
 * Edits the quantity of one wholesale price scheme inside a list of schemes for a cart item.
 * Typing or tapping changes the scheme's amount, copies it onto the item and reports both through
 * updateScheme and updateCartItem. switchScheme then moves the row to the neighbouring scheme when
 * the amount leaves the current range and always asks the listener to refresh. bind must run
 * before any tap or typing, since the handlers dereference item, scheme and schemes. The first
 * time the amount goes one past a scheme's range maximum, the messenger shows the wholesale
 * message and the item enters wholesale state.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;

final class WholesaleItemHolder extends BaseCartViewHolder {

  private final ContextStringResolver resources;
  /**
   * Holds the view with the increase id and triggers onIncreaseClick.
   */
  private ImageButton minusButton;
  /**
   * Holds the view with the decrease id. It is enabled only while the amount is above 1 and above
   * the first scheme's range minimum; for example a minimum of 1 and an amount of 2 enables it.
   */
  private ImageButton plusButton;
  private EditText quantityEdit;
  private TextView priceText;

  private CartActionListener listener;
  private CartActionCallback messenger;
  /**
   * Index of this row; a position of 0 or below keeps minusButton disabled.
   */
  private int position;
  private CartItem item;
  private WholesaleScheme scheme;
  private List<WholesaleScheme> schemes;

  public WholesaleItemHolder(View itemView, final CartActionListener listener,
      final CartActionCallback messenger, ContextStringResolver resources) {
    super(itemView);
    this.resources = resources;

    minusButton = (ImageButton) itemView.findViewById(R.id.wholesale_increase_button);
    plusButton = (ImageButton) itemView.findViewById(R.id.wholesale_decrease_button);
    quantityEdit = (EditText) itemView.findViewById(R.id.wholesale_quantity_input);
    priceText = (TextView) itemView.findViewById(R.id.wholesale_price_text);
    this.listener = listener;
    this.messenger = messenger;

    minusButton.setOnClickListener(this::onIncreaseClick);

    plusButton.setOnClickListener(this::onDecreaseClick);

    quantityEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (quantityEdit.isFocused()) {
          try {
            // Zero or negative input sets an error and disables both buttons without touching the
            // scheme. Empty or non-numeric text goes to the catch.
            int newQuantity = Integer.parseInt(s.toString());

            if (newQuantity <= 0) {
              quantityEdit.setError(
                  resources.getString(R.string.whitespace_tidak_boleh_kosong));
              minusButton.setEnabled(false);
              plusButton.setEnabled(false);
            } else {
              quantityEdit.setError(null);
              minusButton.setEnabled(true);
              plusButton.setEnabled(newQuantity <= 1 ? false : true);
              // Writes the typed amount into the scheme and mirrors it onto the item before the
              // listener is told.
              scheme.setAmount(newQuantity);
              item.setQuantity(scheme.getAmount());

              // Shows the wholesale message once, when the amount is exactly one past this
              // scheme's range maximum and the item is not yet in wholesale state; for example a
              // maximum of 9 and a typed 10.
              if (!item.isWholesaleState()
                  && scheme.getAmount() == scheme.getRangeMaxQty() + 1) {
                messenger.showMessage(resources.getString(R.string.quantity_wholesale));
                item.setWholesaleState(true);
              }

              if (scheme.getAmount() > 1 &&
                  scheme.getAmount() > schemes.get(0).getRangeMinQty()) {
                plusButton.setEnabled(true);
              } else {
                plusButton.setEnabled(false);
              }

              if (!item.isWholesaleState()
                  && scheme.getAmount() == scheme.getRangeMaxQty() + 1) {
                messenger.showMessage(resources.getString(R.string.quantity_wholesale));
                item.setWholesaleState(true);
              }

              listener.updateScheme(scheme);
              listener.updateCartItem(item);

              // May move the row to a neighbouring scheme, and always requests a refresh.
              switchScheme();

              // Places the cursor after the last digit.
              quantityEdit.setSelection(quantityEdit.length());
            }
            // The typed quantity decides the decrease button in the end
            plusButton.setEnabled(newQuantity <= 1 ? false : true);
          } catch (NumberFormatException e) {
            quantityEdit.setError(
                resources.getString(R.string.please_enter_a_number_only));
            minusButton.setEnabled(false);
            plusButton.setEnabled(false);
          }
        }
      }
    });
  }

  /**
   * Pass in a {@link WholesaleScheme} on which the input and UI will work.
   *
   * @param item {@link CartItem}.
   * @param scheme which scheme it's related to.
   * @param schemes all the schemes.
   * @param position which position this is located.
   */
  public void bind(CartItem item, WholesaleScheme scheme,
      List<WholesaleScheme> schemes, int position) {
    this.item = item;
    this.scheme = scheme;
    this.schemes = schemes;
    this.position = position;

    String arg = NumberFormatUtils.formatCurrency(this.scheme.getPrice());
    priceText.setText(resources.getString(R.string.wholesale_scheme_price, arg));

    // Amounts of zero or below are raised to 1 and pushed to the listener, so the stored scheme
    // matches the field.
    if (this.scheme.getAmount() <= 0) {
      this.scheme.setAmount(1);
      listener.updateScheme(scheme);
    }
    quantityEdit.setText(String.valueOf(scheme.getAmount()));

    if (this.scheme.getAmount() > 1 &&
        this.scheme.getAmount() > this.schemes.get(0).getRangeMinQty()) {
      plusButton.setEnabled(true);
    } else {
      plusButton.setEnabled(false);
    }

    if (this.position <= 0) {
      minusButton.setEnabled(false);
    } else {
      minusButton.setEnabled(true);
    }
  }

  /**
   * Moves to the adjacent scheme when the amount leaves the current range. With a range of 1 to 9
   * at index 0 of three schemes, an amount of 10 picks index 1, calls replaceScheme and shows the
   * new price. Past the last scheme or before the first, the bounds check keeps the current one.
   * The field is swapped only after replaceScheme, so the listener receives both the old and the
   * new scheme.
   */
  private void switchScheme() {
    boolean changed = false;
    int newIndex = 0;

    if (scheme.getAmount() > scheme.getRangeMaxQty()) {
      newIndex = schemes.indexOf(scheme) + 1;
      changed = true;
    } else if (scheme.getAmount() < scheme.getRangeMinQty()) {
      newIndex = schemes.indexOf(scheme) - 1;
      changed = true;
    }

    if (changed && newIndex >= 0 && newIndex < schemes.size()) {
      WholesaleScheme newScheme = schemes.get(newIndex);
      listener.replaceScheme(scheme, newScheme);
      scheme = newScheme;

      String arg = NumberFormatUtils.formatCurrency(scheme.getPrice());
      priceText.setText(resources.getString(R.string.wholesale_scheme_price, arg));
    }

    listener.refresh();
  }

  /**
   * Lowers the amount by one and syncs the item and the field. It drops wholesale state when the
   * amount returns to the first scheme's range maximum, for example 10 to 9 with a maximum of 9.
   */
  private void onDecreaseClick(View view) {
    scheme.decreaseAmount(1);
    item.setQuantity(scheme.getAmount());

    if (scheme.getAmount() > 1 &&
        scheme.getAmount() > schemes.get(0).getRangeMinQty()) {
      plusButton.setEnabled(true);
    } else {
      plusButton.setEnabled(false);
    }
    quantityEdit.setText(String.valueOf(scheme.getAmount()));

    if (item.isWholesaleState()
        && scheme.getAmount() == schemes.get(0).getRangeMaxQty()) {
      item.setWholesaleState(false);
    }

    listener.updateScheme(scheme);
    listener.updateCartItem(item);

    switchScheme();
  }

  /**
   * Raises the amount by one, using the same wholesale message check as typed input.
   */
  private void onIncreaseClick(View view) {
    scheme.addAmount(1);
    item.setQuantity(scheme.getAmount());
    quantityEdit.setText(String.valueOf(scheme.getAmount()));

    if (!item.isWholesaleState()
        && scheme.getAmount() == scheme.getRangeMaxQty() + 1) {
      messenger.showMessage(resources.getString(R.string.quantity_wholesale));
      item.setWholesaleState(true);
    }

    listener.updateScheme(scheme);
    listener.updateCartItem(item);
    // Clears any error left by earlier invalid typing.
    quantityEdit.setError(null);

    switchScheme();
  }
}
