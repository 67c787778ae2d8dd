/*
 * Empty class whose instance is passed to the pulsa Dagger factories in this package.
 */
package kudo.mobile.app.product.pulsa.di;

public final class PulsaModule {

}
