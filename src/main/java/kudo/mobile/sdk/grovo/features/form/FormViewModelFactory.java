/*
 * Dagger factory that builds a FormViewModel. Each get() calls the repository provider once and
 * returns a new view model.
 */
package kudo.mobile.sdk.grovo.features.form;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.data.MerchantRepository;

public final class FormViewModelFactory implements Factory {

    private final Provider<MerchantRepository> repositoryProvider;

    private FormViewModelFactory(Provider<MerchantRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * The constructor is private, so instances come only from this static method.
     */
    public static FormViewModelFactory create(
            Provider<MerchantRepository> repositoryProvider) {
        return new FormViewModelFactory(repositoryProvider);
    }

    @Override
    public final Object get() {
        return new FormViewModel(repositoryProvider.get());
    }
}
