/*
 * Forwards scanner lookups to MerchantRepository. Text codes go to processMerchantId and QR codes
 * go to processMerchantQr. Each call returns a LiveData of Resource, whose status and data the
 * activity observes.
 */
package kudo.mobile.sdk.grovo.sticker.feature.scannersearch

import android.arch.lifecycle.LiveData
import kudo.mobile.sdk.grovo.base.view.BaseViewModel
import kudo.mobile.sdk.grovo.data.MerchantRepository
import kudo.mobile.sdk.grovo.entity.MerchantCodes
import kudo.mobile.sdk.grovo.entity.MerchantIds
import kudo.mobile.sdk.grovo.repository.Resource

class ScannerSearchViewModel(private val mRepository: MerchantRepository) : BaseViewModel() {

    fun searchByText(param: MerchantCodes): LiveData<Resource<MerchantIds>> =
            mRepository.processMerchantId(param)

    fun searchByBarcode(param: MerchantCodes): LiveData<Resource<MerchantIds>> =
            mRepository.processMerchantQr(param)

}
