/*
 * An empty final class with no fields, methods or bindings.
 */
package kudo.mobile.app.product.utility.di;

public final class UtilityModule {
}
