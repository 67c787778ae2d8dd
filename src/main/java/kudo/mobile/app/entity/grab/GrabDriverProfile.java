/*
 * Holds a driver's name, phone and service type code as parsed by Gson, and turns the code into a
 * display name.
 */
package kudo.mobile.app.entity.grab;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GrabDriverProfile {
    /**
     * Codes that mServiceType is compared with; they are strings and are matched as strings, so
     * the int 9 would not match.
     */
    public static final String GRABBIKE_SERVICE_TYPE = "9";
    public static final String GRABCAR_SERVICE_TYPE = "1";
    public static final String GRABCAR_SERVICE_NAME = "GrabCar";
    public static final String GRABBIKE_SERVICE_NAME = "GrabBike";

    @SerializedName("first_name")
    String mFirstName;

    @SerializedName("last_name")
    String mLastName;

    @SerializedName("phone")
    String mPhone;

    @SerializedName("grab_service_type")
    String mServiceType;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public void setServiceType(String serviceType) {
        this.mServiceType = serviceType;
    }

    /**
     * TextUtils.equals handles null on either side. A null or unknown code such as "3" therefore
     * returns the empty string, while "1" gives GrabCar and "9" gives GrabBike.
     */
    public String getServiceName() {
        String serviceName = "";
        if (TextUtils.equals(mServiceType, GRABCAR_SERVICE_TYPE)) {
            serviceName = GRABCAR_SERVICE_NAME;
        }
        else if (TextUtils.equals(mServiceType, GRABBIKE_SERVICE_TYPE)) {
            serviceName = GRABBIKE_SERVICE_NAME;
        }
        return serviceName;
    }
}
