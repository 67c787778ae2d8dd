/*
 * Declares the Dagger Android injector type for HomePageActivity, with an abstract builder that
 * produces it.
 */
package kudo.mobile.app.product.online.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.online.homepage.HomePageActivity;

public abstract class HomePageActivityModule {

    public interface Subcomponent extends AndroidInjector<HomePageActivity> {

        abstract class Builder extends AndroidInjector.Builder<HomePageActivity> {

        }

    }
}
