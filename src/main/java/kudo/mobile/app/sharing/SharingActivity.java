/*
 * Base activity for screens that share content. Subclasses set up their components in
 * initComponents(), which runs first in onCreate(), and the SharingView methods let a presenter
 * set the content, progress, dialogs and intents to launch. Results from Facebook sharing, app
 * invites and the pending request code go to the share content's Facebook callback manager.
 * WhatsApp sharing is built here directly, and a storage permission result either resumes the
 * share through submitShare() or explains the denial.
 */
package kudo.mobile.app.sharing;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.sharing.SharingContracts.ShareOrigins.ShareOrigin;

public abstract class SharingActivity extends KudoActivity implements SharingContracts.SharingView {

    protected SharePresenter sharePresenter;

    /**
     * Non-cancelable loading dialog, shown and hidden only through updateProgress().
     */
    ProgressDialog progressDialog;

    /**
     * Must be set through setShareContent() before a Facebook result arrives or WhatsApp sharing
     * or submitShare() runs, since all of them dereference it.
     */
    SharingData shareContent;

    /**
     * Request code whose results belong to the Facebook callback manager; it stays 0 until
     * setPendingRequestCode() is called.
     */
    private int pendingRequestCode;

    protected abstract void initComponents();

    protected abstract String getAnalyticsTarget();

    /**
     * Forwards a Facebook share result under the fixed request code 64206, whatever code the
     * caller received; app invites use 64207 in the same way below.
     */
    public final void onFacebookShareResult(int resultCode, Intent data) {
        shareContent.getCallbackManager()
                .onActivityResult(64206,
                        resultCode, data);
    }

    public final void onFacebookAppInviteResult(int resultCode, Intent data) {
        shareContent.getCallbackManager().onActivityResult(
                64207, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Matching results go only to the callback manager and skip super; every other code gets
        // the default handling.
        if (requestCode == pendingRequestCode) {
            shareContent.getCallbackManager().
                    onActivityResult(pendingRequestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void setPendingRequestCode(int pendingRequestCode) {
        this.pendingRequestCode = pendingRequestCode;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {
            // An empty grantResults, meaning the request was interrupted, is treated like a
            // permanent denial and offers the settings screen.
            case 18372: {
                if (grantResults.length > 0) {

                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                        // If the system would still show a rationale, the user can be asked again
                        // and the dialog only explains; otherwise it offers the app settings.
                        boolean shouldShowDialog = ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        showStoragePermissionDialog(shouldShowDialog);
                    } else {
                        submitShare();
                    }
                } else {
                    showStoragePermissionDialog(false);
                }
            } break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the progress dialog exists, so updateProgress() calls made during it find no
        // dialog and do nothing.
        initComponents();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_image));
    }

    @Override
    public final void startShareIntent(Intent intent) {
        try {
            // Launched for result with request code 10283; if no app can handle the intent, a
            // message is shown instead.
            startActivityForResult(intent, 10283);
        } catch (ActivityNotFoundException e) {
            showMessage(getString(R.string.unresolved_intent_dialog_message));
        }
    }

    @Override
    public final void showAppNotFound(String app) {
        showMessage(getString(R.string.sharing_app_not_found_message_template, app));
    }

    @Override
    public void updateProgress(int action) {
        // After the state is saved, or while the activity is finishing, show and dismiss requests
        // are dropped; action values other than SHOW and DISMISS are ignored.
        if (!isStateSaved() && !isFinishing()) {
            switch (action) {
                case ProgressAction.SHOW:
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    break;
                case ProgressAction.DISMISS:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    public final void startShareTarget(Intent intent) {
        startActivity(intent);
    }

    @Override
    public final void shareToWhatsApp() {
        String appName = getString(R.string.whatsapp);
        String packageName = "com.whatsapp";
        PackageManager pm = getPackageManager();
        // A launch intent exists only when WhatsApp is installed, so null leads to the not-found
        // message.
        Intent appIntent = pm.getLaunchIntentForPackage(packageName);
        if (appIntent != null) {
            Intent share = new Intent();
            // Names WhatsApp's contact picker as the component, so the intent goes straight to it
            // without a chooser.
            share.setComponent(new ComponentName(packageName, packageName + ".ContactPicker"));
            share.setPackage(packageName);
            share.setAction(Intent.ACTION_SEND_MULTIPLE);

            boolean isIncomplete = (shareContent.getListener() == ShareOrigin.NEWSFEED
                    || shareContent.getListener() == ShareOrigin.PROMOBOX);
            if (isIncomplete) {
                share.setType("image/*");
            } else {
                share.setType("text/plain");
            }

            share.putExtra(Intent.EXTRA_TEXT, shareContent.getSubject());
            if (shareContent.getFile() != null) {
                // Lets the receiving app read the attached file's URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = Uri.fromFile(shareContent.getFile());
                if (uri != null) {
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                }
            } else {
                share.setType("text/plain");
            }

            startActivity(share);

            Object shareObj = appName;

            // Records a SHARE_TO event for this screen's analytics target, with the app name as
            // share_method.
            String analyticsTarget = getAnalyticsTarget();
            Map<String, Object> eventProp = new HashMap<>();
            eventProp.put("share_method", shareObj);
            KudoMobileApplication_.getInstance()
                    .getAnalyticsTracker().trackStateMap("SHARE_TO", analyticsTarget, eventProp);
        } else {
            showAppNotFound(getString(R.string.whatsapp));
        }
    }

    @Override
    public final void showShareDialog(SharingOptionsDialog sharingOptionsDialog) {
        // Skipped once the state is saved, because DialogFragment.show() after that point throws
        // IllegalStateException.
        if (!isStateSaved()) {
            sharingOptionsDialog.show(getSupportFragmentManager(),
                    SharingOptionsDialog.class.getSimpleName());
        }
    }

    @Override
    public final void setShareContent(SharingData sharingData) {
        this.shareContent = sharingData;
    }

    @Override
    public final void showFacebookError() {
        showMessage(getString(R.string.error_fb_2));
    }

    @Override
    public final void showSocialShareSuccess() {
        showMessage(getString(R.string.share_social_media_success));
    }

    /**
     * Restarts the share from the stored content after storage permission is granted, handing
     * listener, description, link, amount, title and image URL to the presenter in that order.
     */
    public void submitShare() {
        sharePresenter.prepareShare(shareContent.getListener(),
                shareContent.getDescription(),
                shareContent.getLink(),
                shareContent.getAmount(),
                shareContent.getTitle(),
                shareContent.getImageUrl());
    }

    /**
     * Has two variants: with shouldShowDialog true it explains why storage is needed and the OK
     * button only closes the dialog; with false it says the permission was revoked and the button
     * opens this app's settings page.
     */
    private void showStoragePermissionDialog(boolean shouldShowDialog) {

        String dialogTitle = getString(R.string.permission_dialog_title);
        String storagePermissionMessage;
        String positiveButtonTitle;

        if (shouldShowDialog) {
            storagePermissionMessage = getString(R.string.permission_dialog_message,
                    getString(R.string.permission_feature_storage),
                    getString(R.string.permission_sharing));

            positiveButtonTitle = getString(R.string.ok);
        } else {
            storagePermissionMessage = getString(R.string.permission_revoked_dialog_message,
                    getString(R.string.permission_feature_storage),
                    getString(R.string.permission_sharing));

            positiveButtonTitle = getString(R.string.permission_dialog_positive_button_title);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setTitle(dialogTitle);
        dialogBuilder.setMessage(storagePermissionMessage);
        dialogBuilder.setPositiveButton(positiveButtonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // permission was permanently denied: open the app settings instead
                if (!shouldShowDialog) {
                    Intent permissionIntent = new Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    permissionIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Opened for result with request code 300, which onActivityResult() passes to
                    // super unless it equals the pending code.
                    startActivityForResult(permissionIntent, 300);
                }
            }
        });
        dialogBuilder.show();
    }

    @Override
    public final void showPostResult(boolean success) {
        showMessage(getString(success ? R.string.succes_share_post : R.string.error_share_post));
    }

    @Override
    public final void showAppInvite(AppInviteContent appInviteContent) {
        // Shown only while the state is not yet saved and the Facebook app invite dialog can be
        // displayed on this device.
        if (!isStateSaved() && AppInviteDialog.canShow()) {
            AppInviteDialog.show(this, appInviteContent);
        }
    }

    /**
     * baseBuild is fixed to "release", so the first branch is taken and the production share URL
     * is returned.
     */
    protected String getShareUrl() {
        String baseBuild = "release";
        String shareUrl = "";
        if (baseBuild.contains("release")) {
            shareUrl = getString(R.string.share_url_prod);
        } else if (baseBuild.equals("beta")) {
            shareUrl = getString(R.string.share_url_staging);
        } else {
            shareUrl = getString(R.string.share_url_debug);
        }
        return shareUrl;
    }

}
