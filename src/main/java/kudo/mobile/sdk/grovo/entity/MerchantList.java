/*
 * Wraps the JSON merchants array. getMerchants returns null, not an empty list, when the key is
 * absent.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MerchantList {

  @SerializedName(value = "merchants") List<MerchantSummary> merchants;

  public final List<MerchantSummary> getMerchants() {
    return merchants;
  }

  public final void setMerchants(final List<MerchantSummary> merchants) {
    this.merchants = merchants;
  }
}
