/*
 * Declares the Dagger Android injector type for PastPurchaseActivity, together with an abstract
 * builder that produces it.
 */
package kudo.mobile.app.product.online.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.online.category.PastPurchaseActivity;

public abstract class PastPurchaseActivityModule {

    public interface Subcomponent extends AndroidInjector<PastPurchaseActivity> {

        abstract class Builder extends AndroidInjector.Builder<PastPurchaseActivity> {

        }

    }
}
