package kudo.mobile.app.marker;

/**
 * Posted on the EventBus to ask for an OTP to be sent.
 */
public final class OtpRequestEvent {
}
