/*
 * Holds no fields or methods; HomepageFactory takes an instance of it.
 */
package kudo.mobile.app.product.online.category.di;

public final class HomepageModule {
}
