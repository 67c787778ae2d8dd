/*
 * Shows the main page and lets its register and confirm actions run only after camera, storage and
 * fine-location permissions are granted and location services are on. Permission requests use code
 * 100 for camera and storage and code 93 for fine location. Their results come back through
 * onRequestPermissionsResult into the PermissionHelper callback built in initViews, which either
 * moves on to the location request or shows a rationale dialog again. runWithLocation stores one
 * coordinate pair in latitude and longitude before running a click action, and confirm also opens
 * a Cognito session before it navigates. router must be set before any click, and initViews must
 * run before any permission result arrives, because both properties are lateinit.
 */
package kudo.mobile.sdk.grovo.features.mainpage

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.view.View
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import io.nlopez.smartlocation.OnLocationUpdatedListener
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.config.LocationParams
import kudo.mobile.sdk.grovo.AppResources
import kudo.mobile.sdk.grovo.GrovoSdk
import kudo.mobile.sdk.grovo.ScreenNavigator
import kudo.mobile.sdk.grovo.base.ExtrasReceiver
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity
import kudo.mobile.sdk.grovo.base.view.BaseViewModel
import kudo.mobile.sdk.grovo.binding.TitleTextBinding
import kudo.mobile.sdk.grovo.util.LocaleUtils
import kudo.mobile.sdk.grovo.util.LocationUtils
import kudo.mobile.sdk.grovo.util.PermissionHelper

class MainPageActivity : KudoBaseGrovoActivity<TitleTextBinding, BaseViewModel>(), ExtrasReceiver, MainPageClickHandler {

    /**
     * Used as the navigation target by all three click handlers; being lateinit, it must be
     * assigned from outside before the first click, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: ScreenNavigator

    /**
     * Stays 0 until onExtrasReceived runs, and is passed unchanged to both the register webview
     * and the status list.
     */
    private var pageId: Long = 0
    /**
     * 0.0 means no fix yet: runWithLocation treats a near-zero value in either coordinate as unset
     * and asks for a new fix.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    private lateinit var permissionManager: PermissionHelper

    override fun getLayoutId(): Int = AppResources.AppLayouts.mainPage

    override fun getBindingVariable(): Int = -1

    override fun initViews() {
        dataBinding.setItem(this)
        // Its methods run only when onRequestPermissionsResult below forwards a result to the
        // helper.
        permissionManager = PermissionHelper(object : PermissionHelper.PermissionCallback() {
            override fun onStorageResult(granted: Boolean, showRationale: Boolean, denied: Boolean) {
                super.onStorageResult(granted, showRationale, denied)
                // Only a result that is both granted and showRationale moves on to the
                // fine-location request (code 93); any other result shows the upload rationale
                // dialog, which asks again under code 100 for the same three permissions.
                if (granted && showRationale) {
                    requestLocationPermission()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    permissionManager.showPermissionDialog(this@MainPageActivity, 100,
                        uploadRationale, uploadButtonText,
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

            // On cancel the location rationale dialog is shown, asking for fine location under
            // code 93.
            override fun onCancelled() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    permissionManager.showPermissionDialog(this@MainPageActivity, 93,
                        locationRationale, locationButtonText,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        })
        // Starts the chain as soon as the screen is built; only camera and storage are asked here,
        // and location is requested later from the callback.
        requestPermissions()
    }

    override fun initData() {
        setActionBarTitle(getString(AppResources.AppStrings.mainTitle))
    }

    override fun onExtrasReceived(extras: Bundle) {
        pageId = extras.getLong("")
    }

    override fun onRegisterClick(view: View) {
        // All four must be granted; if even one is missing, the request chain starts over and the
        // action is not queued to run afterwards.
        if (hasPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Reads the coordinates inside the block so it uses the fix that runWithLocation has
            // just stored.
            runWithLocation {
                val url = GrovoSdk.getOnboardingUrl() + "/register"
                router.openWebview(this, url, pageId, latitude, longitude)
            }
        } else {
            requestPermissions()
        }
    }

    override fun onConfirmClick(view: View) {
        if (hasPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            runWithLocation {
                // The status list opens only from onSuccess; on failure a snackbar appears on the
                // clicked view and nothing navigates.
                authenticate(view) {
                    router.openListStatusForFo(this, pageId)
                }
            }
        } else {
            requestPermissions()
        }
    }

    override fun onHelpClick(view: View) {
        router.openWebviewWithTitle(this, GrovoSdk.getMerchantTermsUrl(), getString(AppResources.AppStrings.help))
    }

    /**
     * When location services are off, the block is dropped rather than deferred, so the user must
     * tap again after turning them on in settings.
     */
    private fun runWithLocation(block: () -> Unit) {
        if (!LocationUtils.isLocationEnabled(this)) {
            showLocationSettingsDialog()
            return
        }

        // A single location fix is requested only while a coordinate is still unset.
        if (LocaleUtils.isNearZero(latitude) || LocaleUtils.isNearZero(longitude)) {
            showLoading(getString(AppResources.AppStrings.loading))
            // The fix is kept in the fields, so later clicks skip this request and reuse the same
            // coordinates for as long as the activity lives.
            SmartLocation.with(this).location().config(LocationParams.NAVIGATION).oneFix().start(object : OnLocationUpdatedListener {
                override fun onLocationUpdated(location: Location) {
                    hideLoading()
                    latitude = location.latitude
                    longitude = location.longitude
                    // Runs only after both fields are updated, so the block sees the new
                    // coordinates.
                    block()
                }
            })
        } else {
            block()
        }
    }

    /**
     * Below Jelly Bean it returns true without asking; no caller in this class uses the returned
     * Boolean.
     */
    private fun requestPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return PermissionHelper.requestPermissions(this, 100, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return true
    }

    private fun hasPermissions(vararg permissions: String): Boolean {
        // Below Jelly Bean every permission counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return true
        }

        // Returns false at the first permission that is not granted, so the order of the arguments
        // does not change the result.
        for (permission in permissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding here is what drives the callback chain set up in initViews; without it
        // neither dialog nor the location request would follow.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showLocationSettingsDialog() {
        // Not cancelable and with only a positive button, so the dialog can be closed only by
        // going to the location settings screen.
        AlertDialog.Builder(this)
            .setTitle(getString(AppResources.AppStrings.locationDisabledTitle))
            .setMessage(getString(AppResources.AppStrings.locationDisabledMessage))
            .setCancelable(false)
            .setPositiveButton(getString(AppResources.AppStrings.setting)) { dialog, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Uses the existing user pool or creates one, then fetches a session in the background; action
     * runs only from onSuccess.
     */
    private fun authenticate(view: View, action: () -> Unit) {
        val userPool = GrovoSdk.getUserPool() ?: GrovoSdk.createUserPool(this)
        val handler = object : AuthenticationHandler {
            override fun onSuccess(userSession: CognitoUserSession, newDevice: CognitoDevice?) {
                action()
            }

            // Called when the SDK needs sign-in details; continueTask resumes the flow, which then
            // ends in onSuccess or onFailure.
            override fun getAuthenticationDetails(authenticationContinuation: AuthenticationContinuation, userId: String) {
                val authenticationDetails = AuthenticationDetails(userId, GrovoSdk.getSupportUrl(), null)
                authenticationContinuation.setAuthenticationDetails(authenticationDetails)
                authenticationContinuation.continueTask()
            }

            override fun onFailure(exception: Exception) {
                showSnackbar(view, getString(AppResources.AppStrings.authError))
            }

            override fun getMFACode(continuation: MultiFactorAuthenticationContinuation) {
            }

            override fun authenticationChallenge(continuation: ChallengeContinuation) {
            }
        }

        userPool.getUser(GrovoSdk.getHelpUrl()).getSessionInBackground(handler)
    }

    /**
     * When PermissionHelper.hasPermissions is true, only the main rationale is shown; otherwise
     * the secondary line is added after a newline.
     */
    private val uploadRationale: String
        get() = if (PermissionHelper.hasPermissions(this))
            getString(AppResources.AppStrings.uploadPermissionRationale)
        else
            getString(AppResources.AppStrings.uploadPermissionRationale) + "\n" + getString(AppResources.AppStrings.uploadPermissionSecondary)

    /**
     * Matches uploadRationale: the button reads OK in the first case and the settings label in the
     * second.
     */
    private val uploadButtonText: String
        get() = if (PermissionHelper.hasPermissions(this))
            getString(AppResources.AppStrings.btnOk)
        else
            getString(AppResources.AppStrings.setting)

    /**
     * Uses the same request code, 93, as the location dialog shown from onCancelled.
     */
    private fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PermissionHelper.requestPermissions(this, 93, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Built the same way as uploadRationale, with the location strings.
     */
    private val locationRationale: String
        get() = if (PermissionHelper.hasPermissions(this))
            getString(AppResources.AppStrings.locationPermissionRationale)
        else
            getString(AppResources.AppStrings.locationPermissionRationale) + "\n" + getString(AppResources.AppStrings.locationPermissionSecondary)

    private val locationButtonText: String
        get() = if (PermissionHelper.hasPermissions(this))
            getString(AppResources.AppStrings.btnOk)
        else
            getString(AppResources.AppStrings.setting)
}
