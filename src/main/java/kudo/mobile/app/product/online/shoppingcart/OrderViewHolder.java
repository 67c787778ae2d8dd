/*
 * Binds one order preview into a row of the cart list. The constructor looks up the row's views
 * once and wires two click handlers, and bind fills the views from an OrderCartItem. Both handlers
 * read the orderPreview field at click time, so bind must run before either button is pressed.
 * Both forward to the shared CartOrderListener: the detail button passes only the wrapped Order,
 * and the action button passes the whole cart item.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;

public final class OrderViewHolder extends CartBaseViewHolder {

  TextView referenceText;
  TextView nameText;
  TextView customerText;
  TextView priceText;
  TextView createdText;
  TextView paidText;
  TextView statusText;
  ImageView imageView;
  View detailButton;
  View actionButton;
  /**
   * Display settings passed to ImageLoader.loadImage for the preview image each time bind runs.
   */
  DisplayOptions imageLoader;
  CartOrderListener listener;
  /**
   * The item from the latest bind call. It stays null until the first bind, and both click
   * handlers dereference it.
   */
  OrderCartItem orderPreview;
  private final ContextStringResolver resources;

  public OrderViewHolder(View parent, CartOrderListener listener,
      DisplayOptions imageLoader, ContextStringResolver resources) {

    super(parent);

    this.resources = resources;
    this.listener = listener;
    this.imageLoader = imageLoader;
    referenceText = (TextView) parent.findViewById(R.id.order_reference);
    nameText = (TextView) parent.findViewById(R.id.order_name);
    customerText = (TextView) parent.findViewById(R.id.order_customer);
    priceText = (TextView) parent.findViewById(R.id.order_price);
    createdText = (TextView) parent.findViewById(R.id.order_created);
    paidText = (TextView) parent.findViewById(R.id.order_paid);
    statusText = (TextView) parent.findViewById(R.id.order_status);
    imageView = (ImageView) parent.findViewById(R.id.order_image);
    detailButton = parent.findViewById(R.id.order_detail);
    actionButton = parent.findViewById(R.id.order_action);
    // Forwards the Order wrapped by whichever preview was bound last. The row's views can be
    // recycled for another order, and this reads the current item.
    detailButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {

        OrderViewHolder.this.listener.onOrderSelected(orderPreview.getOrder());
      }
    });
    actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {

        OrderViewHolder.this.listener.onOrderCartItemSelected(orderPreview);
      }
    });
  }

  /**
   * Stores the preview before filling any view, so later clicks refer to this row's item. It then
   * fills the image, reference, price, name, date and customer views; the status view is left as
   * it was. The reference text is the resource format with the order reference substituted. Both
   * date strings are built from the order's creation time, each with its own pattern resource.
   */
  final void bind(Context context, OrderCartItem orderPreview) {

    this.orderPreview = orderPreview;
    ImageLoader.loadImage(orderPreview.getOrder().getOrderPreviewImageUrl(), imageView,
        imageLoader);
    referenceText.setText(String.format(resources.getString(R.string.order_reference_format),
        orderPreview.getOrder().getReference()));
    priceText.setText(
        NumberFormatUtils.formatCurrency(orderPreview.getOrder().getTotalPaidDetail()));
    nameText.setText(orderPreview.getOrder().getOrderPreviewName());
    String createdDate =
        DateUtils.formatDateWithPattern(context, orderPreview.getOrder().getCreatedAt(),
            resources.getString(R.string.order_created_pattern));
    String payedDate = DateUtils.formatDateWithPattern(context,
        orderPreview.getOrder().getCreatedAt(),
        resources.getString(R.string.order_paid_pattern));
    createdText.setText(createdDate);
    paidText.setText(payedDate);
    customerText.setText(orderPreview.getOrder().getCustomerInfo());
  }
}
