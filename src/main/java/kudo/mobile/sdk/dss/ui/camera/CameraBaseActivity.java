/*
 * Base activity that asks for the camera permission as soon as it is created and, when the
 * permission helper reports a grant, hands control to the subclass's onPermissionGranted. The
 * helper's callbacks show follow-up permission dialogs on API 16 and above: CAMERA with code 90 on
 * denial, READ_EXTERNAL_STORAGE with 91 on retry and WRITE_EXTERNAL_STORAGE with 92 on cancel. The
 * dialog texts depend on whether a rationale should be shown. System permission results reach the
 * helper only by being forwarded through onRequestPermissionsResult. A paused flag, kept up to
 * date by the lifecycle overrides, stops showLoading from adding its dialog fragment while the
 * activity is not resumed.
 */
package kudo.mobile.sdk.dss.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.ui.ProgressDialogFragment;
import kudo.mobile.sdk.dss.util.PermissionHelper;

public abstract class CameraBaseActivity extends AppCompatActivity {
    /**
     * True from onPause, onStop or onSaveInstanceState until onPostResume; showLoading checks it
     * because committing a fragment after the activity state is saved throws
     * IllegalStateException.
     */
    protected boolean paused;

    /**
     * Created in onCreate before checkCameraPermission runs, so its callbacks are in place before
     * any permission result can arrive.
     */
    PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each callback first runs the helper's own handling via super, then adds this activity's
        // behaviour.
        permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
            @Override
            protected final void onPermissionGranted() {
                super.onPermissionGranted();
                CameraBaseActivity.this.onPermissionGranted();
            }

            @Override
            protected final void onPermissionDenied() {
                super.onPermissionDenied();

                // Follow-up dialogs are offered only on API 16 and above, the same gate
                // checkCameraPermission uses; on older versions this callback adds no dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Both texts are built on each call, so they follow what
                    // PermissionHelper.shouldShowRationale returns for CAMERA at that moment.
                    final String cameraRationaleMessage = cameraRationaleMessage(CameraBaseActivity.this);
                    final String cameraDeniedMessage = cameraDeniedMessage(CameraBaseActivity.this);
                    // Request code 90 is the same code checkCameraPermission uses for the camera
                    // request.
                    permissionHelper.showPermissionDialog(CameraBaseActivity.this,
                            90,
                            cameraRationaleMessage, cameraDeniedMessage,
                            new String[] { Manifest.permission.CAMERA });
                }
            }

            @Override
            protected final void onRequestRetry() {
                super.onRequestRetry();
                // Same pattern as the denial case, but for READ_EXTERNAL_STORAGE under request
                // code 91.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    final String readStorageRationaleMessage = readStorageRationaleMessage(CameraBaseActivity.this);
                    final String readStorageDeniedMessage = readStorageDeniedMessage(CameraBaseActivity.this);
                    permissionHelper.showPermissionDialog(CameraBaseActivity.this,
                            91,
                            readStorageRationaleMessage, readStorageDeniedMessage,
                            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE });
                }
            }

            @Override
            protected final void onRequestCancelled() {
                super.onRequestRetry();
                // Same pattern again, for WRITE_EXTERNAL_STORAGE under request code 92.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    final String writeStorageRationaleMessage = writeStorageRationaleMessage(CameraBaseActivity.this);
                    final String writeStorageDeniedMessage = writeStorageDeniedMessage(CameraBaseActivity.this);
                    permissionHelper.showPermissionDialog(CameraBaseActivity.this,
                            92,
                            writeStorageRationaleMessage, writeStorageDeniedMessage,
                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
                }
            }
        });

        // Runs on every onCreate, including recreation after a configuration change, so the
        // permission check repeats each time.
        checkCameraPermission();
    }

    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Code 90 identifies the camera request when its answer comes back through
            // onRequestPermissionsResult.
            if (!PermissionHelper.checkAndRequestPermissions(this, 90, new String[] { Manifest.permission.CAMERA }))
                return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper learns of the user's answer only through this forwarding, so removing it
        // would cut off the callbacks set up in onCreate.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    /**
     * Reached from the helper's granted callback; the subclass starts its camera here.
     */
    protected abstract void onPermissionGranted();

    /**
     * Reuses the fragment tagged "loading" when one exists and only changes its text, so repeated
     * calls do not stack dialogs; while paused the call is dropped, not queued.
     */
    public final synchronized void showLoading(CharSequence message) {
        if (!paused) {
            ProgressDialogFragment loadingDialog = (ProgressDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("loading");
            if (loadingDialog == null) {
                loadingDialog = ProgressDialogFragment.newInstance(message);
                if (!paused) loadingDialog.show(getSupportFragmentManager(), "loading");
            }
            else {
                loadingDialog.showMessage(message);
            }
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Set before super so a showLoading call made while state is being saved is already
        // skipped.
        paused = true;
        super.onSaveInstanceState(outState);
    }

    @Override protected void onPostResume() {
        super.onPostResume();
        // Cleared only after super.onPostResume, once fragment transactions can be committed
        // again.
        paused = false;
    }

    @Override protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override protected void onStop() {
        paused = true;
        super.onStop();
    }

    /**
     * Any returning activity result triggers another camera permission check, whatever its request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkCameraPermission();
    }

    /**
     * Example: if shouldShowRationale returns true the text is permissionRationale alone; if false
     * it is permissionRationale, a newline, then permissionRationaleExtra.
     */
    private static String cameraRationaleMessage(CameraBaseActivity activity){
        if(PermissionHelper.shouldShowRationale(activity, new String[] { Manifest.permission.CAMERA })){
            return activity.getString(DssResources.DssStrings.permissionRationale);
        }
        return activity.getString(DssResources.DssStrings.permissionRationale) + "\n"+
                activity.getString(DssResources.DssStrings.permissionRationaleExtra);
    }

    /**
     * Picks permissionDenied while a rationale can still be shown, otherwise
     * permissionDeniedPermanently.
     */
    private static String cameraDeniedMessage(CameraBaseActivity activity){
        if(PermissionHelper.shouldShowRationale(activity, new String[] { Manifest.permission.CAMERA })){
            return activity.getString(DssResources.DssStrings.permissionDenied);
        }
        return activity.getString(DssResources.DssStrings.permissionDeniedPermanently);
    }

    /**
     * Same rule as cameraRationaleMessage, checked against READ_EXTERNAL_STORAGE.
     */
    private static String readStorageRationaleMessage(CameraBaseActivity activity){
        if(PermissionHelper.shouldShowRationale(activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE })){
            return activity.getString(DssResources.DssStrings.permissionRationale);
        }
        return activity.getString(DssResources.DssStrings.permissionRationale) + "\n"+
                activity.getString(DssResources.DssStrings.permissionRationaleExtra);
    }

    /**
     * Same rule as cameraDeniedMessage, for READ_EXTERNAL_STORAGE.
     */
    private static String readStorageDeniedMessage(CameraBaseActivity activity){
        if(PermissionHelper.shouldShowRationale(activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE })){
            return activity.getString(DssResources.DssStrings.permissionDenied);
        }
        return activity.getString(DssResources.DssStrings.permissionDeniedPermanently);
    }

    /**
     * Same rule as cameraRationaleMessage, checked against WRITE_EXTERNAL_STORAGE.
     */
    private static String writeStorageRationaleMessage(CameraBaseActivity activity){
        if(PermissionHelper.shouldShowRationale(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE })){
            return activity.getString(DssResources.DssStrings.permissionRationale);
        }
        return activity.getString(DssResources.DssStrings.permissionRationale) + "\n"+
                activity.getString(DssResources.DssStrings.permissionRationaleExtra);
    }

    /**
     * Same rule as cameraDeniedMessage, for WRITE_EXTERNAL_STORAGE.
     */
    private static String writeStorageDeniedMessage(CameraBaseActivity activity){
        if(PermissionHelper.shouldShowRationale(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE })){
            return activity.getString(DssResources.DssStrings.permissionDenied);
        }
        return activity.getString(DssResources.DssStrings.permissionDeniedPermanently);
    }
}
