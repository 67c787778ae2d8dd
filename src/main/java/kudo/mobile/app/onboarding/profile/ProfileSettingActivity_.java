/*
 * Subclass of ProfileSettingActivity that fills the base class's dependencies and views and moves
 * dialog calls onto the UI thread. onCreate sets the preference and application fields, runs the
 * base onCreate, then sets the profile layout. setContentView triggers onViewChanged, which looks
 * up each view by id, attaches click listeners and calls refreshProfile. onActivityResult routes
 * each request code to one base-class handler. IntentBuilder_ builds the intent that launches this
 * class.
 */
package kudo.mobile.app.onboarding.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.facebook.login.widget.LoginButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileSettingActivity_
    extends ProfileSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Gets this activity as its listener during onCreate and is notified from every setContentView
     * overload, so view binding runs again whenever the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current notifier so the registration below, and any
        // made during the base onCreate, attach to it. The previous notifier is restored
        // afterwards so later registrations elsewhere are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The preference and application fields are set before super.onCreate so the base onCreate
        // can already use them.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout only after the base onCreate means onViewChanged, and so
        // refreshProfile, runs once the base class has finished its own setup.
        setContentView(kudo.mobile.app.R.layout.activity_profile);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through HasViews. Each result is cast at its call site,
        // so a layout view of another type would throw ClassCastException there.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for starting this screen; it returns a new builder bound to the given context.
     */
    public static ProfileSettingActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new ProfileSettingActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when the current layout lacks that id; the listener setup below
        // checks for null before attaching anything.
        progressBar = ((ProgressBar) hasViews.internalFindViewById(kudo.mobile.app.R.id.profile_pb_agent_avatar));
        avatarImage = ((CircleImageView) hasViews.internalFindViewById(kudo.mobile.app.R.id.profile_iv_agent));
        notificationText = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.tv_header_verify));
        statusIcon = ((ImageView) hasViews.internalFindViewById(kudo.mobile.app.R.id.profile_icon_verify));
        nameLayout = ((TextInputLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.profile_til_agent_name));
        phoneLayout = ((TextInputLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.profile_til_agent_phone));
        emailLayout = ((TextInputLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.profile_til_agent_email));
        completionSeekBar = ((SeekBar) hasViews.internalFindViewById(kudo.mobile.app.R.id.seekbar_header_verify));
        actionButton = ((KudoButton) hasViews.internalFindViewById(kudo.mobile.app.R.id.profile_verify));
        secondaryButton = ((KudoButton) hasViews.internalFindViewById(kudo.mobile.app.R.id.profile_bt_update));
        facebookLoginButton = ((LoginButton) hasViews.internalFindViewById(kudo.mobile.app.R.id.fb_button));
        facebookCard = ((CardView) hasViews.internalFindViewById(kudo.mobile.app.R.id.fb_container));
        emailStatusText = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.profile_info_agent_email));
        facebookNameText = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.fb_name));
        loadingView = hasViews.internalFindViewById(kudo.mobile.app.R.id.facebook_pb_loading);
        loyaltyBadge = ((ImageView) hasViews.internalFindViewById(kudo.mobile.app.R.id.iv_profile_badge));
        // This avatar frame is needed only for its click listener, so it is kept in a local rather
        // than a field.
        View view_fl_profile_iv_agent = hasViews.internalFindViewById(kudo.mobile.app.R.id.fl_profile_iv_agent);
        if (facebookCard!= null) {
            // Tapping the Facebook card asks the user to confirm linking before anything is sent.
            facebookCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ProfileSettingActivity_.this.showLinkFacebookConfirmation();
                }
            });
        }
        if (actionButton!= null) {
            // Tapping the verify button runs onUpdateClick. The secondaryButton field gets no
            // listener here.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ProfileSettingActivity_.this.startVerification();
                }
            });
        }
        if (view_fl_profile_iv_agent!= null) {
            // Tapping the avatar frame starts a permission request rather than opening the picker
            // directly.
            view_fl_profile_iv_agent.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ProfileSettingActivity_.this.requestPermissions();
                }
            });
        }
        // Runs after every view lookup so the profile is drawn into the freshly bound views, and
        // again if the content view is set again.
        refreshProfile();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; the switch then routes it to at most one
        // handler, and unknown codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                onImagePicked(resultCode, data);
                break;
            case 13:
                handleRequestCode(resultCode);
                break;
            case 12:
                onPermissionResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            case 11:
                handleActivityResult(resultCode, data);
                break;
            case 10:
                handleDialogResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showFragmentDialog(final boolean cancellable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonTitle, final String tag, final DialogInterface.OnClickListener ok, final boolean finish) {
        // Compares the current thread with the main looper's thread. On it, the dialog is shown at
        // once; on any other thread it is posted with no delay and an empty id, so the caller
        // returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancellable, title, message, positiveButtonTitle, tag, ok, finish);
        } else {
            // The captured parameters are final so the Runnable can read them, and the qualified
            // super call skips this override so the task does not post itself again.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ProfileSettingActivity_.super.showFragmentDialog(cancellable, title, message, positiveButtonTitle, tag, ok, finish);
                }
            }, 0L);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean cancellable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonTitle, final String tag, final DialogInterface.OnClickListener ok, final boolean finish, final boolean singleButton) {
        // Same main-thread check as showFragmentDialog, with the extra singleButton flag passed
        // through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancellable, title, message, positiveButtonTitle, tag, ok, finish, singleButton);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ProfileSettingActivity_.super.showFragmentDialogWithFlags(cancellable, title, message, positiveButtonTitle, tag, ok, finish, singleButton);
                }
            }, 0L);
        }
    }

    @Override
    public void showListDialog(final String title, final List<String> items, final CharSequence positiveButtonTitle, final DialogInterface.OnClickListener ok, final String tag) {
        // Same main-thread check; the items list is handed over as is, not copied.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, positiveButtonTitle, ok, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ProfileSettingActivity_.super.showListDialog(title, items, positiveButtonTitle, ok, tag);
                }
            }, 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveButtonTitle, final CharSequence negativeButtonTitle, final String tag, final DialogInterface.OnClickListener ok, final DialogInterface.OnClickListener cancel) {
        // Same main-thread check, carrying both the ok and cancel listeners.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveButtonTitle, negativeButtonTitle, tag, ok, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ProfileSettingActivity_.super.showChoiceDialog(title, message, positiveButtonTitle, negativeButtonTitle, tag, ok, cancel);
                }
            }, 0L);
        }
    }

    @Override
    public void showError(final String errorMessage, final int statusCode) {
        // Error display follows the same rule, so a network callback on any thread can call it
        // directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(errorMessage, statusCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ProfileSettingActivity_.super.showError(errorMessage, statusCode);
                }
            }, 0L);
        }
    }

    @Override
    public void updateActiveStatus() {
        // Unlike the dialog methods, this always posts, even from the main thread, so the base
        // update runs after the current callback returns rather than inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ProfileSettingActivity_.super.updateActiveStatus();
            }
        }, 0L);
    }

    /**
     * Builder whose startForResult chooses between a fragment start, an activity start and a plain
     * start, depending on what it was given.
     */
    public static final class IntentBuilder_
        extends ActivityIntentBuilder<ProfileSettingActivity_.IntentBuilder_>
    {

        /**
         * When set, the fragment starts the screen and receives its result instead of the
         * activity.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ProfileSettingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Example: a builder made from an Activity with no fragment takes the second branch,
            // and the result returns to that activity's onActivityResult with the same
            // requestCode.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so requestCode is dropped and
                    // the screen is simply started.
                    context.startActivity(intent);
                }
            }
            // The returned starter is bound to the original context, whichever branch started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
