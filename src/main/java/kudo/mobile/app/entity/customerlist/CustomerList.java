/*
 * A customer list response as Gson reads it: one list of CustomerListData rows plus a separately
 * reported total item count. Each row carries a customer's contact, account flag, last and total
 * transaction amounts and last transaction date. Static constants give the sort field names, the
 * sort directions and the tab labels, which the static getters return.
 */
package kudo.mobile.app.entity.customerlist;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CustomerList
{
    /**
     * Sort field and direction values; "last_transaction_date" equals the JSON key of
     * CustomerListData.mLastTrxDate.
     */
    public static final String CUSTOMER_LIST_LAST_TRX_DATE = "last_transaction_date";
    public static final String CUSTOMER_LIST_TRX       = "transaction";
    public static final String CUSTOMER_LIST_ASC           = "asc";
    public static final String CUSTOMER_LIST_DSC           = "desc";
    /**
     * Tab label strings, also returned by getTabAll and getTabTop10.
     */
    public static final String TAB_ALL                         = "Semua";
    public static final String TAB_TOP_10                      = "Top 10";
    @SerializedName("data")
    private List<CustomerListData> mDataList;
    /**
     * Read from "total_item" on its own, so it is not derived from mDataList.size().
     */
    @SerializedName("total_item")
    private int                    mTotalItem;

    public List<CustomerListData> getDataList() {
        return mDataList;
    }

    public int getTotalItem() {
        return mTotalItem;
    }

    public static String getTabAll() {
        return TAB_ALL;
    }

    public static String getTabTop10() {
        return TAB_TOP_10;
    }

    /**
     * Non-static inner class; each row carries an implicit reference to its enclosing
     * CustomerList.
     */
    public class CustomerListData
    {
        /**
         * JSON "active" maps to a boolean, so a numeric 0 or 1 in the payload would not parse as a
         * Gson boolean.
         */
        @SerializedName("active")
        private boolean mCustomerAccountStatus;
        @SerializedName("cashier_id")
        private int     mCashierId;
        @SerializedName("hp")
        private String  mHp;
        @SerializedName("last_transaction")
        private float   mLastTrx;
        /**
         * Gson parses this into java.util.Date, so the JSON text must match the date format set on
         * the Gson instance in use.
         */
        @SerializedName("last_transaction_date")
        private Date    mLastTrxDate;
        @SerializedName("name")
        private String  mName;
        @SerializedName("total_transaction")
        private float   mTotalTrx;
        @SerializedName("user_id")
        private int     mUserId;
        @SerializedName("vendor_id")
        private int     mVendorId;

        public int getCashierId() {
            return mCashierId;
        }

        public String getHp() {
            return mHp;
        }

        public float getLastTrx() {
            return mLastTrx;
        }

        public Date getLastTrxDate() {
            return mLastTrxDate;
        }

        public String getName() {
            return mName;
        }

        public float getTotalTrx() {
            return mTotalTrx;
        }

        public int getUserId() {
            return mUserId;
        }

        public int getVendorId() {
            return mVendorId;
        }

        public boolean isCustomerAccountStatus() {
            return mCustomerAccountStatus;
        }
    }
}
