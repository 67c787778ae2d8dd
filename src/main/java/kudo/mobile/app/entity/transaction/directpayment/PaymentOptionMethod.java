/*
 * Models a payment method as Gson reads it from JSON: a title and a list of banks. Each bank
 * carries an id, name, icon, description lines and a maintenance value. Callers reach each Bank by
 * walking getListBank(). A missing "list_bank" key leaves the list null rather than empty, so
 * check it before iterating.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOptionMethod {

    @SerializedName("list_bank")
    List<Bank> mListBank;

    @SerializedName("title")
    String mTitle;

    public List<Bank> getListBank() {
        return mListBank;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setListBank(List<Bank> listBank) {
        mListBank = listBank;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Static nested class, so Gson can build each list element without an enclosing
     * PaymentOptionMethod instance.
     */
    public static class Bank {
        @SerializedName("description")
        List<String> mDescription;
        @SerializedName("icon")
        String mIcon;
        @SerializedName("id")
        int mId;
        @SerializedName("name")
        String mName;
        /**
         * Read as an int from the "maintenance" key; when the key is absent the value stays 0.
         */
        @SerializedName("maintenance")
        int mMaintenanceStatus;

        public List<String> getDescription() {
            return mDescription;
        }

        public String getIcon() {
            return mIcon;
        }

        public int getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public void setDescription(List<String> description) {
            mDescription = description;
        }

        public void setIcon(String icon) {
            mIcon = icon;
        }

        public void setId(int id) {
            mId = id;
        }

        public void setName(String name) {
            mName = name;
        }

        public int getMaintenanceStatus() {
            return mMaintenanceStatus;
        }

        public void setMaintenanceStatus(int maintenanceStatus) {
            mMaintenanceStatus = maintenanceStatus;
        }
    }
}
