/*
 * Declares the Dagger Android injector for BillpayInquiryActivity, plus the abstract builder
 * Dagger uses to create it.
 */
package kudo.mobile.app.billpay.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryActivity;

public abstract class InquiryActivityModule {

    public interface InquiryActivitySubcomponent extends AndroidInjector<BillpayInquiryActivity> {

        abstract class Builder extends AndroidInjector.Builder<BillpayInquiryActivity> {
        }
    }
}
