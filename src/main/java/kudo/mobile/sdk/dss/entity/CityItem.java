package kudo.mobile.sdk.dss.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * A city the Grab partner can register in, with the service types offered there. groupName is
 * set on the device to head the list sections (recent cities, all cities).
 */
@Parcel
public class CityItem {
  @SerializedName("name")
  String mName;
  @SerializedName("grabServiceTypes")
  List<GrabServiceTypes> mGrabServiceTypesList = new ArrayList<>();
  // Empty (no section header) unless the device sets one, as for the recent cities.
  String mGroupName = "";

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  /**
   * Never null: a city without the field in the response has an empty list.
   */
  public List<GrabServiceTypes> getGrabServiceTypesList() {
    if (mGrabServiceTypesList == null) {
      mGrabServiceTypesList = new ArrayList<>();
    }
    return mGrabServiceTypesList;
  }

  public void setGrabServiceTypesList(List<GrabServiceTypes> grabServiceTypesList) {
    mGrabServiceTypesList = grabServiceTypesList;
  }

  public String getGroupName() {
    return mGroupName;
  }

  public void setGroupName(String groupName) {
    mGroupName = groupName;
  }
}
