package kudo.mobile.app.event;

/**
 * Posted on the EventBus when the user picks a payment option. An error event reports a tap on an
 * option that can't be chosen (under maintenance).
 */
public final class PaymentSelectedEvent {

    private final int optionId;
    private final String method;
    private final boolean error;

    public PaymentSelectedEvent(int optionId, String method, boolean error) {
        this.optionId = optionId;
        this.method = method;
        this.error = error;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getMethod() {
        return method;
    }

    public boolean isError() {
        return error;
    }
}
