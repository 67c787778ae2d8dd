/*
 * Dagger factory that builds a new input form view model on each get, resolving the repository,
 * Gson and child loader providers at that moment.
 */
package kudo.mobile.app.billpay.form;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.billpay.repository.BillPayRepository;

public final class BillpayInputFormViewModelFactory implements Factory<BillpayInputFormViewModel> {
  private final Provider<BillPayRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ItemUtilityChildLoader> loaderProvider;

  /**
   * Private so instances come only from create.
   */
  private BillpayInputFormViewModelFactory(Provider<BillPayRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<ItemUtilityChildLoader> loaderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public BillpayInputFormViewModel get() {
    return new BillpayInputFormViewModel(repositoryProvider.get(), gsonProvider.get(),
        loaderProvider.get());
  }

  public static BillpayInputFormViewModelFactory create(
      Provider<BillPayRepository> repositoryProvider, Provider<Gson> gsonProvider,
      Provider<ItemUtilityChildLoader> loaderProvider) {
    return new BillpayInputFormViewModelFactory(repositoryProvider, gsonProvider, loaderProvider);
  }
}
