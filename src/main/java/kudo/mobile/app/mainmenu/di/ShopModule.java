/*
 * Declares the Dagger Android subcomponent, with its builder, that injects ShopFragmentWrapper.
 */
package kudo.mobile.app.mainmenu.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.mainmenu.shop.ShopFragmentWrapper;

public abstract class ShopModule {

    public interface ShopSubcomponent extends AndroidInjector<ShopFragmentWrapper> {
        abstract class Builder extends AndroidInjector.Builder<ShopFragmentWrapper> {
        }
    }
}
