/*
 * Gson model of the inquiry result: a code and a message plus a BankTransferInfo payload under
 * data, each left null when the JSON lacks its key.
 */
package kudo.mobile.app.remittance.model;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.common.entity.BankTransferInfo;

public final class InquiryResponse {

  @SerializedName("code")
  private String code;

  @SerializedName("data")
  private BankTransferInfo data;

  @SerializedName("message")
  private String message;

  public final String getCode() {
    return code;
  }

  public final BankTransferInfo getData() {
    return data;
  }

  public final String getMessage() {
    return message;
  }
}
