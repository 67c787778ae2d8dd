/*
 * Carries the request data for placing an order, serialized by Gson under the snake_case keys in
 * each annotation. It holds a category, a cart id, contact email and phone, an expiry, the cart
 * items and a nested shipping block. Callers fill it through the setters before sending, and
 * nothing here checks the values.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.onlineshop.CartItem;

public class PlaceOrderBody {

  @SerializedName(value = "category_type") private int mCategoryType;

  @SerializedName(value = "cart_id") private String mCartId;

  @SerializedName(value = "email") private String mEmail;

  /**
   * The field and its accessors speak of order expiry, but the value is written under the JSON key
   * expiry_vendor.
   */
  @SerializedName(value = "expiry_vendor") private String mOrderExpired;

  @SerializedName(value = "items") private List<CartItem> mItems;

  @SerializedName(value = "phone") private String mPhone;

  @SerializedName(value = "shipping") private PlaceOrderShippingDetails mShippingDetails;

  public String getOrderExpired() {
    return mOrderExpired;
  }

  public void setOrderExpired(String orderExpired) {
    mOrderExpired = orderExpired;
  }

  public String getCartId() {
    return mCartId;
  }

  public void setCartId(String cartId) {
    mCartId = cartId;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public List<CartItem> getItems() {
    return mItems;
  }

  /**
   * Replaces any existing items with a new one-element list, so the JSON items array has exactly
   * one entry; passing null still gives a list of size one.
   */
  public void setItem(CartItem item) {
    List<CartItem> items = new ArrayList<>();
    items.add(item);
    mItems = items;
  }

  public void setItems(List<CartItem> items) {
    mItems = items;
  }

  public String getPhone() {
    return mPhone;
  }

  public void setPhone(String phone) {
    mPhone = phone;
  }

  public PlaceOrderShippingDetails getShippingDetails() {
    return mShippingDetails;
  }

  public void setShippingDetails(PlaceOrderShippingDetails shippingDetails) {
    mShippingDetails = shippingDetails;
  }

  public int getCategoryType() {
    return mCategoryType;
  }

  public void setCategoryType(int categoryType) {
    mCategoryType = categoryType;
  }
}
