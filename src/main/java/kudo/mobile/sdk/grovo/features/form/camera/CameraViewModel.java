/*
 * Thin view model that hands image bytes to the merchant repository and returns its upload state
 * unchanged.
 */
package kudo.mobile.sdk.grovo.features.form.camera;

import android.arch.lifecycle.LiveData;

import kudo.mobile.sdk.grovo.base.view.BaseViewModel;
import kudo.mobile.sdk.grovo.data.MerchantRepository;
import kudo.mobile.sdk.grovo.repository.Resource;

public class CameraViewModel extends BaseViewModel {

    private MerchantRepository repository;

    /**
     * CameraViewModelFactory in this package builds it with its repository.
     */
    CameraViewModel(MerchantRepository repository) {
        this.repository = repository;
    }

    final LiveData<Resource<String>> uploadPhoto(byte[] image){
        return repository.uploadDocument(image);
    }
}
