/*
 * Handles runtime permissions and a loading dialog for camera screens. onCreate installs a
 * PermissionHelper callback and then asks for CAMERA under request code 90; system results are
 * forwarded to the helper, and a grant on code 90 calls the subclass's startCamera. Denials on
 * codes 90, 91 or 92 show a rationale dialog for CAMERA, READ_EXTERNAL_STORAGE or
 * WRITE_EXTERNAL_STORAGE respectively. isStopped tracks whether fragment transactions may be
 * committed, and showLoading checks it before showing anything.
 */
package kudo.mobile.sdk.phantom.camera;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.dialog.LoadingDialog;
import kudo.mobile.sdk.phantom.util.PermissionHelper;

public abstract class CameraBaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the first request, so results forwarded later always find it.
     */
    PermissionHelper permissionHelper;
    /**
     * True from onPause or onSaveInstanceState until the next onResume; it keeps showLoading from
     * committing a dialog after state is saved, which would throw.
     */
    protected boolean isStopped;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
            @Override
            protected final void onPermission90Granted() {
                super.onPermission90Granted();
                // Only a camera grant starts the preview; codes 91 and 92 have no grant handling
                // here.
                startCamera();
            }

            @Override
            protected final void onPermission90Denied() {
                super.onPermission90Denied();
                // On API 16 and up, when shouldShowRationale is false the message gains the
                // settings hint and the button reads open settings; otherwise the plain rationale
                // and a retry button are shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    permissionHelper.showRationaleDialog(
                            CameraBaseActivity.this,
                            90,
                            PermissionHelper.shouldShowRationale(CameraBaseActivity.this,
                                    new String[]{Manifest.permission.CAMERA})
                                    ? getString(R.string.permission_rationale)
                                    : getString(R.string.permission_rationale) + "\n"
                                    + getString(R.string.permission_settings_hint),
                            PermissionHelper.shouldShowRationale(CameraBaseActivity.this,
                                    new String[]{Manifest.permission.CAMERA})
                                    ? getString(R.string.permission_retry)
                                    : getString(R.string.permission_open_settings),
                            new String[]{Manifest.permission.CAMERA}
                    );
                }
            }

            @Override
            protected final void onPermission91Denied() {
                super.onPermission91Denied();
                // Same dialog logic as code 90, applied to READ_EXTERNAL_STORAGE under code 91.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    permissionHelper.showRationaleDialog(
                            CameraBaseActivity.this,
                            91,
                            PermissionHelper.shouldShowRationale(CameraBaseActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                                    ? getString(R.string.permission_rationale)
                                    : getString(R.string.permission_rationale) + "\n"
                                    + getString(R.string.permission_settings_hint),
                            PermissionHelper.shouldShowRationale(CameraBaseActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                                    ? getString(R.string.permission_retry)
                                    : getString(R.string.permission_open_settings),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                    );
                }
            }

            @Override
            protected final void onPermission92Denied() {
                super.onPermission92Denied();
                // Same dialog logic again, applied to WRITE_EXTERNAL_STORAGE under code 92.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    permissionHelper.showRationaleDialog(
                            CameraBaseActivity.this,
                            92,
                            PermissionHelper.shouldShowRationale(CameraBaseActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    ? getString(R.string.permission_rationale)
                                    : getString(R.string.permission_rationale) + "\n"
                                    + getString(R.string.permission_settings_hint),
                            PermissionHelper.shouldShowRationale(CameraBaseActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    ? getString(R.string.permission_retry)
                                    : getString(R.string.permission_open_settings),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    );
                }
            }
        });
        // Calls this class's private request; the subclass's public method of the same name is a
        // different method and is not reached from here.
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        // Below API 16 nothing is requested, so this path produces no callback and no startCamera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!PermissionHelper.requestPermissions(this, 90,
                    new String[]{Manifest.permission.CAMERA})) {
                return;
            }
        }
    }

    /**
     * Invoked on a camera grant; the subclass builds and starts the camera here.
     */
    protected abstract void startCamera();

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper match codes 90 to 92 to the callbacks above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reuses the dialog tagged "loading" and only updates its message, so repeated calls never
     * stack dialogs; it does nothing once the activity is stopped.
     */
    public final synchronized void showLoading(final CharSequence message) {
        if (isStopped) {
            return;
        }
        LoadingDialog dialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loading");
        if (dialog == null) {
            dialog = LoadingDialog.newInstance(message);
            if (!isStopped) {
                dialog.show(getSupportFragmentManager(), "loading");
            }
        } else {
            dialog.setMessage(message);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Flagged before the state is saved, since fragment commits are no longer allowed from
        // this point.
        isStopped = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
    }

    @Override
    protected void onPause() {
        isStopped = true;
        super.onPause();
    }

    @Override
    protected void onStop() {
        isStopped = true;
        super.onStop();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result triggers a fresh camera permission request.
        requestCameraPermission();
    }
}
