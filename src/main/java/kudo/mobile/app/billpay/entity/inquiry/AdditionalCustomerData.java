/*
 * Holds one title/value line of extra customer data from an inquiry response; Gson fills it from
 * the "title" and "value" keys, and the @Parcel annotation pairs it with
 * AdditionalCustomerData$$Parcelable, which reads and writes mTitle and mValue directly.
 */
package kudo.mobile.app.billpay.entity.inquiry;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AdditionalCustomerData {

  /**
   * Fixed title texts; the two admin fee titles differ only in letter case, so a case-sensitive
   * comparison tells them apart.
   */
  public static final String TITLE_TOTAL_BILL = "Total Tagihan";
  public static final String TITLE_RP_TAG_PLN = "RP TAG PLN";
  public static final String TITLE_NAMA_KREDIT = "NAMA KREDIT";
  public static final String TITLE_NOMOR_KONTRAK = "NOMOR KONTRAK";
  public static final String TITLE_NOMINAL = "NOMINAL";

  public static final String TITLE_IDPEL = "IDPEL";
  public static final String TITLE_UPPERCASE_ADMIN_FEE = "BIAYA ADMIN";
  public static final String TITLE_ADMIN_FEE = "Biaya Admin";

  public static final String TITLE_NO_CUSTOMER_OR_NO_CONNECTION =
      "NO. PELANGGAN / NO. SAMBUNGAN";

  /**
   * Package-private rather than private so the Parcelable wrapper in this package can set it
   * without going through a setter.
   */
  @SerializedName("title")
  String mTitle;

  @SerializedName("value")
  String mValue;

  public void setTitle(String title) {
    this.mTitle = title;
  }

  public void setValue(String value) {
    this.mValue = value;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getValue() {
    return mValue;
  }
}
