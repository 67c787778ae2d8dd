/*
 * Reads merchant_id from a response; the value is 0 if the key is absent.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class MerchantRef {

  @SerializedName(value = "merchant_id") int merchantId;

  public int getMerchantId() {
    return merchantId;
  }
}
