/*
 * Declares the Dagger Android injector for BillpayListSearchSelectionActivity, plus the abstract
 * builder Dagger uses to create it.
 */
package kudo.mobile.app.billpay.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionActivity;

public abstract class SearchSelectionActivityModule {

    public interface SearchSelectionActivitySubcomponent extends AndroidInjector<BillpayListSearchSelectionActivity> {

        abstract class Builder extends AndroidInjector.Builder<BillpayListSearchSelectionActivity> {
        }
    }
}
