/*
 * Builds a fully wired UtilityInquiryPresenter on each get call. It constructs the presenter with
 * the API from one provider, then sets its StringResolver field with a value from the other
 * provider.
 */
package kudo.mobile.app.product.utility;

import dagger.internal.Factory;
import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;

import javax.inject.Provider;

public final class UtilityInquiryPresenterFactory implements Factory {
  private final Provider<UtilityApi> apiServiceProvider;

  private final Provider<StringResolver> resourceProvider;

  private UtilityInquiryPresenterFactory(
      Provider<UtilityApi> apiServiceProvider, Provider<StringResolver> resourceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public Object get() {
    UtilityInquiryPresenter instance = new UtilityInquiryPresenter(apiServiceProvider.get());
    // This step is needed because the constructor takes only the API. Without it the presenter's
    // failure, retry and cancel paths would have no resolver for their warning text.
    UtilityInquiryPresenterMembersInjector.injectResourceProvider(instance, resourceProvider.get());
    return instance;
  }

  public static UtilityInquiryPresenterFactory create(
      Provider<UtilityApi> apiServiceProvider, Provider<StringResolver> resourceProvider) {
    return new UtilityInquiryPresenterFactory(apiServiceProvider, resourceProvider);
  }
}
