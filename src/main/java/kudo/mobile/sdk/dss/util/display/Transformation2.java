/*
 * Declares an empty final class that types the transformation field of DisplayOptions.
 */
package kudo.mobile.sdk.dss.util.display;

public final class Transformation2 {
}
