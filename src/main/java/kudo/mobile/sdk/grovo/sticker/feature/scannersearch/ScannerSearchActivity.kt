/*
 * Scans barcodes continuously with the camera and offers a numeric search box in the toolbar, and
 * both paths resolve a merchant. Each path fills a MerchantCodes, asks the view model and observes
 * the returned LiveData. The observer shows loading, toasts errors, or opens merchant detail with
 * the resolved id and the foId taken from the extras. It then finishes the activity. Scans share
 * the query and scanEnabled fields, which drop barcodes arriving within three seconds of an
 * accepted one.
 */
package kudo.mobile.sdk.grovo.sticker.feature.scannersearch

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.SearchView
import android.text.InputFilter
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kudo.mobile.sdk.grovo.AppResources
import kudo.mobile.sdk.grovo.BindingIds
import kudo.mobile.sdk.grovo.ScreenNavigator
import kudo.mobile.sdk.grovo.base.ExtrasReceiver
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity
import kudo.mobile.sdk.grovo.binding.ScannerOverlayBinding
import kudo.mobile.sdk.grovo.entity.MerchantCodes
import kudo.mobile.sdk.grovo.repository.Status

class ScannerSearchActivity : KudoBaseGrovoActivity<ScannerOverlayBinding, ScannerSearchViewModel>(), ExtrasReceiver {

    /**
     * Must be assigned before any lookup succeeds, since navigateToResult reads it.
     */
    lateinit var mRouter: ScreenNavigator

    /**
     * Holds the last scanned text. While still null, the first barcode gets through even though
     * scanEnabled starts false.
     */
    private var query: String? = null
    /**
     * Starts false, turns false again on each accepted scan, and turns true only from the delayed
     * handler task.
     */
    private var scanEnabled = false
    private var foId: Long = 0
    private var handler = Handler()
    private val barcodeCallback = object: BarcodeCallback{

        override fun barcodeResult(result: BarcodeResult) {

            // Example: the first scan passes because query is null, and a second scan 1 second
            // later is dropped. A scan at 3.5 seconds passes because the delayed task has set
            // scanEnabled back to true.
            if(query == null || scanEnabled) {
                
                query = result.text
                onBarcodeScanned(result)

                scanEnabled = false

                // ignore further scans for three seconds
                handler.postDelayed({
                    scanEnabled = true
                }, 3000)
            }

        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }

    // The layout's click-listener variable is not the view model; nothing is bound into it.
    override fun getBindingVariable(): Int = -1

    override fun getLayoutId(): Int = AppResources.AppLayouts.activity_scanner_search

    override fun onExtrasReceived(extras: Bundle) {
        // Bundle.getLong returns 0 when the key is absent, so foId stays 0 without this extra.
        foId = extras.getLong("foId")
    }

    override fun initViews() {
        dataBinding.scannerView.setStatusText("")
        // Registers the shared callback, so it keeps receiving every decoded frame until the
        // scanner is paused.
        dataBinding.scannerView.decodeContinuous(barcodeCallback)
        dataBinding.scannerView.barcodeView.refreshDrawableState()
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Resumes the scanner only after super.onResume, and onPause pauses it before
        // super.onPause, so the camera runs only while the activity is in the foreground.
        dataBinding.scannerView.resume()
    }

    override fun onPause() {
        dataBinding.scannerView.pause()
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(AppResources.AppMenus.menu_scanner_search, menu)

        val searchMenuItem: MenuItem = menu.findItem(AppResources.ViewIds.action_search)

        val searchView = searchMenuItem.actionView as SearchView
        searchView.queryHint = getString(AppResources.AppStrings.scanner_search_hint)
        // Brings up a numeric keyboard, and the filter below caps the typed text at 15 characters.
        searchView.inputType = InputType.TYPE_CLASS_NUMBER

        val searchPlate = searchView.findViewById<View>(AppResources.ViewIds.search_text) as TextView
        val filterArray = arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(15)
        searchPlate.filters = filterArray

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // Clears focus so the keyboard closes before the lookup starts, and returns true to
            // mark the submit as handled.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchView.clearFocus()
                searchByQuery(query)
                return true
            }

            // Returns true and does nothing, so typing alone never starts a search.
            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }

        })
        return super.onCreateOptionsMenu(menu)
    }

    private fun searchByQuery(query: String){

        // The typed text goes into both the merchant code and the store code, so the repository
        // can match either one.
        val codes = MerchantCodes()
        codes.merchantCode = query
        codes.merchantStoreCode = query

        // Each submit observes a new LiveData tied to this activity's lifecycle. Repeated searches
        // therefore each get their own observer.
        viewModel.searchByText(codes)?.observe(this, Observer {
            it?.let{
                when(it.status) {
                    Status.SUCCESS -> {
                        hideLoading()
                        val merchantId = it.data?.merchantId
                        val merchantStoreId = it.data?.merchantStoreId

                        // merchantId takes precedence. For example, merchantId 0 with
                        // merchantStoreId 42 shows the not-found toast, and the store id is
                        // ignored. When both are null, only the loading indicator is hidden.
                        when {
                            merchantId != null -> navigateToResult(merchantId)
                            merchantStoreId != null -> navigateToResult(merchantStoreId)
                        }
                    }
                    Status.LOADING -> showLoading(getString(AppResources.AppStrings.loading))
                    Status.ERROR -> {
                        hideLoading()
                        showToast(it.message)
                    }
                }
            }
            dataBinding.executePendingBindings()
        })

    }

    private fun onBarcodeScanned(result: BarcodeResult){
        val qrCodes = result.text

        val codes = MerchantCodes()
        // Only qrCode is set here, unlike the text search, which fills the merchant and store
        // codes.
        codes.qrCode = qrCodes

        viewModel.searchByBarcode(codes)?.observe(this, Observer {
            it?.let{
                when(it.status) {
                    Status.SUCCESS -> {
                        hideLoading()
                        val merchantId = it.data?.merchantId
                        val merchantStoreId = it.data?.merchantStoreId

                        when {
                            merchantId != null -> navigateToResult(merchantId)
                            merchantStoreId != null -> navigateToResult(merchantStoreId)
                        }
                    }
                    Status.LOADING -> showLoading(getString(AppResources.AppStrings.loading))
                    Status.ERROR -> {
                        hideLoading()
                        showToast(it.message)
                    }
                }
            }
            dataBinding.executePendingBindings()
        })
    }

    private fun navigateToResult(merchantId: Long){
        // A resolved id of 0 is treated as no match and leaves the user on this screen.
        if(merchantId == 0L)
            showToast(getString(AppResources.AppStrings.merchant_not_found))
        else {
            mRouter.openMerchantDetail(this, merchantId, foId)
            // Finishing removes the scanner from the back stack once the detail screen is open.
            finish()
        }
    }

}
