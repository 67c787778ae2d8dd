package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

/**
 * An encrypted value as EncryptionUtils sends it, serialized to JSON by Gson: the base64 IV, the
 * base64 cipher text and the hex HMAC over both.
 */
public class AesEncryptionData {

    @SerializedName("iv")
    String mIv;

    @SerializedName("value")
    String mValue;

    @SerializedName("mac")
    String mMac;

    public AesEncryptionData(String iv, String value, String mac) {
        mIv = iv;
        mValue = value;
        mMac = mac;
    }
}
