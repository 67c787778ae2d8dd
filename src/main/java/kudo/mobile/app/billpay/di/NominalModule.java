/*
 * Declares the Dagger Android injector for BillpayNominalFragment, with the abstract builder
 * Dagger uses to create it.
 */
package kudo.mobile.app.billpay.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.billpay.form.denom.BillpayNominalFragment;

public abstract class NominalModule {

    public interface NominalSubcomponent extends AndroidInjector<BillpayNominalFragment> {

        abstract class Builder extends AndroidInjector.Builder<BillpayNominalFragment> {
        }
    }
}
