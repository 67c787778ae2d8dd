package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcel;

/**
 * The fields are package-private so the Parcelable wrapper can copy them directly.
 */
@Parcel
public class ScheduleAirport {

  @SerializedName("Code")
  String mCode;

  @SerializedName("Name")
  String mName;

  @SerializedName("City")
  String mCity;

  @SerializedName("Country")
  String mCountry;

  @SerializedName("International")
  boolean mInternational;

  @SerializedName("Timezone")
  String mTimezone;

  @SerializedName("Timezone_name")
  String mTimezoneName;

  public ScheduleAirport() {
  }

  public String getCode() {
    return mCode;
  }

  public String getName() {
    return mName;
  }

  public String getCity() {
    return mCity;
  }

  public void setCity(String city) {
    mCity = city;
  }

  public String getCountry() {
    return mCountry;
  }

  public void setCountry(String country) {
    mCountry = country;
  }

  public boolean isInternational() {
    return mInternational;
  }

  public void setInternational(boolean international) {
    mInternational = international;
  }

  public TimeZone getTimezone() {
    // The offset comes as a number like "+0700"; the hour and minute parts are both used.
    String validTz;
    // Only a leading "+" is stripped. A leading "-" is kept, so negative offsets parse as negative
    // numbers.
    if (mTimezone.startsWith("+")) {
      validTz = mTimezone.substring(1, mTimezone.length());
    } else {
      validTz = mTimezone;
    }
    // For example, "+0700" becomes 700, and 700 / 100 = 7 hours, or 25,200,000 ms. "-0530" gives
    // -5 hours and -30 minutes. A null or non-numeric value throws. The resulting zone has no
    // daylight-saving rules, and a new one is built on every call.
    return new SimpleTimeZone((int) (TimeUnit.HOURS.toMillis(Integer.parseInt(validTz) / 100)
        + TimeUnit.MINUTES.toMillis(Integer.parseInt(validTz) % 100)), mTimezoneName);
  }
}
