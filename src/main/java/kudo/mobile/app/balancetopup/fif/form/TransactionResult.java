/*
 * Holds two texts parsed from a transaction response: a success description and a no_transaction
 * message.
 */
package kudo.mobile.app.balancetopup.fif.form;

import com.google.gson.annotations.SerializedName;

public final class TransactionResult {
    @SerializedName("success_description")
    String successDescription;
    @SerializedName("no_transaction")
    String noTransaction;
}
