/*
 * Fills one product-list row from a ProductSummary. The constructor finds every child view once
 * and, when a listener is given, makes a tap on the row report the last bound product. bindItemAt
 * records the position, runs onItemBound to write the texts, price mode, tags, location and
 * thumbnail, and only then sets the SKU line's visibility. Holders are reused for other rows, so
 * each toggle sets both the shown and the hidden state; dropping an else branch would leave the
 * previous product's tag on screen. clearImage and clearImageAnimation let the adapter reset the
 * picture before reuse.
 */
package kudo.mobile.app.product.online;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ProductItemBinder;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.util.ResourceArrays;

public final class ProductItemViewHolder extends RecyclerView.ViewHolder
    implements ProductItemBinder.ProductItemCallback {
  /**
   * Product last passed to onItemBound; the click handler reports it, so a tap before the first
   * bind reports null.
   */
  private ProductSummary item;
  private TextView locationText;
  private TextView brandText;
  private View shieldView;
  private ImageView productImage;
  private TextView nameText;
  private TextView skuText;
  private TextView priceText;
  private TextView priceTitleText;
  private TextView discountPriceText;
  private View freeShippingTag;
  private TextView ratingText;
  private View wholesaleTag;
  private View bestSellerTag;
  private DisplayOptions imageOptions;
  private ProductListAdapter.ProductListener clickListener;
  private View locationIcon;
  private int position;

  public ProductItemViewHolder(
      View itemView,
      DisplayOptions displayOptions,
      ProductListAdapter.ProductListener listener) {
    super(itemView);
    this.locationText = (TextView) itemView.findViewById(R.id.item_list_product_location_tv);
    this.brandText = (TextView) itemView.findViewById(R.id.item_list_product_brand);
    this.shieldView = itemView.findViewById(R.id.item_list_product_shield_iv);
    this.productImage = (ImageView) itemView.findViewById(R.id.item_product_list_image_iv);
    this.nameText = (TextView) itemView.findViewById(R.id.item_list_product_name_tv);
    this.skuText = (TextView) itemView.findViewById(R.id.item_list_product_sku_tv);
    this.priceText = (TextView) itemView.findViewById(R.id.item_list_product_price_tv);
    this.priceTitleText = (TextView) itemView.findViewById(R.id.item_list_product_price_title_tv);
    this.discountPriceText = (TextView) itemView.findViewById(R.id.item_list_product_dis_price_tv);
    this.freeShippingTag = itemView.findViewById(R.id.item_list_product_fs_tag_iv);
    this.ratingText = (TextView) itemView.findViewById(R.id.item_list_product_rating_tv);
    this.wholesaleTag = itemView.findViewById(R.id.item_list_product_ws_tag_tv);
    this.bestSellerTag = itemView.findViewById(R.id.item_list_product_best_seller_tag);
    this.imageOptions = displayOptions;
    this.clickListener = listener;
    this.locationIcon = itemView.findViewById(R.id.item_list_product_location_ic);

    // The click handler is installed only with a listener, so onItemClick never runs with
    // clickListener null.
    if (clickListener != null) {
      itemView.setOnClickListener(view -> onItemClick(view));
    }
  }

  private void onItemClick(View v) {
    clickListener.onItemSelected(item);
  }

  public final void bindItemAt(ProductSummary item, int position, boolean showSku) {
    this.position = position;
    onItemBound(item);
    // Set after onItemBound has filled the SKU text; INVISIBLE, unlike GONE, keeps the line's
    // layout space.
    skuText.setVisibility(showSku ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public final void onItemBound(ProductSummary product) {

    nameText.setText(product.getName());

    // Seller name wins; the brand is shown when the seller name is null or empty.
    if (!TextUtils.isEmpty(product.getSellerName())) {
      brandText.setText(product.getSellerName());
    } else {
      brandText.setText(product.getBrand());
    }
    ratingText.setText(product.getVendorRating());
    item = product;

    // With any discount the original price appears struck through beside the current price; the
    // flag is OR-ed in so other paint flags survive.
    if (product.getDiscountPercent() > 0) {
      discountPriceText.setVisibility(View.VISIBLE);
      discountPriceText.setText(NumberFormatUtils.formatCurrency(product.getOriginalPrice()));
      discountPriceText.setPaintFlags(
          discountPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    } else {
      discountPriceText.setVisibility(View.INVISIBLE);
    }

    // Wholesale layout needs both a nonzero wholesale value and the wholesale state; either one
    // alone falls back to the regular price.
    boolean isWholesale =
        product.getWholesale() != 0 && product.isWholesaleState();

    if (isWholesale) {
      priceTitleText.setText(KudoMobileApplication_.cancelNotifications().getString(
          kudo.mobile.app.R.string.wholesale_catalog_starting_price_title));
      priceText.setText(NumberFormatUtils.formatCurrency(product.getWholesaleStartingPrice()));
      // In wholesale mode the SKU line is reused for the saving amount, and the other branch
      // empties it.
      skuText.setText(ResourceArrays.getFormattedString(
          kudo.mobile.app.R.string.wholesale_catalog_saving_title,
          NumberFormatUtils.formatCurrency(product.getWholesalePriceSaving())));
      wholesaleTag.setVisibility(View.VISIBLE);
    } else {
      priceTitleText.setText(KudoMobileApplication_.cancelNotifications().getString(
          kudo.mobile.app.R.string.wholesale_catalog_price_title));
      priceText.setText(NumberFormatUtils.formatCurrency(product.getPrice()));
      skuText.setText("");
      wholesaleTag.setVisibility(View.INVISIBLE);
    }

    // Like the trusted-seller and best-seller badges below, this tag shows only for a value of
    // exactly 1; any other number hides it.
    if (product.getFreeShipping() == 1) {
      freeShippingTag.setVisibility(View.VISIBLE);
    } else {
      freeShippingTag.setVisibility(View.INVISIBLE);
    }

    if (product.isTrustedSeller() == 1) {
      shieldView.setVisibility(View.VISIBLE);
    } else {
      shieldView.setVisibility(View.INVISIBLE);
    }

    if (product.getBestSeller() == 1) {
      bestSellerTag.setVisibility(View.VISIBLE);
    } else {
      bestSellerTag.setVisibility(View.INVISIBLE);
    }

    if (!TextUtils.isEmpty(product.getOriginCity())) {
      locationText.setVisibility(View.VISIBLE);
      locationIcon.setVisibility(View.VISIBLE);

      // Origin cities come comma-separated: "A,B,C" splits into three parts and shows the
      // num_of_city text with 3, while a single name is shown as stored.
      String[] originCityList = product.getOriginCity().split(",");
      String locationString;
      if (originCityList.length > 1) {
        locationString = ResourceArrays.getFormattedString(
            kudo.mobile.app.R.string.num_of_city, originCityList.length);
      } else {
        locationString = product.getOriginCity();
      }
      locationText.setText(locationString);

      // With a location shown, the brand text is right-aligned to the price-title anchor view.
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) brandText.getLayoutParams();
      layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
          kudo.mobile.app.R.id.item_list_product_price_title_align_tv);
      brandText.setLayoutParams(layoutParams);
    } else {
      locationText.setText("");
      locationText.setVisibility(View.INVISIBLE);
      locationIcon.setVisibility(View.INVISIBLE);
    }
    // The thumbnail loads last, using the display options given to the constructor.
    ImageLoader.loadImage(product.getThumbnailImage(), productImage, imageOptions);
  }

  /**
   * Asks ImageLoader to clear the view, then drops its drawable so a recycled row starts without
   * the old picture.
   */
  final void clearImage() {
    ImageLoader.clearImage(productImage);
    productImage.setImageDrawable(null);
  }

  final void clearImageAnimation() {
    productImage.clearAnimation();
  }
}
