/*
 * Connects GrabDocumentListActivity to its layout, intent extras and dialog methods through
 * AndroidAnnotations. onCreate installs its own OnViewChangedNotifier, fills the preference and
 * application fields, reads the access token and provisional flag from the extras, and sets the
 * layout after super.onCreate. Setting the layout fires onViewChanged, which binds the eight
 * views, routes save clicks to onSaveClicked and then calls setupViews, so the presenter exists
 * before onResume. Activity results with codes 10 and 20 go to the parent's handlers, and the
 * dialog and error methods are forced onto the main thread.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
public final class GrabDocumentListActivity_
    extends GrabDocumentListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; each setContentView call makes it run
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current so the registration below reaches viewHelper;
        // the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        application = KudoMobileApplication_.cancelNotifications();
        // Unlike the detail screen, no saved bundle is read here; after recreation both fields
        // come again from the intent, which still carries them.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout is what triggers onViewChanged and, through it, setupViews.
        setContentView(kudo.mobile.app.R.layout.activity_grab_document_list);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T surfaces as ClassCastException at the caller.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each variant re-runs onViewChanged, so a second call rebinds views and runs setupViews
        // again, creating a new presenter and adapter.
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

    public static GrabDocumentListActivity_.IntentBuilder intentBuilder(Context context) {
        return new GrabDocumentListActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews viewsInjector) {
        // Views missing from the layout stay null; only saveButton is checked before a listener is
        // attached.
        this.recyclerView = ((RecyclerView) viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_list_rv));
        this.saveButton = viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_list_save_btn);
        this.contentLayout = viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_list_ll);
        this.progressBar = viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_list_pb);
        this.firstNameText = ((TextView) viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_list_firstname_tv));
        this.lastNameText = ((TextView) viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_list_lastname_tv));
        this.reasonTitleText = ((TextView) viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_list_reason_title_tv));
        this.reasonItemsText = ((TextView) viewsInjector.internalFindViewById(kudo.mobile.app.R.id.grab_document_list_reason_items_tv));
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onSaveClicked();
                }
            });
        }
        // Runs last because setupViews uses recyclerView, bound above.
        setupViews();
    }

    private void loadExtras() {
        // A missing bundle or key leaves the field unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("accessToken")) {
                accessToken = extras_.getString("accessToken");
            }
            if (extras_.containsKey("provisional")) {
                provisional = extras_.getBoolean("provisional");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A replacement intent overwrites only the fields whose keys it carries.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code is
        // handled only by the super call.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String type, final DialogInterface.OnClickListener listener, final boolean allowStateLoss) {
        // On the main thread the parent runs directly; otherwise the call is posted with zero
        // delay and returns before the dialog shows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, positiveText, type, listener, allowStateLoss);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentListActivity_.super.showFragmentDialog(cancelable, title, message, positiveText, type, listener, allowStateLoss);
                }
            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String type, final DialogInterface.OnClickListener listener, final boolean allowStateLoss, final boolean shouldStopScanning) {
        // Same main-thread dispatch, passing shouldStopScanning through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, type, listener, allowStateLoss, shouldStopScanning);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentListActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, type, listener, allowStateLoss, shouldStopScanning);
                }
            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> list, final CharSequence positiveText, final DialogInterface.OnClickListener listener, final String type) {
        // Same dispatch; the list is captured by reference until the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, list, positiveText, listener, type);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentListActivity_.super.showListDialog(title, list, positiveText, listener, type);
                }
            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence description, final CharSequence positiveText, final CharSequence negativeText, final String type, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        // Same dispatch, with both button listeners passed unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, description, positiveText, negativeText, type, positiveListener, negativeListener);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentListActivity_.super.showChoiceDialog(title, description, positiveText, negativeText, type, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public final void showError(final String message, final int errorCode) {
        // Same dispatch for the error message and its code.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorCode);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    GrabDocumentListActivity_.super.showError(message, errorCode);
                }
            }, 0L);
        }
    }

    /**
     * Builds the launch intent; it offers a setter for the access token only, so provisional stays
     * false unless that extra is added another way.
     */
    public static final class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * When non-null, startForResult launches through this fragment so it receives the result.
         */
        private android.support.v4.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, GrabDocumentListActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Launch order: the fragment if set, else the Activity context with stored options,
            // else a plain start that drops requestCode.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public final GrabDocumentListActivity_.IntentBuilder setAccessToken(String accessToken) {
            // Stored under accessToken, the key loadExtras reads.
            return ((GrabDocumentListActivity_.IntentBuilder)(super.extra("accessToken", accessToken)));
        }

    }

}
//CHECKSTYLE:ON
