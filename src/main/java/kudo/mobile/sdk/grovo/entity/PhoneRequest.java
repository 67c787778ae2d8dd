/*
 * Request body carrying one phone number under phone_number; the constructor is the only way to
 * set it.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class PhoneRequest {

  @SerializedName(value = "phone_number") String phoneNumber;

  public PhoneRequest(final String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }
}
