/*
 * Gson-serialized request body for the inquiry POST, carrying an account number and a product code
 * under snake_case keys; both are set once in the constructor and have no setters.
 */
package kudo.mobile.app.remittance.model;

import com.google.gson.annotations.SerializedName;

public final class InquiryRequest {

  @SerializedName("account_number")
  private String accountNumber;

  @SerializedName("product_code")
  private String productCode;

  public InquiryRequest(String accountNumber, String productCode) {
    this.accountNumber = accountNumber;
    this.productCode = productCode;
  }
}
