/*
 * Dagger factory that builds a BillpayListSearchSelectionViewModel from a repository, a string
 * resolver and Gson, each taken from its own provider. create is the only way to obtain the
 * factory, since the constructor is private. Each get resolves all three providers again and
 * returns a new view model.
 */
package kudo.mobile.app.billpay.form.searchselection;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.billpay.repository.BillPayRepository;
import kudo.mobile.app.common.util.StringResolver;

public final class BillpayListSearchSelectionViewModelFactory 
        implements Factory<BillpayListSearchSelectionViewModel> {
  /**
   * The providers are stored and resolved only inside get.
   */
  private final Provider<BillPayRepository> repositoryProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<Gson> gsonProvider;

  @Override
  public final BillpayListSearchSelectionViewModel get() {  
    // Arguments follow the constructor's order: repository, string resolver, then Gson.
    return new BillpayListSearchSelectionViewModel(
        repositoryProvider.get(), stringResolverProvider.get(), gsonProvider.get());
  }

  public static BillpayListSearchSelectionViewModelFactory create(
      Provider<BillPayRepository> repositoryProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<Gson> gsonProvider) {  
    return new BillpayListSearchSelectionViewModelFactory(
        repositoryProvider, stringResolverProvider, gsonProvider);
  }

  private BillpayListSearchSelectionViewModelFactory(
      Provider<BillPayRepository> repositoryProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<Gson> gsonProvider) {  
    this.repositoryProvider = repositoryProvider;  
    this.stringResolverProvider = stringResolverProvider;  
    this.gsonProvider = gsonProvider;
  }
}
