/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * ShoppingCartActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.product.online.shoppingcart.ShoppingCartActivity_;

public abstract class ShoppingCartModule {
    public interface Subcomponent extends AndroidInjector<ShoppingCartActivity_> {
        abstract class Builder extends AndroidInjector.Builder<ShoppingCartActivity_> {}
    }
}
