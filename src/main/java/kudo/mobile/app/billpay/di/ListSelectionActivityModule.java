/*
 * Declares the Dagger Android injector that fills the dependencies of
 * BillpayListSelectionActivity, plus the abstract builder Dagger uses to create it.
 */
package kudo.mobile.app.billpay.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionActivity;

public abstract class ListSelectionActivityModule {

    public interface ListSelectionActivitySubcomponent extends AndroidInjector<BillpayListSelectionActivity> {

        abstract class Builder extends AndroidInjector.Builder<BillpayListSelectionActivity> {
        }
    }
}
