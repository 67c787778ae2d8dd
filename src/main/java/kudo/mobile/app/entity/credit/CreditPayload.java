/*
 * Generic JSON envelope pairing a notification text with a list of products of type T; because of
 * type erasure, Gson needs the full parameterized type, such as a TypeToken, to build T elements
 * instead of generic maps.
 */
package kudo.mobile.app.entity.credit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditPayload<T>
{
    @SerializedName("notification")
    String  mNotification;

    @SerializedName("products")
    List<T> mProducts;

    public String getNotification() {
        return mNotification;
    }

    public void setNotification(final String notification) {
        mNotification = notification;
    }

    public List<T> getProducts() {
        return mProducts;
    }

    public void setProducts(final List<T> products) {
        mProducts = products;
    }
}
