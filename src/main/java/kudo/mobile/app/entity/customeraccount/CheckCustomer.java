/*
 * Result of checking a customer by phone. Gson fills an integer phone status code, a text message
 * and a nested profile object whose active flag is also a raw int.
 */
package kudo.mobile.app.entity.customeraccount;

import com.google.gson.annotations.SerializedName;

public class CheckCustomer
{
    @SerializedName("phone_status")
    private int             mPhoneStatus;
    @SerializedName("text")
    private String          mText;
    @SerializedName("profile")
    private CustomerProfile mCustomerProfile;

    public CustomerProfile getCustomerProfile() {
        return mCustomerProfile;
    }

    public void setCustomerProfile(final CustomerProfile customerProfile) {
        mCustomerProfile = customerProfile;
    }

    public int getPhoneStatus() {
        return mPhoneStatus;
    }

    public void setPhoneStatus(final int phoneStatus) {
        mPhoneStatus = phoneStatus;
    }

    public String getText() {
        return mText;
    }

    public void setText(final String text) {
        mText = text;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as in
     * checkCustomer.new CustomerProfile().
     */
    public class CustomerProfile
    {
        @SerializedName("active")
        int mActive;

        public int getActive() {
            return mActive;
        }

        public void setActive(final int active) {
            mActive = active;
        }
    }
}
