/*
 * Holds a title and an ordered list of step strings, which Gson maps from the "title" and "step"
 * JSON keys. A missing "step" key leaves the list null.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentUnverifiedAgent {
    @SerializedName("step")
    List<String> mStep;

    @SerializedName("title")
    String mTitle;

    public List<String> getStep() {
        return mStep;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setStep(List<String> step) {
        mStep = step;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
