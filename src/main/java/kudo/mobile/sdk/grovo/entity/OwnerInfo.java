/*
 * Owner section of a merchant record, nested under merchant_owner in MerchantData. It holds ktp,
 * ktp_id and selfie_owner_ktp strings plus email, phone and residential address. phone and
 * residentialAddress can only be set, and every field is null when its key is absent.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class OwnerInfo {

  /**
   * ktp and ktpId are distinct keys; setKtp writes only ktp. LegalDocs keeps its own ktp field,
   * which is not linked to this one.
   */
  @SerializedName(value = "ktp") String ktp;
  @SerializedName(value = "ktp_id") String ktpId;
  @SerializedName(value = "selfie_owner_ktp") String selfieOwnerKtp;
  @SerializedName(value = "email") String email;
  @SerializedName(value = "phone") String phone;
  @SerializedName(value = "residential_address") String residentialAddress;

  public final String getKtp() {
    return ktp;
  }

  public final void setKtp(final String ktp) {
    this.ktp = ktp;
  }

  public final String getSelfieOwnerKtp() {
    return selfieOwnerKtp;
  }

  public final void setSelfieOwnerKtp(final String selfieOwnerKtp) {
    this.selfieOwnerKtp = selfieOwnerKtp;
  }

  public final void setResidentialAddress(final String residentialAddress) {
    this.residentialAddress = residentialAddress;
  }

  public final void setPhone(final String phone) {
    this.phone = phone;
  }

  public final String getKtpId() {
    return ktpId;
  }

  public final void setKtpId(final String ktpId) {
    this.ktpId = ktpId;
  }

  public final String getEmail() {
    return email;
  }

  public final void setEmail(final String email) {
    this.email = email;
  }
}
