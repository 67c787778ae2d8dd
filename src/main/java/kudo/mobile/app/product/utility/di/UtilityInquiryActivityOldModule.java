/*
 * Declares the Dagger AndroidInjector subcomponent and its abstract builder for
 * UtilityInquiryActivityOld_; no bindings are declared here.
 */
package kudo.mobile.app.product.utility.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.utility.UtilityInquiryActivityOld_;

public abstract class UtilityInquiryActivityOldModule {

  public interface Subcomponent extends AndroidInjector<UtilityInquiryActivityOld_> {
    abstract class Builder extends AndroidInjector.Builder<UtilityInquiryActivityOld_> {
    }
  }
}
