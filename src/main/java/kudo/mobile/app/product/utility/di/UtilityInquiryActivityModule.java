/*
 * Declares the Dagger AndroidInjector subcomponent and builder for UtilityInquiryActivity_; the
 * class has no bindings.
 */
package kudo.mobile.app.product.utility.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.utility.UtilityInquiryActivity_;

public abstract class UtilityInquiryActivityModule {

  public interface Subcomponent extends AndroidInjector<UtilityInquiryActivity_> {
    abstract class Builder extends AndroidInjector.Builder<UtilityInquiryActivity_> {
    }
  }
}
