/*
 * Connects GrabDocumentDetailActivity to its layout, intent extras, saved state and dialog methods
 * through AndroidAnnotations. onCreate installs its own OnViewChangedNotifier, fills the
 * preference and application fields, reads the extras and then any saved bundle, and only after
 * super.onCreate sets the layout. Setting the layout fires onViewChanged, which binds the
 * recycler, progress view and submit button and then calls initView. Activity results are routed
 * by request code to the parent's handlers, and the dialog and error methods are forced onto the
 * main thread. IntentBuilder writes the same extra keys that loadExtras reads back.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

//CHECKSTYLE:OFF
public final class GrabDocumentDetailActivity_ extends GrabDocumentDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during onCreate; each setContentView call asks it to run
     * onViewChanged on them.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration below land on viewHelper;
        // the previous notifier is put back after super.onCreate so other injected objects keep
        // theirs.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        application = KudoMobileApplication_.cancelNotifications();
        // Extras are read first and the saved bundle second, so after recreation the saved values
        // win for the four keys both sources share.
        loadExtras();
        if (savedInstanceState != null) {
            this.requestId = savedInstanceState.getString("accessToken");
            this.title = savedInstanceState.getString("documentTitle");
            this.documentType = savedInstanceState.getString("section");
            this.hasPendingState = savedInstanceState.getBoolean("provisional");
            this.fieldKey = savedInstanceState.getString("fieldName");
            // The keys from fieldName through photoPath exist only in the saved bundle, so on a
            // first launch these fields keep their defaults.
            this.savedSelectedField = savedInstanceState.getParcelable("photoDocumentField");
            this.savedFields = savedInstanceState.getParcelable("documentFields");
            this.photoUri = ((Uri) savedInstanceState.getParcelable("photoUri"));
            this.photoPath = savedInstanceState.getString("photoPath");
        }
        // The parent's onCreate already sees requestId, title, documentType and hasPendingState
        // filled in.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The layout is set after the previous notifier is restored, but setContentView notifies
        // the instance field viewHelper, so view binding still runs here.
        setContentView(kudo.mobile.app.R.layout.activity_grab_document_detail);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T only fails with ClassCastException where the caller uses the
        // result.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant re-runs onViewChanged, so calling one again rebinds the
        // views, attaches a new click listener and calls initView again.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static GrabDocumentDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new GrabDocumentDetailActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews viewsInjector) {
        // A view missing from the layout is left null; only the submit button is checked before
        // use.
        this.recyclerView = ((RecyclerView) viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_detail_rv));
        this.loadingView = viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_detail_progress_pb);
        this.submitButton = ((Button) viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_detail_save_btn));
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GrabDocumentDetailActivity activity = GrabDocumentDetailActivity_.this;
                    // A provisional screen submits by requestId alone; documentType and the
                    // adapter's fields are not sent.
                    if (activity.hasPendingState) {
                        activity.presenter.submitProvisionalDocuments(activity.requestId);
                        return;
                    }
                    // Otherwise the adapter's current fields list is sent together with requestId
                    // and the section held in documentType.
                    activity.presenter.submitFields(activity.requestId, activity.documentType, activity.adapter.fields);
                }
            });
        }
        // initView runs only after all three views are assigned, so it can use them.
        initView();
    }

    /**
     * A missing bundle or key leaves the field as it was, so a value restored or set earlier is
     * not cleared.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("accessToken")) {
                requestId = extras_.getString("accessToken");
            }
            if (extras_.containsKey("documentTitle")) {
                title = extras_.getString("documentTitle");
            }
            if (extras_.containsKey("section")) {
                documentType = extras_.getString("section");
            }
            if (extras_.containsKey("provisional")) {
                hasPendingState = extras_.getBoolean("provisional");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the extras, overwriting only the fields whose keys the new
        // intent carries.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys must match the ones read in onCreate exactly; a renamed key here silently
        // loses that field on recreation.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("accessToken", requestId);
        savedInstanceState.putString("documentTitle", title);
        savedInstanceState.putString("section", documentType);
        savedInstanceState.putBoolean("provisional", hasPendingState);
        savedInstanceState.putString("fieldName", fieldKey);
        savedInstanceState.putParcelable("photoDocumentField", savedSelectedField);
        savedInstanceState.putParcelable("documentFields", savedFields);
        savedInstanceState.putParcelable("photoUri", photoUri);
        savedInstanceState.putString("photoPath", photoPath);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 goes to handleCameraResult, 10 to handleDialogResult, 11 to
        // handleGalleryResult with the returned intent, and 20 to refreshCartOnCode.
        switch (requestCode) {
            case 12:
                handleCameraResult(resultCode);
                break;
            case 10:
                handleDialogResult(resultCode);
                break;
            case 11:
                handleGalleryResult(resultCode, data);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            // Any other code is handled only by the super call above.
            default:
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String type, final DialogInterface.OnClickListener listener, final boolean allowStateLoss) {
        // On the main thread the parent runs at once; from any other thread the call is posted
        // with zero delay and returns before the dialog appears, which is why every argument is
        // final.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, positiveText, type, listener, allowStateLoss);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentDetailActivity_.super.showFragmentDialog(cancelable, title, message, positiveText, type, listener, allowStateLoss);
                }
            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String type, final DialogInterface.OnClickListener listener, final boolean allowStateLoss, final boolean shouldStopScanning) {
        // Same main-thread dispatch as showFragmentDialog, with the extra shouldStopScanning flag
        // passed through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, type, listener, allowStateLoss, shouldStopScanning);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentDetailActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, type, listener, allowStateLoss, shouldStopScanning);
                }
            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> list, final CharSequence positiveText, final DialogInterface.OnClickListener listener, final String type) {
        // Same main-thread dispatch; the list is captured by reference, so changes made to it
        // before the posted task runs are what the dialog shows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, list, positiveText, listener, type);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentDetailActivity_.super.showListDialog(title, list, positiveText, listener, type);
                }
            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence description, final CharSequence positiveText, final CharSequence negativeText, final String type, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        // Same main-thread dispatch, with both listeners passed through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, description, positiveText, negativeText, type, positiveListener, negativeListener);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentDetailActivity_.super.showChoiceDialog(title, description, positiveText, negativeText, type, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public final void showError(final String message, final int errorCode) {
        // Same main-thread dispatch for errors, keeping the message and errorCode pair together.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorCode);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentDetailActivity_.super.showError(message, errorCode);
                }
            }, 0L);
        }
    }

    /**
     * Builds the launch intent for this activity; each setter stores an extra under the key
     * loadExtras reads.
     */
    public static final class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * When non-null, startForResult launches through this fragment so the result is delivered
         * to it.
         */
        private android.support.v4.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, GrabDocumentDetailActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Launch order: the fragment if set, else the Activity context with any stored
            // options, else a plain start.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped on
                    // this branch.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public final GrabDocumentDetailActivity_.IntentBuilder setAccessToken(String accessToken) {
            // Stored under accessToken and read back into requestId by the activity.
            return ((GrabDocumentDetailActivity_.IntentBuilder)(super.extra("accessToken", accessToken)));
        }

        public final GrabDocumentDetailActivity_.IntentBuilder setDocumentTitle(String documentTitle) {
            return ((GrabDocumentDetailActivity_.IntentBuilder)(super.extra("documentTitle", documentTitle)));
        }

        public final GrabDocumentDetailActivity_.IntentBuilder setSection(String section) {
            // Stored under section and read back into documentType.
            return ((GrabDocumentDetailActivity_.IntentBuilder)(super.extra("section", section)));
        }

        /**
         * Takes no argument and always stores true; a builder that never calls it leaves
         * hasPendingState false on a first launch.
         */
        public final GrabDocumentDetailActivity_.IntentBuilder setProvisional() {
            return ((GrabDocumentDetailActivity_.IntentBuilder)(super.extra("provisional", true)));
        }

    }

}
//CHECKSTYLE:ON
