/*
 * Sets up `RegistrationActivity` before and after its `onCreate` and binds its views. `onCreate`
 * creates the two prefs objects and the app reference, copies intent extras into fields, runs the
 * parent `onCreate`, and then sets `activity_registration`. Every `setContentView` variant fires
 * `helper_`, which calls `onViewChanged`; that binds the root layout and step captions and then
 * calls `loadRegistration`. The dialog and error methods run their parent versions on the main
 * thread. `onActivityResult` sends three request codes to handlers, and `IntentBuilder_` builds
 * launch intents whose extras this class reads back.
 */
package kudo.mobile.app.onboarding.registration;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class RegistrationActivity_ extends RegistrationActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // `helper_` is made current only while this activity registers as its listener, and the
        // previous notifier is restored after `super.onCreate`.
        OnViewChangedNotifier previousActive = OnViewChangedNotifier.replaceNotifier(helper_);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Extras are copied before `super.onCreate`, so the parent already sees them.
        enableHomeUp();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActive);
        // Set after the notifier is restored; it still reaches `onViewChanged`, because
        // `setContentView` fires `helper_` directly.
        setContentView(R.layout.activity_registration);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Before any content view is set, lookups return null.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int resId) {
        super.setContentView(resId);
        // Each content change rebinds the views and calls `loadRegistration` again.
        helper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        helper_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public final void onViewChanged(HasViews view) {
        rootLayout = ((LinearLayout) view.internalFindViewById(R.id.ll_main));
        // Captions are collected in order 1, 2, 3 and missing ones are skipped, so the list holds
        // 0 to 3 views. If indicator 2 is absent, index 1 refers to indicator 3.
        ArrayList<KudoTextView> captionList = new ArrayList<KudoTextView>();
        KudoTextView caption = view.internalFindViewById(R.id.registration_step_indicator_1);
        if (caption!= null) {
            captionList.add(caption);
        }
        caption = view.internalFindViewById(R.id.registration_step_indicator_2);
        if (caption!= null) {
            captionList.add(caption);
        }
        caption = view.internalFindViewById(R.id.registration_step_indicator_3);
        if (caption!= null) {
            captionList.add(caption);
        }
        captionViews = captionList;
        // Runs only after the views above are bound.
        loadRegistration();
    }

    private void enableHomeUp() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, every field keeps its current value.
        if (extras_ != null) {
            if (extras_.containsKey("activationCode")) {
                // The `activationCode` string goes into `filePath`, and `registrationStatus` goes
                // into `uploadParam`.
                filePath = (extras_.getString("activationCode"));
            }
            if (extras_.containsKey("registrationStatus")) {
                uploadParam = (extras_.getInt("registrationStatus"));
            }
            if (extras_.containsKey("update")) {
                isTiered = (extras_.getBoolean("update"));
            }
            if (extras_.containsKey("userTiered")) {
                // `userTiered` is stored wrapped by Parceler in the builder, so it is unwrapped
                // here, while `userStatus` is a plain `Parcelable`.
                userTiered = ((UserTiered) Parcels.unwrap(extras_.getParcelable("userTiered")));
            }
            if (extras_.containsKey("userStatus")) {
                userStatus = ((UserStatus) extras_.getParcelable("userStatus"));
            }
            if (extras_.containsKey("storeOnboarding")) {
                storeParcel = (extras_.getParcelable("storeOnboarding"));
            }
        }
        // Runs on every call, even when the intent has no extras.
        restoreStoreOnboarding();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads extras: keys it has overwrite fields, and keys it lacks leave
        // earlier values.
        enableHomeUp();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first; then only codes 10, 12 and 20 are acted on, and all
        // others are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                break;
            case 10:
                handleDialogResult(resultCode);
                break;
            case 12:
                // `retryLocation` runs whatever the result code is.
                retryLocation();
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveTitle, final String className, final DialogInterface.OnClickListener listener, final boolean runOnUi) {
        // On the main thread the parent runs at once. Otherwise the call is posted with no delay,
        // so it runs later on the UI thread and this method returns first.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showFragmentDialog(cancelable, title, message, positiveTitle, className, listener, runOnUi);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RegistrationActivity_.super.showFragmentDialog(cancelable, title, message, positiveTitle, className, listener, runOnUi);
                }

            }
            , 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveTitle, final String className, final DialogInterface.OnClickListener listener, final boolean runOnUi, final boolean dismissedWhenClicked) {
        // Same main-thread handoff as `showFragmentDialog`.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showFragmentDialogWithFlags(cancelable, title, message, positiveTitle, className, listener, runOnUi, dismissedWhenClicked);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RegistrationActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveTitle, className, listener, runOnUi, dismissedWhenClicked);
                }

            }
            , 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence positiveTitle, final DialogInterface.OnClickListener listener, final String tag) {
        // Same main-thread handoff; `items` is passed by reference, so changes made before the
        // posted task runs are seen by it.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showListDialog(title, items, positiveTitle, listener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RegistrationActivity_.super.showListDialog(title, items, positiveTitle, listener, tag);
                }

            }
            , 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence buttonText, final CharSequence negativeButtonText, final String className, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener) {
        // Same main-thread handoff as the other dialog methods.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showChoiceDialog(title, message, buttonText, negativeButtonText, className, listener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RegistrationActivity_.super.showChoiceDialog(title, message, buttonText, negativeButtonText, className, listener, cancelListener);
                }

            }
            , 0L);
        }
    }

    @Override
    public final void showError(final String message, final int type) {
        // Same main-thread handoff, here for errors.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showError(message, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RegistrationActivity_.super.showError(message, type);
                }

            }
            , 0L);
        }
    }

    public static final class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RegistrationActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A set `fragment_` receives the result through the fragment. Otherwise an `Activity`
            // context starts for a result with any `lastOptions`. Any other context uses a plain
            // `startActivity`, so the request code is dropped and no result returns.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public final RegistrationActivity_.IntentBuilder_ update() {
            // Read back into `isTiered` when the activity starts.
            return super.extra("update", true);
        }

        public final RegistrationActivity_.IntentBuilder_ userTiered(UserTiered value) {
            // Wrapped with Parceler so that `Parcels.unwrap` in the activity can restore the
            // object.
            return super.extra("userTiered", Parcels.wrap(value));
        }

        public final RegistrationActivity_.IntentBuilder_ userStatus(UserStatus value) {
            return super.extra("userStatus", value);
        }

        public final RegistrationActivity_.IntentBuilder_ storeOnboarding(Parcelable value) {
            // Read back into `storeParcel` when the activity starts.
            return super.extra("storeOnboarding", value);
        }

    }

}
