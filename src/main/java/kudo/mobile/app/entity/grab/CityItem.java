/*
 * Holds one city record that Gson maps from JSON by the serialized names, with one flag per ride
 * service. It is marked for Parceler, so CityItem$$Parcelable copies its package-visible fields
 * across a Parcel.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CityItem {
    @SerializedName("id")
    String mId;

    @SerializedName("name")
    String mName;

    @SerializedName("city_group")
    String mCityGroup;

    @SerializedName("grab_bike")
    boolean mGrabBike;

    @SerializedName("grab_car")
    boolean mGrabCar;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getCityGroup() {
        return mCityGroup;
    }

    public boolean isGrabBike() {
        return mGrabBike;
    }

    public boolean isGrabCar() {
        return mGrabCar;
    }

    /**
     * Returns only the name, so anything that renders the item through toString shows the city
     * name, or null if no name was set.
     */
    @Override
    public String toString() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setCityGroup(String cityGroup) {
        this.mCityGroup = cityGroup;
    }
}
