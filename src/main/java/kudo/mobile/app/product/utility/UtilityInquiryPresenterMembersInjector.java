/*
 * Sets the StringResolver field of a UtilityInquiryPresenter, either from this object's own
 * provider through injectMembers or from a given value through the static injectResourceProvider,
 * which the presenter factory uses.
 */
package kudo.mobile.app.product.utility;

import dagger.MembersInjector;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;

import javax.inject.Provider;

public final class UtilityInquiryPresenterMembersInjector
    implements MembersInjector {
  private Provider<StringResolver> resourceProvider;

  @Override
  public void injectMembers(Object instance) {
    ((UtilityInquiryPresenter) instance).resourceProvider = resourceProvider.get();
  }

  public static void injectResourceProvider(
      UtilityInquiryPresenter instance, StringResolver resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
