/*
 * Type with no fields; an instance carries no data, only its class.
 */
package kudo.mobile.app.event;

public final class NoOpMarkerJ {

    public NoOpMarkerJ() {
    }
}
