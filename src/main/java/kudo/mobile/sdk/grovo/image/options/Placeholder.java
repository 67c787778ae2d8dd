/*
 * Declares a type with no fields or methods, which DisplayOptions stores as its displayer.
 */
package kudo.mobile.sdk.grovo.image.options;

public final class Placeholder {
}
