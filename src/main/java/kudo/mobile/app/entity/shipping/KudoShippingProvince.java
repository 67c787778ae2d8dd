/*
 * Holds one province parsed by Gson: its id, its name and its list of cities. ORMLite maps the id
 * and name to the KudoShippingProvince table. mCities has no DatabaseField, so only the id and
 * name go to that table, while the cities travel through JSON and the Parcelable wrapper.
 */
package kudo.mobile.app.entity.shipping;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.parceler.Parcel;

@Parcel
@DatabaseTable(tableName = "KudoShippingProvince")
public class KudoShippingProvince {

  /**
   * id = true makes provinceId the table's identifier column, so the province id doubles as the
   * row key.
   */
  @DatabaseField(columnName = "provinceId", id = true) @SerializedName(
      value = "provinsi_id") int mProvinceId;
  @DatabaseField(columnName = "provinceName") @SerializedName(
      value = "provinsi_name") String mProvinceName;
  @SerializedName(value = "kabupaten") List<KudoShippingCity> mCities;

  /**
   * The text form is only the province name.
   */
  @Override public String toString() {
    return mProvinceName;
  }

  public List<KudoShippingCity> getCities() {
    return mCities;
  }

  public void setCities(List<KudoShippingCity> pCities) {
    mCities = pCities;
  }

  public int getProvinceId() {
    return mProvinceId;
  }

  public void setProvinceId(int pProvinceId) {
    mProvinceId = pProvinceId;
  }

  public String getProvinceName() {
    return mProvinceName;
  }

  public void setProvinceName(String pProvinceName) {
    mProvinceName = pProvinceName;
  }
}
