/*
 * Gson model of an API error body; the call adapter parses failed responses into it and uses
 * getMessage as the error text.
 */
package kudo.mobile.app.remittance.model;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

  @SerializedName("message")
  private String message;

  public final String getMessage() {
    return message;
  }
}
