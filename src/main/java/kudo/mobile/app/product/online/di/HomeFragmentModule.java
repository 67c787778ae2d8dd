/*
 * Declares the Dagger Android injector type for HomePageFragment, with an abstract builder that
 * produces it.
 */
package kudo.mobile.app.product.online.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.online.homepage.HomePageFragment;

public abstract class HomeFragmentModule {

    public interface Subcomponent extends AndroidInjector<HomePageFragment> {

        abstract class Builder extends AndroidInjector.Builder<HomePageFragment> {

        }

    }
}
