/*
 * Implements the dagger Factory contract for UtilityInquiryFacade: each get call builds a new
 * facade from a data source and a presenter obtained from two providers.
 */
package kudo.mobile.app.product.utility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilityInquiryFacadeFactory implements Factory {
  private final Provider<UtilityHistoryDataSource> localDataSourceProvider;

  private final Provider<UtilityInquiryPresenter> presenterProvider;

  private UtilityInquiryFacadeFactory(
      Provider<UtilityHistoryDataSource> localDataSourceProvider,
      Provider<UtilityInquiryPresenter> presenterProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    // Both providers are asked again on every call, so whether separate facades share a data
    // source or presenter depends on how those providers are scoped.
    return new UtilityInquiryFacade(localDataSourceProvider.get(), presenterProvider.get());
  }

  public static UtilityInquiryFacadeFactory create(
      Provider<UtilityHistoryDataSource> localDataSourceProvider,
      Provider<UtilityInquiryPresenter> presenterProvider) {
    return new UtilityInquiryFacadeFactory(localDataSourceProvider, presenterProvider);
  }
}
