/*
 * Holds voucher data for a transaction as Gson maps it: a float nominal, the voucher code, a
 * hash_code string and an integer id.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

public class VoucherTransaction {

  /**
   * Nominal is a float here, while Voucher stores its amount as an int, so values from the two
   * types need converting before they are compared.
   */
  @SerializedName(value = "nominal") private float mNominal;

  @SerializedName(value = "code_voucher") private String mVoucherCode;

  @SerializedName(value = "hash_code") private String mVoucherHash;

  @SerializedName(value = "id") private int mId;

  public String getVoucherCode() {
    return mVoucherCode;
  }

  public void setVoucherCode(String voucherCode) {
    mVoucherCode = voucherCode;
  }

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    mId = id;
  }

  public float getNominal() {
    return mNominal;
  }

  public void setNominal(float nominal) {
    mNominal = nominal;
  }

  public String getVoucherHash() {
    return mVoucherHash;
  }

  public void setVoucherHash(String voucherHash) {
    mVoucherHash = voucherHash;
  }
}
