/*
 * Builds a new PhotoListViewModel on each get() call, passing it the MerchantRepository the
 * provider returns at that moment. The constructor is private, so create is the only way to obtain
 * this factory.
 */
package kudo.mobile.sdk.grovo.sticker.feature.photolist;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.data.MerchantRepository;

public final class PhotoListViewModelFactory implements Factory<PhotoListViewModel> {
    private final Provider<MerchantRepository> useCase;

    private PhotoListViewModelFactory(Provider<MerchantRepository> useCase) {
        this.useCase = useCase;
    }

    @Override
    public final PhotoListViewModel get() {
        return new PhotoListViewModel(useCase.get());
    }

    public static PhotoListViewModelFactory create(Provider<MerchantRepository> useCase) {
        return new PhotoListViewModelFactory(useCase);
    }
}
