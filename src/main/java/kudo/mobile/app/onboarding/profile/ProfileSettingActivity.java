/*
 * Runs the agent profile screen: it shows the avatar, name, phone and email fields, the
 * verification status with a completion bar, and a loyalty badge, and it links or unlinks a
 * Facebook account. onCreate builds the presenter, and the presenter then calls back into the
 * show* and on* view methods to render results. Facebook data takes an indirect path:
 * onFacebookConnected fetches the profile asynchronously and posts a ProfileHolder on the default
 * EventBus, and onEvent(ProfileHolder) fills in the fields. The Leanplum change handler is added
 * in onResume and removed in onPause. Avatar changes go from a permission check to the picker
 * dialog, then to the camera or the gallery, and back through activity results to the presenter.
 */
package kudo.mobile.app.onboarding.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.common.dialog.ItemPickerDialog;
import kudo.mobile.app.common.entity.PendingAction;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageLoadingListener;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.KudoPermissions;
import kudo.mobile.app.entity.registration.tiered.SocialProfile;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.event.ActiveState;
import kudo.mobile.app.event.ProfileHolder;
import kudo.mobile.app.onboarding.profile.verification.VerificationActivity;
import kudo.mobile.app.onboarding.profile.verification.VerificationActivity_;
import kudo.mobile.app.onboarding.registration.RegistrationActivity_;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.FacebookUtils;

public class ProfileSettingActivity extends KudoActivity implements ProfileContract.View2 {

    /**
     * Request codes for started activities. REQUEST_CODE_OPEN_SETTINGS is shared by the
     * registration update screen (showUser) and the app settings screen (openAppSettings).
     * handleRequestCode reloads the profile only for REQUEST_CODE_VERIFICATION.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 11;
    public static final int REQUEST_CODE_CAMERA = 12;
    public static final int REQUEST_CODE_OPEN_SETTINGS = 13;
    public static final int REQUEST_CODE_VERIFICATION = 27;

    // region view

    ProgressBar progressBar;

    CircleImageView avatarImage;

    KudoTextView notificationText;

    ImageView statusIcon;

    TextInputLayout nameLayout;
    TextInputLayout phoneLayout;
    TextInputLayout emailLayout;

    /**
     * Used only as a read-only progress display for active status 1, where a touch listener
     * swallows all input.
     */
    SeekBar completionSeekBar;

    KudoButton actionButton;
    KudoButton secondaryButton;

    LoginButton facebookLoginButton;

    CardView facebookCard;

    KudoTextView emailStatusText;
    KudoTextView facebookNameText;

    View loadingView;

    ImageView loyaltyBadge;

    // endregion

    private DisplayOptions.Builder imageOptions;

    /**
     * Created in onCreate. Every view callback and menu handler dereferences it without a check,
     * so nothing may reach them before onCreate.
     */
    private ProfileContract.Presenter presenter;

    /**
     * Assigned only in showContent, and onActivityResult uses it without a null check, so
     * showContent must run before any activity result arrives.
     */
    private CallbackManager callbackManager;

    /**
     * The same helper is checked by requestPermissions and handed to the presenter with each
     * permission result.
     */
    private KudoPermissions permissions;

    /**
     * Non-null only between onResume and onPause, so the exact instance that was added can be
     * removed again.
     */
    private VariablesChangedCallback variablesCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Depending on the theme there may be no action bar, so the up button and title are set
        // only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.profile_agent));
        }

        // init options for image no cache and reset view before loading
        imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setScaleType(ImageScaleType.DEFAULT)
                .setBitmapConfig(Bitmap.Config.RGB_565);

        // setup permissions
        permissions = new KudoPermissions(this,
                new KudoPermissions.KudoPermissionListener() {
                    // When the helper reports that every needed permission is granted, the picker
                    // opens straight away.
                    @Override public void onAllPermissionsNeededGranted() {
                        openImagePicker();
                    }

                    // Each request callback asks for a single permission with its own request
                    // code. The answer arrives in onRequestPermissionsResult, which forwards it to
                    // the presenter.
                    @Override public void onRequestCameraPermission() {
                        ActivityCompat.requestPermissions(ProfileSettingActivity.this,
                                new String[] {
                                        android.Manifest.permission.CAMERA
                                }, KudoPermissions.PERMISSION_REQUEST_CODE_CAMERA);
                    }

                    @Override public void onRequestReadExternalStoragePermission() {
                        ActivityCompat.requestPermissions(ProfileSettingActivity.this,
                                new String[] {
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                                }, KudoPermissions.PERMISSION_REQUEST_CODE_READ_STORAGE);
                    }

                    @Override public void onRequestWriteExternalStoragePermission() {
                        ActivityCompat.requestPermissions(ProfileSettingActivity.this,
                                new String[] {
                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, KudoPermissions.PERMISSION_REQUEST_CODE_WRITE_STORAGE);
                    }
                });

        // Moves the tracker into the PROFILE state; the Facebook connect event below is also
        // logged against this state name.
        application.getTracker().advanceTo("PROFILE");

        // init presenter
        presenter = new ProfileSettingPresenter(this,
                LocalUserDataSource.getInstance(application.getUserStore()));
    }

    @Override protected void onResume() {
        super.onResume();

        // A new callback is made on each resume. When the Leanplum variables change, the presenter
        // first records the loyalty-badge flag and then reloads the badge count, so showBadgeCount
        // sees the new setting.
        variablesCallback = new VariablesChangedCallback() {
            @Override public void variablesChanged() {
                presenter.saveChoice(KudoLeanplumVariables.sShowAgentLoyaltyBadge);
                presenter.loadBadgeCount();
            }
        };
        Leanplum.addVariablesChangedHandler(variablesCallback);

        // Loads the badge count on every resume, whether or not the variables change.
        presenter.loadBadgeCount();
    }

    @Override protected void onPause() {
        super.onPause();

        // The null check and reset pair each removal with exactly one add, so a pause without a
        // matching resume does nothing.
        if (variablesCallback != null) {
            Leanplum.removeVariablesChangedHandler(variablesCallback);
            variablesCallback = null;
        }
    }

    @Override public void showApiErrorDialog(String message, int id) {
        super.showError(message, id);
    }

    /**
     * Opens registration in update mode, filled with the current name, phone and email; its result
     * returns under REQUEST_CODE_OPEN_SETTINGS.
     */
    @Override public void showUser(User user) {
        RegistrationActivity_.intentBuilder(this)
                .update()
                .userTiered(new UserTiered(user.getFullName(), user.getPhonenumber(), user.getEmail()))
                .startForResult(REQUEST_CODE_OPEN_SETTINGS);
    }

    /**
     * Results with any other request code are ignored here.
     */
    final void handleRequestCode(int requestCode) {
        if (requestCode == REQUEST_CODE_VERIFICATION) {
            presenter.loadProfile();
        }
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The settings item asks the presenter for the current user, which arrives back through
     * showUser. Home closes the screen.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting:
                presenter.showCurrentUser();
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void refreshProfile() {
        presenter.loadProfile();
    }

    /**
     * Swaps the spinner and the login button so the button can't be tapped again while a connect
     * is in progress.
     */
    @Override public void setFacebookLoading(boolean isLoading) {
        if (isLoading) {
            loadingView.setVisibility(View.VISIBLE);
            facebookLoginButton.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            facebookLoginButton.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showContent() {
        // The email permission is requested because onEvent(ProfileHolder) copies the Facebook
        // email into an empty email field.
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // If a token already exists once the SDK is ready, the profile is fetched at once without
        // a new login.
        FacebookSdk.sdkInitialize(getApplicationContext(), new FacebookSdk.InitializeCallback() {
            @Override public void onInitialized() {
                if (AccessToken.getCurrentAccessToken() != null) {
                    onFacebookConnected();
                }
            }
        });

        callbackManager = CallbackManager.Factory.create();

        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            // Shows the spinner and passes the raw token string to the presenter. Cancel and error
            // hide the spinner again here, while success leaves it showing.
            @Override public void onSuccess(LoginResult loginResult) {
                setFacebookLoading(true);
                presenter.connectFacebook(loginResult.getAccessToken().getToken());

                // The same connect event is tracked twice, once under the PROFILE state and once
                // under ACCOUNT.
                application.getTracker()
                        .trackStateEvent("CONNECT_ACCOUNT_WITH_FACEBOOK", "PROFILE");
                application.getTracker().trackStateEvent("CONNECT_ACCOUNT_WITH_FACEBOOK", "ACCOUNT");
            }

            @Override public void onCancel() {
                setFacebookLoading(false);
            }

            @Override public void onError(FacebookException error) {
                setFacebookLoading(false);
                new StringBuilder().append("Facebook Error ").append(error.getMessage()).toString();
            }
        });
    }

    /**
     * EventBus subscriber for profiles posted by postSocialProfile; a holder with a null profile
     * is handled as a disconnect. Name and email are copied only into empty fields, so values
     * already on screen are kept. The Facebook picture is used only when a user has been loaded
     * and that user has no avatar.
     */
    public void onEvent(ProfileHolder profileHolder) {
        if (profileHolder.getProfile() != null) {
            socialProfile = profileHolder.getProfile();

            if (socialProfile != null) {
                facebookLoginButton.setVisibility(View.GONE);
                facebookCard.setVisibility(View.VISIBLE);
                facebookNameText.setText(socialProfile.getName());

                if (TextUtils.isEmpty(nameLayout.getEditText().getText())) {
                    nameLayout.getEditText().setText(socialProfile.getName());
                }

                if (TextUtils.isEmpty(emailLayout.getEditText().getText())) {
                    emailLayout.getEditText().setText(socialProfile.getEmail());
                }

                if (user != null && user.getAvatar() == null) {
                    loadAvatar(FacebookUtils.profilePictureUrl(socialProfile.getId(), "large"));
                }
            }
        } else {
            onFacebookDisconnected();
        }
    }

    /**
     * Reloads the profile whenever an ActiveState event reports active; inactive events are
     * ignored.
     */
    public void onEvent(ActiveState activeState) {
        if (activeState.isActive()) {
            presenter.loadProfile();
        }
    }

    /**
     * Runs the profile request asynchronously. The callback only posts to the EventBus, so all
     * view changes happen in onEvent(ProfileHolder).
     */
    @Override public void onFacebookConnected() {
        FacebookUtils.fetchProfile(AccessToken.getCurrentAccessToken(),
                profile -> postSocialProfile(profile)).executeAsync();
    }

    /**
     * Static, so the lambda in onFacebookConnected that calls it holds no reference to the
     * activity.
     */
    private static void postSocialProfile(SocialProfile profile) {
        EventBus.getDefault().post(new ProfileHolder(profile));
    }

    /**
     * Counts 1, 2 and 3 show the silver, gold and platinum icons. Any other value, such as 0 or 4,
     * hides the badge; for example, 2 shows the gold icon.
     */
    @Override public void showBadgeCount(int count) {
        switch (count) {
            case 1: {
                loyaltyBadge.setVisibility(View.VISIBLE);
                loyaltyBadge.setImageResource(R.drawable.icon_loyalty_silver);
                break;
            }
            case 2: {
                loyaltyBadge.setVisibility(View.VISIBLE);
                loyaltyBadge.setImageResource(R.drawable.icon_loyalty_gold);
                break;
            }
            case 3: {
                loyaltyBadge.setVisibility(View.VISIBLE);
                loyaltyBadge.setImageResource(R.drawable.icon_loyalty_platinum);
                break;
            }
            default:
                loyaltyBadge.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Logs out of the Facebook SDK, brings the login button back, empties the stored Facebook user
     * value and resets the avatar. Because onStart checks that stored value, emptying it stops the
     * disconnect from running again on the next start.
     */
    @Override public void onFacebookDisconnected() {
        LoginManager.getInstance().logOut();
        facebookLoginButton.setVisibility(View.VISIBLE);
        facebookCard.setVisibility(View.GONE);
        facebookNameText.setText("");
        application.getSettingsStore().getUserFacebook().put("");
        resetProfilePicture();
    }

    /**
     * Confirming runs confirmListener and declining only dismisses the dialog; the
     * VerificationActivity simple name serves as the dialog tag.
     */
    public final void showLinkFacebookConfirmation() {
        showChoiceDialog(null, getString(R.string.verification_linking_facebook_confirmation),
                getString(R.string.yakin), getString(R.string.tidak),
                VerificationActivity.class.getSimpleName(), confirmListener,
                (dialog, which) -> dismissDialog(dialog, which));
    }

    /**
     * Asks the presenter to disconnect only while the SDK reports a login; otherwise confirming
     * does nothing.
     */
    private DialogInterface.OnClickListener confirmListener =
            (dialog, which) -> {
                if (FacebookUtils.isLoggedIn()) {
                    presenter.disconnectFacebook();
                }
            };

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Loads the default picture through the application instance, not the activity.
     */
    private void resetProfilePicture() {
        avatarImage.setImageDrawable(ContextCompat.getDrawable(KudoMobileApplication_.getInstance(),
                R.drawable.ic_default_profile_picture));
    }

    /**
     * Empty name or phone values leave those fields as they are; a phone that is present always
     * gets the check icon. An email status above 0 shows the check and hides the status text; 0 or
     * below shows the warning icon and the not-verified label. An empty email clears the field and
     * shows the empty-email label.
     */
    @Override public void showUpdatedUser(User user) {
        loadAvatar(user.getAvatar());

        if (!TextUtils.isEmpty(user.getFullName())) {
            nameLayout.getEditText().setText(user.getFullName());
        }
        if (!TextUtils.isEmpty(user.getPhonenumber())) {
            phoneLayout.getEditText().setText(user.getPhonenumber());
            phoneLayout.getEditText()
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_accent,
                            0);
        }
        if (!TextUtils.isEmpty(user.getEmail())) {
            emailLayout.getEditText().setText(user.getEmail());
            if (user.getEmailStatus() > 0) {
                emailLayout.getEditText()
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_accent,
                                0);
                emailStatusText.setText("");
                emailStatusText.setVisibility(View.GONE);
            } else if (user.getEmailStatus() <= 0) {
                emailLayout.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_warning_grey, 0);
                emailStatusText.setText(
                        getString(R.string.profile_email_remaining_label_not_verified));
                emailStatusText.setVisibility(View.VISIBLE);
            }
        } else {
            emailLayout.getEditText().setText("");
            emailStatusText.setText(getString(R.string.profile_email_remaining_label_empty_email));
            emailStatusText.setVisibility(View.VISIBLE);
        }

        // Stored before updateActiveStatus because that method reads this field.
        // onEvent(ProfileHolder) also reads it to decide on the avatar.
        this.user = user;
        updateActiveStatus();
    }

    /**
     * Null until the first showUpdatedUser call; updateActiveStatus and onEvent(ProfileHolder)
     * both check for this.
     */
    private User user;
    private SocialProfile socialProfile;

    /**
     * A status of 0 or below changes nothing, so the views keep their previous state. Status 1 is
     * the incomplete case with the progress bar, 3 is finished, 4 is waiting, 5 is rejected with
     * its cause, and any other positive value, such as 2, gets the before-proceed text.
     */
    public void updateActiveStatus() {
        if (user == null) {
            return;
        }

        if (user.getActiveStatus() > 0) {
            switch (user.getActiveStatus()) {
                case 1: {
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.ic_error_outline_red_24dp);
                    statusIcon.setBackgroundResource(R.drawable.bg_circle_white);
                    statusIcon.setBackgroundResource(R.drawable.bg_circle_white);
                    notificationText.setText(getString(R.string.account_notification_existing_agent));
                    actionButton.setText(
                            getString(R.string.profile_detail_profile_title));
                    completionSeekBar.setPadding(1, 0, 0, 1);
                    // Progress is the stored verified count times 100, divided by 5 with integer
                    // division: a count of 3 gives 300 / 5 = 60. A count of 0 or below shows 70
                    // instead.
                    if (application.getSettingsStore().getCountVerified().get() > 0) {
                        completionSeekBar.setProgress(
                                (application.getSettingsStore().getCountVerified().get() * 100) / 5);
                    } else {
                        completionSeekBar.setProgress(70);
                    }
                    new StringBuilder().append(application.getSettingsStore()
                            .getCountVerified()
                            .get() / 5 * 100);
                    // the bar only displays progress, so every touch is consumed
                    completionSeekBar.setOnTouchListener(
                            new View.OnTouchListener() {
                                @Override public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                    completionSeekBar.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.ic_correct_green);
                    notificationText.setText(
                            getString(R.string.account_notification_finish_proceed));

                    actionButton.setText(
                            getString(R.string.profile_detail_profile_title));

                    completionSeekBar.setVisibility(View.INVISIBLE);
                    break;
                }
                case 4: {
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.ic_warning_grey);
                    notificationText.setText(getString(R.string.account_notification_waiting_proceed));

                    actionButton.setText(
                            getString(R.string.profile_detail_profile_title));

                    completionSeekBar.setVisibility(View.INVISIBLE);
                    break;
                }
                case 5: {
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.ic_error_outline_red_24dp);
                    statusIcon.setBackgroundResource(R.drawable.bg_circle_white);

                    // The rejection cause from the user is inserted into the rejected message.
                    notificationText.setText(
                            getString(R.string.account_notification_waiting_rejected,
                                    user.getRejectionCause()));

                    completionSeekBar.setVisibility(View.INVISIBLE);

                    actionButton.setText(
                            getString(R.string.profile_notification_dialog_button_title));
                    break;
                }
                default: {
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.ic_error_outline_red_24dp);
                    statusIcon.setBackgroundResource(R.drawable.bg_circle_white);
                    notificationText.setText(getString(R.string.account_notification_before_proceed));

                    actionButton.setText(
                            getString(R.string.profile_notification_dialog_button_title));

                    completionSeekBar.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    @Override public void showMessage(String message) {
        showContentSnackbar(message, getString(R.string.ok), -1);
    }

    /**
     * A null url only hides the spinner and leaves the current image in place. Otherwise the
     * spinner shows when loading starts and hides on either completion or failure.
     */
    private void loadAvatar(String url) {
        if (url != null) {
            ImageLoader.loadImageWithOptionsAndCallback(url, avatarImage, imageOptions.setDisplayDelay(0)
                    .build(), new ImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingStarted(View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(View view, Bitmap bitmap) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped after the state is saved, since showing a dialog fragment then can throw. Also
     * skipped while a dialog with the same tag is still attached, so errors don't stack.
     */
    @Override public void showErrorDialog(CharSequence title, CharSequence message) {
        if (!isStateSaved() && getSupportFragmentManager().findFragmentByTag("profile_error_dialog") == null) {
            showDialog(title, message, getString(R.string.ok), "profile_error_dialog");
        }
    }

    /**
     * Tracks the event, then lets the presenter handle the click; showAvatarOptions is the view
     * callback that opens the verification screen.
     */
    public final void startVerification() {
        application.getTracker().trackStateEvent("GO_TO_VERIFICATION_PROCESS", "VERIFICATION_HOME");
        presenter.onAvatarClick();
    }

    @Override public void showAvatarOptions() {
        VerificationActivity_.intent(this).start();
    }

    public final void handleActivityResult(int requestCode, Intent data) {
        presenter.onImageResult(this, requestCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Facebook callback manager so the LoginButton callbacks in
        // showContent get the login outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * When still logged in, the SDK is started again and the profile is fetched again. When logged
     * out but a stored Facebook user value remains, that value is treated as stale and the
     * disconnect clears it.
     */
    @Override protected void onStart() {
        super.onStart();
        if (FacebookUtils.isLoggedIn()) {
            FacebookSdk.sdkInitialize(getApplicationContext(), new FacebookSdk.InitializeCallback() {
                @Override
                public void onInitialized() {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        onFacebookConnected();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(application.getSettingsStore().getUserFacebook().get())) {
            onFacebookDisconnected();
        }
    }

    @Override public void showProgress(CharSequence message) {
        super.showLoading(message);
    }

    /**
     * Ends the loading state through the base class refreshView.
     */
    @Override public void hideProgress() {
        super.refreshView();
    }

    @Override public boolean isDialogShowing() {
        return isFinishing();
    }

    /**
     * The presenter gets the result together with the permissions helper before the base class
     * handles it.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        presenter.onPermissionResult(this, this.permissions, requestCode,
                grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override public void openAppSettings(Intent intent) {
        startActivityForResult(intent, REQUEST_CODE_OPEN_SETTINGS);
    }

    /**
     * Builds the two actions in order, camera then gallery. Camera goes to the presenter, which
     * launches through startCameraIntent. Gallery runs showImageError, which starts the system
     * picker. The dialog is posted to the main looper, so it is shown on the main thread after the
     * current message, even when this is called from a permission callback.
     */
    @Override public void openImagePicker() {
        final List<PendingAction> pendingActions = new ArrayList<>();

        PendingAction camera = new PendingAction(getString(R.string.camera),
                R.drawable.ic_common_camera_alt_grey_600_24dp, new Runnable() {
            @Override public void run() {
                presenter.openCamera();

            }
        });

        PendingAction gallery = new PendingAction(getString(R.string.gallery),
                R.drawable.ic_common_image_grey_600_24dp, new Runnable() {
            @Override public void run() {
                showImageError();
            }
        });

        pendingActions.add(camera);
        pendingActions.add(gallery);

        final ItemPickerDialog picker = ItemPickerDialog.newInstance(
                getString(R.string.image_picker_title), pendingActions);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                picker.show(getSupportFragmentManager(), "image_picker");
            }
        });
    }

    @Override public void startCameraIntent(Intent intent) {
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Forwards the permission code to the presenter's camera handling.
     */
    final void onPermissionResult(int permissionCode) {
        presenter.onCameraResult(this, permissionCode);
    }

    /**
     * Starts the system picker for any image type. If no app can handle the intent, the
     * ActivityNotFoundException is caught and an error dialog is shown with the same tag that
     * showErrorDialog checks.
     */
    @Override public void showImageError() {
        // Create an intent to "pick" images
        final Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
        pickImageIntent.setType("image/*");
        try {
            startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            showConfirmDialog(getString(R.string.oops),
                    getString(R.string.unresolved_intent_dialog_message),
                    getString(R.string.ok), "profile_error_dialog", null);
        }
    }

    /**
     * Only RESULT_OK is forwarded; cancelled picks are dropped.
     */
    final void onImagePicked(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            presenter.onImageResult(this, resultCode, data);
        }
    }

    /**
     * Opens the picker here only when the helper reports that all needed permissions are granted.
     * Otherwise the listener set in onCreate is the other path to openImagePicker.
     */
    public final void requestPermissions() {
        if (permissions.isAllPermissionsNeededGranted(true)) {
            openImagePicker();
        }
    }
}
