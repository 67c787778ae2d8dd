package kudo.mobile.app.marker;

/**
 * Sent when an OTP can be requested.
 */
public final class OtpReadyEvent {
}
