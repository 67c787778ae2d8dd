/*
 * Declares the view side of a product detail screen: setters for brand, name, vendor image,
 * rating, discount, price, commission and description, plus actions that start the application,
 * open the info page, reveal the buy button and show a placed order.
 */
package kudo.mobile.app.product.insurance;

import kudo.mobile.app.entity.transaction.PlaceOrderBody;

public interface ProductDetailContract {

  interface ProductDetailView {

    void startApplication();

    void showInfoPage(String infoUrl);

    void setBrand(String brand);

    void setName(String productName);

    void setVendorImage(String url);

    void setRating(float rating);

    void setDiscount(String discount);

    void setOriginalPrice(String priceRange);

    void setCommission(String commissionRange);

    void setDescription(String description);

    void showBuyButton();

    void showOrder(PlaceOrderBody placeOrderBody);
  }
}
