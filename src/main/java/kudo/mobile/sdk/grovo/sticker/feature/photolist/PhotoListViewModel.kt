/*
 * Forwards a sticker submission to MerchantRepository.updateStickerQrStatus and returns that
 * LiveData of Resource<StatusResponse>, which PhotoListActivity observes for loading, success and
 * error.
 */
package kudo.mobile.sdk.grovo.sticker.feature.photolist

import android.arch.lifecycle.LiveData
import kudo.mobile.sdk.grovo.base.view.BaseViewModel
import kudo.mobile.sdk.grovo.data.MerchantRepository
import kudo.mobile.sdk.grovo.repository.Resource
import kudo.mobile.sdk.grovo.sticker.model.StatusResponse
import kudo.mobile.sdk.grovo.sticker.model.StickerSubmission

class PhotoListViewModel(private val mRepository: MerchantRepository) : BaseViewModel() {

    fun processPhotoData(data: StickerSubmission): LiveData<Resource<StatusResponse>> {
       return mRepository.updateStickerQrStatus(data)
    }
}
