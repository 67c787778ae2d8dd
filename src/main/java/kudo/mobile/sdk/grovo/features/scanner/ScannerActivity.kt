/*
 * Shows a continuous barcode scanner and returns the first accepted decode's text to the calling
 * activity as the "scan_result" extra with RESULT_OK, then finishes. A "scan_guide" extra, stored
 * by onExtrasReceived, is bound as the title in initViews. The scanner view is resumed and paused
 * along with the activity. The inner callback filters decodes with lastResult, scanEnabled and a
 * handler-posted delay.
 */
package kudo.mobile.sdk.grovo.features.scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kudo.mobile.sdk.grovo.R
import kudo.mobile.sdk.grovo.base.ExtrasReceiver
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity
import kudo.mobile.sdk.grovo.base.view.BaseViewModel
import kudo.mobile.sdk.grovo.binding.ScannerBaseBinding

internal class ScannerActivity : KudoBaseGrovoActivity<ScannerBaseBinding, BaseViewModel>(), ExtrasReceiver

{

    override fun getLayoutId(): Int = R.layout.activity_scanner

    override fun getBindingVariable(): Int = -1

    // Stays null until the first decode; the callback accepts a result while this is null or while
    // scanEnabled is true.
    private var lastResult: String? = null
    private var guideText: String? = null
    // Starts false, so after the first result only the runnable posted in the callback turns
    // scanning back on.
    private var scanEnabled: Boolean = false
    private val handler: Handler = Handler()
    private val scanCallback = ScanCallback()

    override fun initViews() {

        // Set text to empty string so no text appears on scanner
        dataBinding.scannerView.setStatusText("")

        // Continuous decoding keeps sending every decode to scanCallback, so the callback has to
        // filter repeats itself.
        dataBinding.scannerView.decodeContinuous(scanCallback)
        val barcodeView = dataBinding.scannerView.barcodeView
        barcodeView.refreshDrawableState()

        // Stays null unless a "scan_guide" extra was received before this runs.
        dataBinding.setTitle(guideText)
    }

    override fun initData() {

        setTitle(R.string.scanner_title)

    }

    override fun onExtrasReceived(extras: Bundle) {
        extras.getString("scan_guide")?.let {
            this@ScannerActivity.guideText = it
        }
    }


    override fun onResume() {
        super.onResume()
        dataBinding.scannerView.resume()
    }

    override fun onPause() {
        // The scanner view is paused before super.onPause and resumed after super.onResume, so its
        // camera use follows the activity's visible lifetime.
        dataBinding.scannerView.pause()
        super.onPause()
    }

    private inner class ScanCallback : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            // After a result, further scans are ignored for 3 seconds
            if (lastResult == null || scanEnabled) {
                lastResult = result.text

                finishWithResult(result)
                // Scanning is disabled right after finishing, and the posted runnable re-enables
                // it 3000 ms later, so a second decode within that window is dropped.
                scanEnabled = false
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        scanEnabled = true
                    }
                }, 3000)
            }
        }

        /**
         * Candidate points are ignored, so nothing is drawn while a code is still being located.
         */
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

        }
    }


    // The decoded text goes under "scan_result", and finish() hands the result back to the
    // activity that started this one for a result.
    private fun finishWithResult(result: BarcodeResult) {
        val intent = Intent()
        intent.putExtra("scan_result", result.text)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
