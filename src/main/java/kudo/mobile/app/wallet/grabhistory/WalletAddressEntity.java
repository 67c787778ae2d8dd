/*
 * Holds a wallet address as a street string plus four nested region objects taken from the
 * shipping entities. Unlike the other wallet entities it sets no @SerializedName names. @Parcel
 * lets Parceler's wrapper copy its package-private fields, and @Keep guards the class against
 * shrinking.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.support.annotation.Keep;

import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;

import org.parceler.Parcel;

@Parcel
@Keep
public class WalletAddressEntity {

  /**
   * The setters store whatever region they are given without checks, and the wrapper passes each
   * region field to that region's own writer.
   */
  KudoShippingProvince mProvince;
  KudoShippingCity mCity;
  KudoShippingDistrict mDistrict;
  KudoShippingKelurahan mKelurahan;
  String mStreet;

  public KudoShippingProvince getProvince() {
    return mProvince;
  }

  public void setProvince(KudoShippingProvince mProvince) {
    this.mProvince = mProvince;
  }

  public KudoShippingCity getCity() {
    return mCity;
  }

  public void setCity(KudoShippingCity mCity) {
    this.mCity = mCity;
  }

  public KudoShippingDistrict getDistrict() {
    return mDistrict;
  }

  public void setDistrict(KudoShippingDistrict mDistrict) {
    this.mDistrict = mDistrict;
  }

  public KudoShippingKelurahan getKelurahan() {
    return mKelurahan;
  }

  public void setKelurahan(KudoShippingKelurahan mKelurahan) {
    this.mKelurahan = mKelurahan;
  }

  public String getStreet() {
    return mStreet;
  }

  public void setStreet(String mStreet) {
    this.mStreet = mStreet;
  }
}
