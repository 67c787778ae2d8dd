/*
 * Read-only Gson model of one transaction: its references, type, time and the amount written in
 * words. Every value stays a string as sent. The class has no setters or constructor, so only
 * deserialization fills it.
 */
package kudo.mobile.app.wallet;

import com.google.gson.annotations.SerializedName;

public final class OvoTransactionEntity {

    @SerializedName("reference")
    private String reference;
    @SerializedName("ovo_reference")
    private String ovoReference;
    @SerializedName("transaction_type")
    private String transactionType;
    @SerializedName("amount_in_words")
    private String amountInWords;
    /**
     * The time is kept as raw text; any parsing is left to the caller.
     */
    @SerializedName("transaction_time")
    private String transactionTime;

    public final String getReference() {
        return this.reference;
    }

    public final String getOvoReference() {
        return this.ovoReference;
    }

    public final String getTransactionType() {
        return this.transactionType;
    }

    public final String getTransactionTime() {
        return this.transactionTime;
    }

    public final String getAmountInWords() {
        return this.amountInWords;
    }
}
