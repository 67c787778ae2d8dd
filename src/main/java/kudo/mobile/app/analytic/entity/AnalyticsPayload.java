/*
 * Holds one analytics record that Gson turns into the JSON body posted to the tracker endpoint,
 * each field mapped to a snake_case key by SerializedName. It can be filled in place through its
 * setters after construction with a device id, or assembled through the nested Builder. build()
 * hands the builder's own list and map to the new payload. AnalyticsTracker.sendPayload compares
 * the type with STATE_VALUE to remember the last state's event name.
 */
package kudo.mobile.app.analytic.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class AnalyticsPayload {

    /**
     * The two public values for the type field; STATE_VALUE is the one sendPayload checks.
     */
    public static final String EVENT_VALUE = "event";
    public static final String STATE_VALUE = "state";

    private static final String ITEM_ID = "item_id";
    private static final String EXTRA_PARAM = "extra_param";
    private static final String TYPE = "type";
    private static final String EVENT_NAME = "event_name";
    private static final String SINGLE = "single";
    private static final String VALUE = "value";
    private static final String VENDOR_ID = "vendor_id";
    private static final String DEVICE_ID = "device_id";

    /**
     * Starts as an empty list so addItemId needs no null check; it serializes as a JSON array.
     */
    @SerializedName(ITEM_ID)
    List<Integer> mItemId = new ArrayList<>();
    /**
     * Values are plain Objects, so Gson picks each JSON form from the runtime type; putting an
     * existing key replaces its earlier value.
     */
    @SerializedName(EXTRA_PARAM)
    Map<String, Object> mExtraParam = new HashMap<>();
    @SerializedName(TYPE)
    String mType;
    @SerializedName(EVENT_NAME)
    String mEventName;
    /**
     * Primitive default false, so a payload counts as multiple until single() is called.
     */
    @SerializedName(SINGLE)
    boolean mSingle;
    /**
     * Stays null until setValue is called; with Gson's default settings null fields are left out
     * of the JSON.
     */
    @SerializedName(VALUE)
    String mValue = null;
    /**
     * Primitive, so an unset vendor id is sent as 0.
     */
    @SerializedName(VENDOR_ID)
    int mVendorId;
    @SerializedName(DEVICE_ID)
    String mDeviceId;

    public AnalyticsPayload(String deviceId) {
        mDeviceId = deviceId;
    }

    /**
     * Called only from Builder.build; the list and map references are stored as given, not copied.
     */
    private AnalyticsPayload(List<Integer> itemId, Map<String, Object> extraParam, String type,
                             String eventName, boolean single, String value, int vendorId, String deviceId) {
        mItemId = itemId;
        mExtraParam = extraParam;
        mType = type;
        mEventName = eventName;
        mSingle = single;
        mValue = value;
        mVendorId = vendorId;
        mDeviceId = deviceId;
    }

    public void addItemId(int itemId) {
        mItemId.add(itemId);
    }

    public void addExtraParam(String key, Object value) {
        mExtraParam.put(key, value);
    }

    public void setType(String type) {
        mType = type;
    }

    public void setEventName(String eventName) {
        mEventName = eventName;
    }

    public void single() {
        mSingle = true;
    }

    public void multiple() {
        mSingle = false;
    }

    /**
     * Stores the decimal text from String.valueOf, e.g. 1500 becomes "1500.0", so the JSON carries
     * a string rather than a number.
     */
    public void setValue(double value) {
        mValue = String.valueOf(value);
    }

    public void setVendorId(int vendorId) {
        mVendorId = vendorId;
    }

    public String getType() {
        return mType;
    }

    public String getEventName() {
        return mEventName;
    }

    public static class Builder {

        String mDeviceId;
        /**
         * The builder's fields mirror the payload's fields and start from the same defaults.
         */
        List<Integer> mNestedItemId = new ArrayList<>();
        Map<String, Object> mNestedExtraParam = new HashMap<>();
        String mNestedType;
        String mNestedEventName;
        boolean mNestedSingle;
        String mNestedValue = null;
        int mNestedVendorId;

        public Builder(String deviceId) {
            mDeviceId = deviceId;
        }

        public Builder addItemId(int itemId) {
            mNestedItemId.add(itemId);
            return this;
        }

        /**
         * Appends each element of the given list in order; a null list makes addAll throw
         * NullPointerException.
         */
        public Builder addItemId(List<Integer> itemId) {
            mNestedItemId.addAll(itemId);
            return this;
        }

        public Builder addExtraParam(String key, Object value) {
            mNestedExtraParam.put(key, value);
            return this;
        }

        public Builder setType(String type) {
            mNestedType = type;
            return this;
        }

        public Builder setEventName(String eventName) {
            mNestedEventName = eventName;
            return this;
        }

        public Builder single() {
            mNestedSingle = true;
            return this;
        }

        public Builder multiple() {
            mNestedSingle = false;
            return this;
        }

        public Builder setVendorId(int vendorId) {
            mNestedVendorId = vendorId;
            return this;
        }

        public Builder setValue(double value) {
            mNestedValue = String.valueOf(value);
            return this;
        }

        /**
         * Each call passes the same list and map instances, so payloads built twice from one
         * Builder share them, and later Builder adds show up in both.
         */
        public AnalyticsPayload build() {
            return new AnalyticsPayload(mNestedItemId, mNestedExtraParam, mNestedType,
                    mNestedEventName, mNestedSingle, mNestedValue, mNestedVendorId, mDeviceId);
        }
    }
}
