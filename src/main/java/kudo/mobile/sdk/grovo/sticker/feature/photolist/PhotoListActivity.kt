/*
 * Collects three photos for a sticker submission (store QR, collateral and first transaction) and
 * sends them with the merchant data from the launch extras. Each photo tap opens a source dialog.
 * A camera capture returns an image path directly, while a gallery pick goes through the camera
 * screen for review and comes back under a separate review request code. onActivityResult stores
 * each path in its own field, swaps that photo's placeholder for a preview and rechecks the send
 * button, which stays disabled until all three paths are set. Confirming observes the view model's
 * LiveData to show progress, finish on success or alert on failure.
 */
package kudo.mobile.sdk.grovo.sticker.feature.photolist

import android.arch.lifecycle.Observer
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import javax.inject.Inject
import kudo.mobile.sdk.grovo.BR
import kudo.mobile.sdk.grovo.R
import kudo.mobile.sdk.grovo.ScreenNavigator
import kudo.mobile.sdk.grovo.base.ExtrasReceiver
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity
import kudo.mobile.sdk.grovo.binding.PhotoListBaseBinding
import kudo.mobile.sdk.grovo.dialog.ConfirmDialog
import kudo.mobile.sdk.grovo.entity.ScheduledTask
import kudo.mobile.sdk.grovo.entity.SessionCache
import kudo.mobile.sdk.grovo.repository.Status
import kudo.mobile.sdk.grovo.sticker.model.StickerSubmission
import kudo.mobile.sdk.grovo.ui.OptionDialog
import kudo.mobile.sdk.grovo.util.AppContextHelper
import kudo.mobile.sdk.grovo.util.BitmapUtils
import kudo.mobile.sdk.grovo.util.ImageLoader
import java.io.FileNotFoundException

/**
 * Implements PhotoClickHandler so the layout, bound to this activity in initViews, can route the
 * three photo taps here.
 */
class PhotoListActivity : KudoBaseGrovoActivity<PhotoListBaseBinding, PhotoListViewModel>(),
    ExtrasReceiver, PhotoClickHandler {

    /**
     * Opens the camera/review screen for both captures and gallery reviews. It is injected, so it
     * must be set before any photo tap.
     */
    @Inject
    lateinit var mRouter: ScreenNavigator

    private var merchantId = 0
    private var foId = 0L
    /**
     * Null means that photo has not been chosen yet. updateSendButton enables sending only when
     * all three are non-null.
     */
    private var storeQrPhotoUrl: String? = null
    private var collateralPhotoUrl: String? = null
    private var transactionPhotoUrl: String? = null
    private var qrPayload = ""

    /**
     * Extras missing from the bundle leave merchantId and foId at 0 and qrPayload empty, and
     * onConfirm sends those values as they are.
     */
    override fun onExtrasReceived(extras: Bundle) {
        merchantId = extras.getInt("merchantId")
        foId = extras.getLong("foId")
        qrPayload = extras.getString("qr_payload", "")
    }

    // The layout's variable is this screen (set in initViews), not the view model.
    override fun getBindingVariable() = -1

    override fun getLayoutId() = R.layout.activity_photo_list

    /**
     * The preview containers (second, fourth, sixth) start hidden and the send button
     * (thirdButton) starts disabled. Each photo result then swaps its placeholder container for
     * its preview.
     */
    override fun initViews() {
        dataBinding.setViewModel(this)
        dataBinding.secondContainer.visibility = View.GONE
        dataBinding.sixthContainer.visibility = View.GONE
        dataBinding.fourthContainer.visibility = View.GONE
        dataBinding.thirdButton.isEnabled = false
    }

    override fun initData() {
        setTitle(R.string.sticker_photo_list_title)
    }

    /**
     * Back does not leave directly; it goes through the same exit confirmation as dismissal.
     */
    override fun onBackPressed() {
        showExitConfirmation()
    }

    override fun onDismiss() {
        showExitConfirmation()
    }

    /**
     * Camera code 1 returns a path directly, while pick code 3 is sent to review and comes back as
     * code 2. The title and description are shown on that camera/review screen.
     */
    override fun onQrPhotoClick(view: View) {
        showImageSourceDialog(
            REQUEST_CAMERA_QR_PHOTO, REQUEST_PICK_QR_PHOTO,
            getString(R.string.menu_sticker_store_photo_qr),
            getString(R.string.sticker_photo_review_info)
        )
    }

    override fun onCollateralPhotoClick(view: View) {
        showImageSourceDialog(
            REQUEST_CAMERA_COLLATERAL_PHOTO, REQUEST_PICK_COLLATERAL_PHOTO,
            getString(R.string.menu_sticker_store_photo_collateral),
            getString(R.string.collateral_photo_review_info)
        )
    }

    override fun onFirstTrxPhotoClick(view: View) {
        showImageSourceDialog(
            REQUEST_CAMERA_TRANSACTION_PHOTO, REQUEST_PICK_TRANSACTION_PHOTO,
            getString(R.string.menu_sticker_first_transaction_photo),
            getString(R.string.first_trx_photo_review_info)
        )
    }

    /**
     * The submission carries whichever paths are set; the send button's gating is what ensures all
     * three are present here.
     */
    override fun onConfirm() {
        val submission = StickerSubmission()
        submission.setFoId(foId)
        submission.setUserId(foId)
        submission.setMerchantId(merchantId)
        submission.setMerchantStoreId(merchantId)
        submission.setStoreQrPhoto(storeQrPhotoUrl)
        submission.setCollateralPhoto(collateralPhotoUrl)
        submission.setTransactionPhoto(transactionPhotoUrl)
        submission.setQrPayload(qrPayload)
        // The LiveData is observed with this activity as lifecycle owner, so updates stop once the
        // screen is destroyed.
        viewModel.processPhotoData(submission)
                .observe(
                    this,
                    Observer { response ->
                        response?.let {
                            // LOADING shows progress. SUCCESS finishes only when isStatus is true
                            // and otherwise shows an alert; a SUCCESS with null data only hides
                            // loading. ERROR shows the resource's message.
                            when (it.status) {
                                Status.LOADING ->
                                    showLoading(getString(R.string.sending_photo_data))
                                Status.SUCCESS -> {
                                    hideLoading()
                                    val statusResponse = response.data
                                    statusResponse?.let { it ->
                                        if (it.isStatus) {
                                            finish()
                                        } else {
                                            showAlertDialog(
                                                getString(R.string.dialog_title),
                                                getString(
                                                    R.string.sticker_photo_send_failed
                                                )
                                            )
                                        }
                                    }
                                }
                                Status.ERROR -> {
                                    hideLoading()
                                    showAlertDialog(
                                        getString(R.string.dialog_title), it.message
                                    )
                                }
                            }
                        }
                        // Runs after every emission, including a null response, so binding changes
                        // are applied immediately.
                        dataBinding.executePendingBindings()
                    }
                )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result without an Intent leaves the fields and previews unchanged. Success is judged
        // by the Intent's image_url extra, not by resultCode.
        if (data == null) {
            return
        }

        when (requestCode) {
            // Camera and review results are handled alike because both carry the final path in
            // image_url. Example: a QR gallery pick returns as 3, is reviewed under 2, and lands
            // here.
            REQUEST_CAMERA_QR_PHOTO, REQUEST_REVIEW_QR_PHOTO -> {
                val path = data.getStringExtra("image_url")
                if (path != null) {
                    dataBinding.firstContainer.visibility = View.GONE
                    dataBinding.secondContainer.visibility = View.VISIBLE
                    // The preview rotation for all three photos is taken from
                    // SessionCache.getLength().
                    dataBinding.firstPhoto.rotation = SessionCache.getLength().toFloat()
                    ImageLoader.loadImageDefault(
                        path,
                        dataBinding.firstPhoto
                    )
                    // The path must be stored before updateSendButton, because the button state is
                    // computed from these fields.
                    storeQrPhotoUrl = path
                    updateSendButton()
                }
            }
            // A gallery pick is not used as it is; it goes to the review screen, whose result
            // returns under REQUEST_REVIEW_QR_PHOTO.
            REQUEST_PICK_QR_PHOTO -> {
                openPhotoReview(
                    data, REQUEST_REVIEW_QR_PHOTO,
                    getString(R.string.menu_sticker_store_photo_qr),
                    getString(R.string.sticker_photo_review_info)
                )
            }
            REQUEST_CAMERA_COLLATERAL_PHOTO, REQUEST_REVIEW_COLLATERAL_PHOTO -> {
                val path = data.getStringExtra("image_url")
                if (path != null) {
                    dataBinding.thirdContainer.visibility = View.GONE
                    dataBinding.fourthContainer.visibility = View.VISIBLE
                    dataBinding.secondPhoto.rotation = SessionCache.getLength().toFloat()
                    ImageLoader.loadImageDefault(
                        path,
                        dataBinding.secondPhoto
                    )
                    collateralPhotoUrl = path
                    updateSendButton()
                }
            }
            REQUEST_PICK_COLLATERAL_PHOTO -> {
                openPhotoReview(
                    data, REQUEST_REVIEW_COLLATERAL_PHOTO,
                    getString(R.string.menu_sticker_store_photo_collateral),
                    getString(R.string.collateral_photo_review_info)
                )
            }
            REQUEST_CAMERA_TRANSACTION_PHOTO, REQUEST_REVIEW_TRANSACTION_PHOTO -> {
                val path = data.getStringExtra("image_url")
                if (path != null) {
                    dataBinding.fifthContainer.visibility = View.GONE
                    dataBinding.sixthContainer.visibility = View.VISIBLE
                    dataBinding.thirdPhoto.rotation = SessionCache.getLength().toFloat()
                    ImageLoader.loadImageDefault(
                        path,
                        dataBinding.thirdPhoto
                    )
                    transactionPhotoUrl = path
                    updateSendButton()
                }
            }
            REQUEST_PICK_TRANSACTION_PHOTO -> {
                openPhotoReview(
                    data, REQUEST_REVIEW_TRANSACTION_PHOTO,
                    getString(R.string.menu_sticker_first_transaction_photo),
                    getString(R.string.first_trx_photo_review_info)
                )
            }
        }
    }

    /**
     * Passes the picked image to the camera screen in one of two forms, chosen by
     * AppContextHelper.shouldReadImageBytes(): JPEG bytes or the raw URI. If the bytes cannot be
     * read, the review screen is not opened, and readImageBytes has already shown a snackbar.
     */
    private fun openPhotoReview(
        data: Intent,
        requestCode: Int,
        title: String,
        desc: String
    ) {
        if (AppContextHelper.shouldReadImageBytes()) {
            // Requires the pick result to carry a URI; the non-null assertion throws otherwise.
            val uri = data.data!!
            val bytes = readImageBytes(uri) ?: return
            mRouter.openCameraScreen(
                this, title, desc, bytes, null, requestCode)
        } else {
            mRouter.openCameraScreen(
                this, title, desc, null, data.data, requestCode)
        }
    }

    /**
     * Example: with the QR and collateral photos set but no transaction photo, the button stays
     * disabled.
     */
    private fun updateSendButton() {
        dataBinding.thirdButton
                .isEnabled = storeQrPhotoUrl != null && transactionPhotoUrl != null
                && collateralPhotoUrl != null
    }

    /**
     * Builds a two-option sheet: camera capture, which opens the camera screen with neither bytes
     * nor a URI, or a gallery pick. The request codes passed in decide which onActivityResult
     * branch handles the outcome.
     */
    private fun showImageSourceDialog(
        cameraRequestCode: Int,
        pickRequestCode: Int,
        title: String,
        desc: String
    ) {
        val items = ArrayList<ScheduledTask>()
        items.add(
            ScheduledTask(
                getString(R.string.take_photo), R.drawable.ic_camera,
                Runnable {
                    mRouter.openCameraScreen(
                        this, title, desc, null, null, cameraRequestCode)
                }
            )
        )
        items.add(
            ScheduledTask(
                getString(R.string.choose_from_gallery), R.drawable.ic_gallery,
                Runnable {
                    startPickImage(
                        this@PhotoListActivity,
                        pickRequestCode
                    )
                }
            )
        )
        OptionDialog.newInstance(getString(R.string.choose_image_source), items)
                .show(supportFragmentManager, "image_picker")
    }

    /**
     * Decodes the URI into a bitmap and compresses it to JPEG at quality 75. A
     * FileNotFoundException or null bytes both show a snackbar anchored on the send button and
     * return null; other exceptions are not caught here.
     */
    private fun readImageBytes(imageUri: Uri): ByteArray? {
        var bytes: ByteArray? = null
        try {
            val bitmap = BitmapUtils.decodeUri(this@PhotoListActivity, imageUri.toString())
            bytes = BitmapUtils.toJpegBytes(bitmap, 75)
        } catch (e: FileNotFoundException) {
            showSnackbar(dataBinding.thirdButton, getString(R.string.failed_read_image))
            return null
        }

        if (bytes == null) {
            showSnackbar(dataBinding.thirdButton, getString(R.string.failed_read_image))
            return null
        }

        return bytes
    }

    /**
     * The positive button only closes the dialog and keeps the screen open; the negative button
     * finishes the activity.
     */
    private fun showExitConfirmation() {
        val dialog = ConfirmDialog.newInstance(
            getString(R.string.dialog_title),
            getString(R.string.exit_confirmation_message),
            resources.getString(R.string.cancel),
            resources.getString(R.string.exit)
        )

        dialog.setListener(
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
                    DialogInterface.BUTTON_NEGATIVE -> finish()
                }
            }
        )

        dialog.show(supportFragmentManager, "confirmation")
    }

    companion object {
        // Per photo: camera capture, review screen result, gallery pick
        private const val REQUEST_CAMERA_QR_PHOTO = 1
        private const val REQUEST_REVIEW_QR_PHOTO = 2
        private const val REQUEST_PICK_QR_PHOTO = 3
        /**
         * The codes differ across photos, which is what lets onActivityResult tell the three
         * photos apart.
         */
        private const val REQUEST_CAMERA_COLLATERAL_PHOTO = 11
        private const val REQUEST_REVIEW_COLLATERAL_PHOTO = 12
        private const val REQUEST_PICK_COLLATERAL_PHOTO = 13
        private const val REQUEST_CAMERA_TRANSACTION_PHOTO = 21
        private const val REQUEST_REVIEW_TRANSACTION_PHOTO = 22
        private const val REQUEST_PICK_TRANSACTION_PHOTO = 23

        private fun startPickImage(activity: PhotoListActivity, requestCode: Int) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"

            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (anfEx: ActivityNotFoundException) {
                activity.showAlertDialog(
                    activity.getString(R.string.error_title), activity.getString(R.string.no_gallery_app)
                )
            }

        }
    }
}
