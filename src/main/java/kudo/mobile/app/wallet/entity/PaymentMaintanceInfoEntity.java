/*
 * Gson fills three strings from the JSON keys "message", "popup_title" and "popup_message". The
 * fields are package-private, so classes in this package can also assign them directly instead of
 * using the setters.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class PaymentMaintanceInfoEntity {

  @SerializedName(value = "message")
  String mMessage;

  @SerializedName(value = "popup_title")
  String mPopUpTitle;

  @SerializedName(value = "popup_message")
  String mPopUpMessage;

  public String getMessage() {
    return mMessage;
  }

  public void setMessage(String message) {
    this.mMessage = message;
  }

  public String getPopUpTitle() {
    return mPopUpTitle;
  }

  public void setPopUpTitle(String popUpTitle) {
    this.mPopUpTitle = popUpTitle;
  }

  public String getPopUpMessage() {
    return mPopUpMessage;
  }

  public void setPopUpMessage(String popUpMessage) {
    this.mPopUpMessage = popUpMessage;
  }
}
