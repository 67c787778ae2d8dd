package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

/**
 * Entity for representing ktp input on Grab registration flow
 */
public class GrabKtp {

    /**
     * Serialized as "no_ktp"; the constructor and the setter accept null without checks.
     */
    @SerializedName("no_ktp")
    private String mNoKtp;

    public GrabKtp(String noKtp) {
        mNoKtp = noKtp;
    }

    public String getNoKtp() {
        return mNoKtp;
    }

    public void setNoKtp(String noKtp) {
        mNoKtp = noKtp;
    }
}
