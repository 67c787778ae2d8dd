/*
 * Customer record that Gson fills from JSON and that Customer$$Parcelable parcels.
 * Customer$$Parcelable reads and writes the package-private fields directly.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Customer {
    @SerializedName(value = "id")
    int mId;
    @SerializedName(value = "name")
    String mName;
    /**
     * Gson accepts the value under either "hp" or "phonenumber" when reading, but always writes it
     * as "hp".
     */
    @SerializedName(value = "hp", alternate = "phonenumber")
    String mHp;
    @SerializedName(value = "email")
    String mEmail;
    /**
     * Gson's Date handling decides what format the last_order value must have in the JSON.
     */
    @SerializedName(value = "last_order")
    Date mLastOrder;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getHp() {
        return mHp;
    }

    public String getEmail() {
        return mEmail;
    }

    public Date getLastOrder() {
        return mLastOrder;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setHp(String hp) {
        this.mHp = hp;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setLastOrder(Date lastOrder) {
        this.mLastOrder = lastOrder;
    }


}
