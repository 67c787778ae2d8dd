/*
 * Gson maps a labelled, typed group of payment methods: "label" and "type" become strings, and the
 * "options" array becomes a list of PaymentMethodOptionEntity objects, each parsed by that class's
 * own annotations.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentMethodListEntity {

  @SerializedName(value = "label")
  private String mLabel;

  @SerializedName(value = "type")
  private String mType;

  @SerializedName(value = "options")
  private List<PaymentMethodOptionEntity> mMethodOptions;

  public String getLabel() {
    return mLabel;
  }

  public void setLabel(String label) {
    this.mLabel = label;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    this.mType = type;
  }

  /**
   * Returns the stored list itself rather than a copy, so a caller's edits change this entity. It
   * is null when "options" was missing from the JSON.
   */
  public List<PaymentMethodOptionEntity> getMethodOptions() {
    return mMethodOptions;
  }

  public void setMethodOptions(List<PaymentMethodOptionEntity> methodOptions) {
    this.mMethodOptions = methodOptions;
  }
}
