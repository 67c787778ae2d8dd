/*
 * Holds one installment amount, read from the JSON key installment.
 */
package kudo.mobile.app.balancetopup.fif.form;

import com.google.gson.annotations.SerializedName;

public final class Installment {
    @SerializedName("installment")
    double installment;
}
