/*
 * Empty final class with no fields or methods, so it carries no state.
 */
package kudo.mobile.app.f.state;

public final class PlaceholderC {

}
