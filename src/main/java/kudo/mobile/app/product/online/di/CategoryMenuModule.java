/*
 * Declares the Dagger Android injector type for CategoryMenuActivity, with an abstract builder
 * that produces it.
 */
package kudo.mobile.app.product.online.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.online.category.CategoryMenuActivity;

public abstract class CategoryMenuModule {

    public interface Subcomponent extends AndroidInjector<CategoryMenuActivity> {

        abstract class Builder extends AndroidInjector.Builder<CategoryMenuActivity> {

        }
    }
}
