package kudo.mobile.app.event;

/**
 * Sent when a fresh device location is available.
 */
public final class LocationUpdatedEvent {
}
