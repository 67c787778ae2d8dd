/*
 * Memberless final class; only its implicit default constructor exists.
 */
package kudo.mobile.app.marker;

public final class PlaceholderMarker {}
