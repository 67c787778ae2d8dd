/*
 * Declares the Dagger Android injector for BillpayInputFormActivity, plus the abstract builder
 * Dagger uses to create it.
 */
package kudo.mobile.app.billpay.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.billpay.form.BillpayInputFormActivity;

public abstract class InputFormActivityModule {

    public interface InputFormActivitySubcomponent extends AndroidInjector<BillpayInputFormActivity> {

        abstract class Builder extends AndroidInjector.Builder<BillpayInputFormActivity> {
        }

    }
}
