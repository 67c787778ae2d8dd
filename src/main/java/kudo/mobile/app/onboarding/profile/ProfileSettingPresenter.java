/*
 * Presenter for the profile settings screen, acting on the view held in the inherited value field.
 * loadProfile reads the cached user from profileStore, shows progress and asks the server for a
 * fresh copy, which GetProfileCallback stores back into user and profileStore. The avatar flow
 * runs either from permission results through checkPermission to the image picker, or from
 * openCamera through onCameraResult. Both reach onImageResult, which resolves a file path,
 * validates and reads it, and hands the bytes to uploadAvatar. connectFacebook and
 * disconnectFacebook call the server, and a link attempt that does not succeed logs the Facebook
 * SDK out.
 */
package kudo.mobile.app.onboarding.profile;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.facebook.login.LoginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.BitmapUtils;
import kudo.mobile.app.entity.KudoPermissions;
import kudo.mobile.app.entity.registration.tiered.ConnectFacebook;
import kudo.mobile.app.entity.registration.tiered.TokenFacebook;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.util.AppPreferences;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.util.FacebookUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfileSettingPresenter extends ValueHolder<ProfileContract.View2> implements ProfileContract.Presenter {

    private static final String TAG = "b";

    /**
     * Latest profile, package-visible so GetProfileCallback can replace it; it stays null until
     * the store or the server supplies one.
     */
    User user;

    /**
     * Local profile store, read in loadProfile and written after a profile fetch or a successful
     * avatar upload.
     */
    UserDataSource profileStore;

    private KudoMobileApplication app;

    /**
     * Set by openCamera to the capture target. onCameraResult rebuilds the same URI rather than
     * reading this field.
     */
    private Uri imageUri;

    /**
     * Path resolved from the most recent picked or captured image; each result overwrites it.
     */
    private String imagePath;

    /**
     * Shared by loadProfile, disconnectFacebook and uploadAvatar. Both outcomes end the progress
     * and show a message; nothing is retried here.
     */
    private final RetryCallback networkErrorCallback = new RetryCallback() {
        @Override
        public void onRetry() {
            value.hideProgress();
            value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.no_internet_access));
        }

        @Override
        public void onCancel() {
            value.hideProgress();
            value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.connection_timeout_message));
        }
    };

    /**
     * setValue stores the view so the inherited value field is ready for every method below.
     */
    ProfileSettingPresenter(final ProfileContract.View2 view, UserDataSource userDataSource) {
        setValue(view);
        app = KudoMobileApplication_.cancelNotifications();
        profileStore = userDataSource;
    }

    @Override
    public void showCurrentUser() {
        value.showUser(user);
    }

    @Override
    public void onAvatarClick() {
        value.showAvatarOptions();
    }

    @Override
    public void saveChoice(int type) {
        // Persists the badge type; loadBadgeCount later reads the same setting back.
        app.getSettingsStore().getAgentBadgeType().put(type);
    }

    @Override
    public void loadBadgeCount() {

        // With no view attached the call does nothing.
        if (hasValue()) {
            value.showBadgeCount(app.getSettingsStore().getAgentBadgeType().get());
        }

    }

    @Override
    public void loadProfile() {

        // The cached user only assigns the field; a local read error is ignored and leaves user as
        // it was.
        profileStore.getUser(new UserDataSource.UserCallback() {
            @Override
            public void onSuccess(User result) {
                user = result;
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
            }
        });

        //Get updated user from server
        value.showProgress(KudoMobileApplication_.cancelNotifications().getString(R.string.please_wait));
        // The reply goes to GetProfileCallback, which hides the progress shown above. Network
        // trouble goes to networkErrorCallback instead.
        KudoMobileApplication_.cancelNotifications().getUserApi().getProfile().enqueue(new GetProfileCallback(this), networkErrorCallback);
        // Draws whatever user holds before the server reply arrives; a successful reply redraws
        // through showUpdatedUser again.
        value.showUpdatedUser(user);
        value.showContent();
    }

    @Override
    public void connectFacebook(final String token) {
        KudoMobileApplication_.cancelNotifications().getUserApi().connectFacebook(new TokenFacebook(token)).enqueue(new ResultCallback<ConnectFacebook>() {
            @Override
            public void onSuccess(ConnectFacebook result) {
                // Every outcome clears the Facebook loading state first.
                value.setFacebookLoading(false);

                // The token is stored only when the server confirms the link. An unlinked reply
                // logs the SDK out without showing a message.
                if (result.isConnected()) {
                    app.getSettingsStore().getUserFacebook().put(token);
                    value.onFacebookConnected();
                    value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.verification_linking_facebook_connect));
                } else {
                    logOutFacebookIfNeeded();
                }
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                value.setFacebookLoading(false);
                value.showApiErrorDialog(errorMessage, statusCode);
                logOutFacebookIfNeeded();
            }

            @Override
            public void onFailure(Throwable t) {
                value.setFacebookLoading(false);
                value.showErrorDialog(KudoMobileApplication_.cancelNotifications().getString(R.string.oops), KudoMobileApplication_.cancelNotifications().getString(R.string.generic_error_message));
                logOutFacebookIfNeeded();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                value.setFacebookLoading(false);
                value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.no_internet_access));
                // The network outcomes also log out, so every path except a confirmed link ends
                // with the SDK logged out.
                logOutFacebookIfNeeded();
            }

            @Override
            public void onCancel() {
                value.setFacebookLoading(false);
                value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.connection_timeout_message));
                logOutFacebookIfNeeded();
            }
        });
    }

    @Override
    public void disconnectFacebook() {
        // Unlike connectFacebook, no outcome here changes the stored token or logs the SDK out.
        value.showProgress(app.getString(R.string.please_wait));
        KudoMobileApplication_.cancelNotifications().getUserApi().disconnectFacebook().enqueue(new ResultCallback<String>() {
            @Override
            public void onError(int statusCode, String errorMessage) {
                value.hideProgress();
                value.showErrorDialog(KudoMobileApplication_.cancelNotifications().getString(R.string.oops), errorMessage);
            }

            @Override
            public void onFailure(Throwable t) {
                value.hideProgress();
                value.showErrorDialog(KudoMobileApplication_.cancelNotifications().getString(R.string.oops), KudoMobileApplication_.cancelNotifications().getString(R.string.generic_error_message));
            }

            @Override
            public void onSuccess(String result) {
                value.hideProgress();
                value.onFacebookDisconnected();
                value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.verification_linking_facebook_disconnect));
            }
        }, networkErrorCallback);
    }

    /**
     * Builds a URI for fileName plus ".jpg" in a folder under the public Pictures directory, or
     * under app files when that directory is null. It returns null when external storage is not
     * mounted. While the storage state is unchanged, the same fileName yields the same path, which
     * onCameraResult depends on.
     */
    private Uri createImageUri(String fileName) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File mediaStorageDir = null;

            if (Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_PICTURES) != null) {
                mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_PICTURES), "GaleriLumo");
            } else {
                mediaStorageDir = new File(app.getFilesDir(), "GaleriLumo");
            }

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            if (!DeviceInfo.isNougatOrLater()) {
                return Uri.fromFile(new File(mediaStorageDir.getPath() + File.separator + fileName + ".jpg"));
            } else {
                String authority = "kudo.mobile.app";
                return FileProvider.getUriForFile(app, authority, new File(mediaStorageDir.getPath() + File.separator + fileName + ".jpg"));
            }
        }

        return null;
    }

    @Override
    public void openCamera() {
        // When this stored flag is true, the image error is shown and no intent is built.
        boolean hasActivity = (boolean) KudoMobileApplication_.cancelNotifications().getSettingsStore()
                .getCameraIntentAccessedResultError().get();
        if (hasActivity) {
            //Cannot open camera intent
            value.showImageError();
        } else {
            //Set flag while the camera app is open
            AppPreferences.setFlag(true);

            //Can open camera intent
            imageUri = createImageUri("image_avatar");

            List<Intent> cameraIntents = new ArrayList<>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = app.getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY);

            // With several camera apps, each gets an explicit intent and a write grant on
            // imageUri. Example: three apps give three intents; the chooser wraps the first and
            // EXTRA_INITIAL_INTENTS carries the other two, so each app appears once.
            if (listCam != null && listCam.size() > 1) {
                for (ResolveInfo res : listCam) {
                    String packageName = res.activityInfo.packageName;
                    final Intent intent = new Intent(captureIntent);
                    intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    intent.setPackage(packageName);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.setDataAndType(imageUri, "image/*");
                    app.grantUriPermission(res.activityInfo.packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    cameraIntents.add(intent);
                }

                Intent chooserIntent = Intent.createChooser(cameraIntents.get(0), app.getString(R.string.camera_apps_chooser_intent_title));
                // Removing the first intent keeps it from appearing twice, once as the chooser
                // target and once as an extra.
                cameraIntents.remove(0);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

                try {
                    value.startCameraIntent(chooserIntent);
                } catch (Exception e) {
                    value.showImageError();
                }
            } else {
                //At most one camera app found
                try {
                    // With one camera app or none, the system resolves this implicit intent. An
                    // ActivityNotFoundException from starting it is caught and shown as an image
                    // error.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    value.startCameraIntent(cameraIntent);
                } catch (ActivityNotFoundException e) {
                    value.showImageError();
                }
            }
        }
    }

    @Override
    public void onPermissionResult(Activity activity, KudoPermissions kudoPermissions, int requestCode, int[] grantResults) {
        // Maps the request code to the permission it asked for; unknown codes do nothing.
        switch (requestCode) {
            case KudoPermissions.PERMISSION_REQUEST_CODE_CAMERA:
                checkPermission(activity, kudoPermissions, grantResults,
                        app.getString(R.string.permission_feature_camera), Manifest.permission.CAMERA);
                break;
            case KudoPermissions.PERMISSION_REQUEST_CODE_WRITE_STORAGE:
                checkPermission(activity, kudoPermissions, grantResults,
                        app.getString(R.string.permission_feature_storage), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 9:
                // Code 9 is handled exactly like the read-storage code. READ_EXTERNAL_STORAGE is
                // checked only from Jelly Bean on, so older devices get no response.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    checkPermission(activity, kudoPermissions, grantResults,
                            app.getString(R.string.permission_feature_storage), Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case KudoPermissions.PERMISSION_REQUEST_CODE_READ_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    checkPermission(activity, kudoPermissions, grantResults,
                            app.getString(R.string.permission_feature_storage), Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only the first grant result is read, so each request must ask for a single permission.
     */
    private void checkPermission(Activity activity, KudoPermissions kudoPermissions, int[] grantResults, String featureName, String permission) {
        if (grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The system's rationale flag chooses the dialog: true gives an explanation with a
                // plain OK, and false gives the revoked message, whose button opens app settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    showPermissionDialog(activity, true, featureName);
                } else {
                    showPermissionDialog(activity, false, featureName);
                }
            } else {
                // A grant opens the picker only when every needed permission is now granted;
                // otherwise nothing is shown.
                if (kudoPermissions.isAllPermissionsNeededGranted(true)) {
                    value.openImagePicker();
                }
            }
        } else {
            // An empty result array, which the platform delivers when the request is interrupted,
            // is treated like a denial without rationale.
            showPermissionDialog(activity, false, featureName);
        }
    }

    private void showPermissionDialog(Activity activity, final boolean isFirstTime, String featureName) {
        String alertDialogTitle = app.getString(R.string.permission_dialog_title);
        String alertDialogMessage;
        String alertDialogPositiveButtonTitle;

        // isFirstTime carries the rationale flag from checkPermission.
        if (isFirstTime) {
            alertDialogMessage = app.getString(
                    R.string.permission_dialog_message, featureName,
                    "Fitur Lumo");
            alertDialogPositiveButtonTitle =
                    app.getString(R.string.ok);
        } else {
            alertDialogMessage = app.getString(
                    R.string.permission_revoked_dialog_message, featureName,
                    "Fitur Lumo");
            alertDialogPositiveButtonTitle =
                    app.getString(R.string.permission_dialog_positive_button_title);
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(alertDialogTitle);
        alertDialogBuilder.setMessage(alertDialogMessage);
        alertDialogBuilder.setPositiveButton(alertDialogPositiveButtonTitle,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the revoked case acts on the button. In the other case the tap just
                        // dismisses the dialog, and the permission is not requested again here.
                        if (!isFirstTime) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + app.getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            value.openAppSettings(intent);
                        }
                    }
                });

        alertDialogBuilder.show();
    }

    @Override
    public void onCameraResult(Context context, int resultCode) {
        //Clear the flag set when the camera was opened
        AppPreferences.setFlag(false);

        if (resultCode == Activity.RESULT_OK) {
            // Rebuilds the capture URI from the same file name instead of reading imageUri, then
            // passes it to onImageResult as if it had been picked. Non-OK results, cancel
            // included, end here with no message.
            Uri uriPhoto = createImageUri("image_avatar");
            Intent data = new Intent();
            data.setData(uriPhoto);
            onImageResult(context, resultCode, data);
        }
    }

    @Override
    public void onImageResult(Context context, int resultCode, Intent data) {
        // Needs both RESULT_OK and data. An OK result with null data falls to the branch below and
        // shows the error.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();


            // The path is resolved by a different BitmapUtils helper before and after Nougat.
            if (!DeviceInfo.isNougatOrLater()) {
                imagePath = BitmapUtils.queryDataPath(context, uri);
            } else {
                imagePath = BitmapUtils.getRealPathFromUri(context, uri);
            }

            if (BitmapUtils.isValidImage(imagePath)) {
                byte[] imageBytes = BitmapUtils.fileToBytes(imagePath);
                uploadAvatar(imageBytes);
            } else {
                // The error text is formatted with resultCode, which here is always RESULT_OK, -1.
                value.showMessage(String.format(KudoMobileApplication_.cancelNotifications().getString(R.string.image_error), resultCode));
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            value.showMessage(String.format(KudoMobileApplication_.cancelNotifications().getString(R.string.image_error), resultCode));
        }
    }

    private void uploadAvatar(byte[] imageBytes) {
        // Null bytes end the flow with a message and without showing progress, so there is nothing
        // to hide later.
        if (imageBytes == null) {
            value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.image_error_upload));
        } else {
            value.showProgress(app.getString(R.string.please_wait));
            // The whole file becomes the request body, with a multipart/form-data media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageBytes);
            KudoMobileApplication_.cancelNotifications().getUserApi().updateAvatar(requestBody).enqueue(new ResultCallback<User>() {
                @Override
                public void onSuccess(User result) {
                    value.hideProgress();

                    // Only a returned avatar is merged into the cached user and persisted; the
                    // other fields of the reply are not used.
                    if (result.getAvatar() != null) {
                        user.setAvatar(result.getAvatar());
                        profileStore.saveUser(user);
                    }

                    // UI work is skipped while another dialog is open or after the view has saved
                    // its state, so no dialog is shown at that point. The stored avatar is still
                    // updated.
                    if (!value.isDialogShowing() && !value.isStateSaved()) {
                        value.showUpdatedUser(user);
                        value.showDialog(KudoMobileApplication_.cancelNotifications().getString(R.string.title_update_profile), KudoMobileApplication_.cancelNotifications().getString(R.string.update_profile_success), KudoMobileApplication_.cancelNotifications().getString(R.string.ok), "updateSuccessDialog");
                    }
                }

                @Override
                public void onError(int statusCode, String errorMessage) {
                    value.hideProgress();
                    value.showApiErrorDialog(errorMessage, statusCode);
                }

                @Override
                public void onFailure(Throwable t) {
                    value.hideProgress();
                    value.showErrorDialog(KudoMobileApplication_.cancelNotifications().getString(R.string.oops), KudoMobileApplication_.cancelNotifications().getString(R.string.image_error_upload));
                }
            }, networkErrorCallback);
        }
    }

    /**
     * Static and independent of the view, so any callback can call it whatever the view state; it
     * does nothing when no Facebook session is logged in.
     */
    static void logOutFacebookIfNeeded() {
        if (FacebookUtils.isLoggedIn()) {
            LoginManager.getInstance().logOut();
        }
    }
}
