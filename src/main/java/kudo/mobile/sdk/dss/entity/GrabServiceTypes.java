/*
 * Holds a service entry as a code and a name, which Gson maps from the JSON keys code and name.
 * Parceler's @Parcel lets GrabServiceTypes$$Parcelable read and set these package-private fields
 * directly.
 */
package kudo.mobile.sdk.dss.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GrabServiceTypes {
    /**
     * Known code strings that mServiceCode can be compared with; neither is applied by this class
     * itself.
     */
    public final static String GRAB_CAR_TYPE_CODE = "GC";
    public final static String GRAB_BIKE_TYPE_CODE = "GB";
    @SerializedName("code")
    String mServiceCode;
    @SerializedName("name")
    String mServiceName;

    public void setServiceCode(String serviceCode) {
        mServiceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    public String getServiceCode() {
        return mServiceCode;
    }

    public String getServiceName() {
        return mServiceName;
    }
}
