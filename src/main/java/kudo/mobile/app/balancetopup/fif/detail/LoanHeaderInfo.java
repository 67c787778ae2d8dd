/*
 * JSON and parcel model for a loan page header: the title, description and vendor_logo keys fill
 * the three package-private fields, which the parcel adapter in this package reads and writes
 * directly.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class LoanHeaderInfo {

  private static final String HEADER_TITLE_KEY = "title";
  private static final String HEADER_DESCRIPTION_KEY = "description";
  private static final String HEADER_ICON_URL_KEY = "vendor_logo";

  // region INSTANCE VARIABLES
  @SerializedName(HEADER_TITLE_KEY)
  String mHeaderTitle;
  @SerializedName(HEADER_DESCRIPTION_KEY)
  String mHeaderDescription;
  @SerializedName(HEADER_ICON_URL_KEY)
  String mHeaderIconUrl;
  // endregion

  // region GETTER
  public String getHeaderTitle() {
    return mHeaderTitle;
  }

  public String getHeaderDescription() {
    return mHeaderDescription;
  }

  public String getHeaderIconUrl() {
    return mHeaderIconUrl;
  }
  // endregion
}
