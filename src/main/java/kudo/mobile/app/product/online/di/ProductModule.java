/*
 * Empty class whose instance is passed to, and stored by, each provider factory in this package.
 */
package kudo.mobile.app.product.online.di;

public final class ProductModule {
}
