/*
 * Declares tap callbacks for the three sticker photos (store QR, collateral, first transaction),
 * extending ClickListener.
 */
package kudo.mobile.sdk.grovo.sticker.feature.photolist

import android.view.View
import kudo.mobile.sdk.grovo.dialog.ClickListener

interface PhotoClickHandler : ClickListener {
    fun onQrPhotoClick(view: View)
    fun onCollateralPhotoClick(view: View)
    fun onFirstTrxPhotoClick(view: View)
}
