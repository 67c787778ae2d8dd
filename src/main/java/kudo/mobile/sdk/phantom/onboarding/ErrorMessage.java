/*
 * Holds a title and a message string mapped by Gson from JSON fields of the same names, exposed
 * through two getters.
 */
package kudo.mobile.sdk.phantom.onboarding;

import com.google.gson.annotations.SerializedName;

public class ErrorMessage {

  @SerializedName("title")
  String title;

  @SerializedName("message")
  String message;

  public final String getTitle() {
    return title;
  }

  public final String getMessage() {
    return message;
  }
}
