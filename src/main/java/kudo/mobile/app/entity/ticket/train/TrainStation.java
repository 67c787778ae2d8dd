/*
 * Describes a train station that Gson fills from JSON and ORMLite stores as a table row; each
 * field carries both its JSON key and its column name. The station code is the row's id, so saving
 * another object with the same code targets the same row. The constructor stamps the update time,
 * which the DateUpdate accessors can replace.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Calendar;
import java.util.Date;

public class TrainStation {

  @SerializedName(value = "station_name")
  @DatabaseField(columnName = "station_name")
  String mStation;

  @SerializedName(value = "city_name")
  @DatabaseField(columnName = "city_name")
  String mCity;

  /**
   * id = true makes the station code the primary key, so each stored code is unique across rows.
   */
  @SerializedName(value = "station_code")
  @DatabaseField(columnName = "station_code", id = true)
  String mStationCode;

  @SerializedName(value = "isLastSearch")
  @DatabaseField(columnName = "is_last_search")
  int mLastSearch;

  @SerializedName(value = "longitude")
  @DatabaseField(columnName = "longitude")
  double mLongitude;

  @SerializedName(value = "latitude")
  @DatabaseField(columnName = "latitude")
  double mLatitude;

  @SerializedName(value = "popular_area")
  @DatabaseField(columnName = "popular_area")
  String mPopularArea;

  @SerializedName(value = "popular_station")
  @DatabaseField(columnName = "popular_station")
  String mPopularStation;

  boolean mHasTitle;

  @DatabaseField(columnName = "date_update", dataType = DataType.DATE_STRING,
      format = "yyyy-MM-dd HH:mm:ss")
  Date mDateUpdate;

  public TrainStation() {
    // Defaults to the moment of construction; when ORMLite builds a row through this no-arg
    // constructor, the stored column value then replaces it.
    mDateUpdate = Calendar.getInstance().getTime();
  }

  public String getPopularArea() {
    return mPopularArea;
  }

  public void setPopularArea(String popularArea) {
    mPopularArea = popularArea;
  }

  public String getPopularStation() {
    return mPopularStation;
  }

  public void setPopularStation(String popularStation) {
    mPopularStation = popularStation;
  }

  public boolean isHasTitle() {
    return mHasTitle;
  }

  public void setHasTitle(boolean hasTitle) {
    mHasTitle = hasTitle;
  }

  public Date getDateUpdate() {
    return mDateUpdate;
  }

  public void setDateUpdate(Date dateUpdate) {
    mDateUpdate = dateUpdate;
  }

  public String getStation() {
    return mStation;
  }

  public void setStation(String station) {
    mStation = station;
  }

  public String getCity() {
    return mCity;
  }

  public void setCity(String city) {
    mCity = city;
  }

  public String getStationCode() {
    return mStationCode;
  }

  public void setStationCode(String stationCode) {
    mStationCode = stationCode;
  }

  public double getLongitude() {
    return mLongitude;
  }

  public void setLongitude(double longitude) {
    mLongitude = longitude;
  }

  public double getLatitude() {
    return mLatitude;
  }

  public void setLatitude(double latitude) {
    mLatitude = latitude;
  }

  public int getLastSearch() {
    return mLastSearch;
  }

  public void setLastSearch(int lastSearch) {
    mLastSearch = lastSearch;
  }
}
