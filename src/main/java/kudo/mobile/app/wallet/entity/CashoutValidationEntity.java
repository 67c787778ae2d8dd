/*
 * Pairs a validity flag with a message for a cash-out check; until they are set, the flag is false
 * and the message is null.
 */
package kudo.mobile.app.wallet.entity;

public class CashoutValidationEntity {
    private boolean mValid;
    private String mMessage;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public boolean isValid() {
        return mValid;
    }

    public void setValid(boolean valid) {
        this.mValid = valid;
    }
}
