/*
 * Pairs an operation type with a reference for a PIN request, serialized by Gson under the keys
 * operationType and reference.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class OvoPinRequestEntity {

  @SerializedName(value = "operationType")
  private String mType;

  @SerializedName(value = "reference")
  private String mReference;

  /**
   * Leaves both fields null, for callers that fill them through setters.
   */
  public OvoPinRequestEntity() {
  }

  public OvoPinRequestEntity(String type, String reference) {
    this.mType = type;
    this.mReference = reference;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    mType = type;
  }

  public String getReference() {
    return mReference;
  }

  public void setReference(String reference) {
    mReference = reference;
  }
}
