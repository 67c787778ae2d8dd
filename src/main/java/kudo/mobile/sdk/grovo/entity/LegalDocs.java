/*
 * Gson-mapped pair of legal document strings under the keys ktp and npwp. ktp can only be written,
 * while npwp has both a getter and a setter.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class LegalDocs {

  @SerializedName(value = "ktp") String ktp;
  @SerializedName(value = "npwp") String npwp;

  public final String getNpwp() {
    return npwp;
  }

  public final void setNpwp(final String npwp) {
    this.npwp = npwp;
  }

  public final void setKtp(final String ktpPhoto) {
    this.ktp = ktpPhoto;
  }
}
