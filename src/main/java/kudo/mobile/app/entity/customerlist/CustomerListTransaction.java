/*
 * One page of a customer's transaction history: a list of CustomerListTrxData rows, a total item
 * count read separately from that list, and a flag saying whether the customer account is valid.
 * Each row holds a category, a date, an item name, a float price and an integer status code.
 */
package kudo.mobile.app.entity.customerlist;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CustomerListTransaction
{
    @SerializedName("data")
    private List<CustomerListTrxData> mCustomerListTrxDataList;
    @SerializedName("total_item")
    private int                       mTotalItem;
    @SerializedName("customer_account_valid")
    private boolean                   mCustomerAccountValid;

    public List<CustomerListTrxData> getCustomerListTrxDataList() {
        return mCustomerListTrxDataList;
    }

    public int getTotalItem() {
        return mTotalItem;
    }

    public boolean isCustomerAccountValid() {
        return mCustomerAccountValid;
    }

    /**
     * Non-static inner class, so creating a row in code needs an enclosing CustomerListTransaction
     * instance.
     */
    public class CustomerListTrxData
    {

        @SerializedName("category")
        private String mCategory;
        /**
         * Parsed by Gson into java.util.Date, so the JSON value must match the date format of the
         * Gson instance used.
         */
        @SerializedName("date")
        private Date   mDate;
        @SerializedName("item_name")
        private String mItemName;
        @SerializedName("price")
        private float  mPrice;
        @SerializedName("transaction_status")
        private int    mTrxStatus;

        public String getCategory() {
            return mCategory;
        }

        public Date getDate() {
            return mDate;
        }

        /**
         * Returns mItemName, the "item_name" value; the row has no separate name field.
         */
        public String getName() {
            return mItemName;
        }

        public float getPrice() {
            return mPrice;
        }

        public int getTrxStatus() {
            return mTrxStatus;
        }
    }
}
