/*
 * Read-only Gson model of one product type: the label, title and placeholder strings a screen
 * shows, and the minimum and maximum transfer amounts.
 */
package kudo.mobile.app.remittance.model;

import com.google.gson.annotations.SerializedName;

/**
 * Texts and transfer limits of a product type.
 */
public final class TypeDetail {

  @SerializedName("ok_button")
  private String okButton;

  @SerializedName("picker_title_selected")
  private String pickerTitleSelected;

  @SerializedName("placeholder_1")
  private String placeholder1;

  @SerializedName("placeholder_2")
  private String placeholder2;

  @SerializedName("placeholder_3")
  private String placeholder3;

  @SerializedName("title_1")
  private String title1;

  @SerializedName("title_2")
  private String title2;

  @SerializedName("title_3")
  private String title3;

  /**
   * Primitive int, so when the JSON lacks the key the value is 0, not null.
   */
  @SerializedName("min_transfer_amount")
  private int minTransferAmount;

  /**
   * Also 0 when absent. Nothing here checks that the maximum is at least the minimum: for example,
   * min 10000 and max 5000 deserialize exactly as given.
   */
  @SerializedName("max_transfer_amount")
  private int maxTransferAmount;

  public final String getOkButton() {
    return okButton;
  }

  public final String getPickerTitleSelected() {
    return pickerTitleSelected;
  }

  public final String getPlaceholder1() {
    return placeholder1;
  }

  public final String getPlaceholder2() {
    return placeholder2;
  }

  public final String getPlaceholder3() {
    return placeholder3;
  }

  public final String getTitle1() {
    return title1;
  }

  public final String getTitle2() {
    return title2;
  }

  public final String getTitle3() {
    return title3;
  }

  public final int getMinTransferAmount() {
    return minTransferAmount;
  }

  public final int getMaxTransferAmount() {
    return maxTransferAmount;
  }
}
