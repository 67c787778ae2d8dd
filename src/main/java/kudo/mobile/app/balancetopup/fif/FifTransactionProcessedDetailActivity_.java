/*
 * Subclass that wires FifTransactionProcessedDetailActivity at run time. onCreate fills the base
 * fields, reads the two text extras from the intent and sets the layout, which fires onViewChanged
 * to bind the text views and the main-menu button. Extras must be injected before setContentView,
 * because onViewChanged writes them into the views. Dialog and error calls made off the main
 * thread are posted to it. IntentBuilder writes the same extra keys that injectExtras_ reads.
 */
package kudo.mobile.app.balancetopup.fif;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FifTransactionProcessedDetailActivity_
        extends FifTransactionProcessedDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; onViewChanged runs each time a setContentView variant calls
     * notifyViewChanged on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so registerOnViewChangedListener adds the
        // listener to it; the previous notifier is restored after super.onCreate so other code
        // keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                onViewChangedNotifier_);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        // Runs before super.onCreate and setContentView, so both text fields already hold their
        // extras when the views are bound.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the setContentView override, which binds the views and
        // sets their texts.
        setContentView(R.layout.activity_fif_transaction_processed_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies after inflating, so a later call binds the new
        // views and sets the texts and click listener again.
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

    public static FifTransactionProcessedDetailActivity_.IntentBuilder intent(Context context) {
        return new FifTransactionProcessedDetailActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are used below without a null check, so the layout must contain these ids.
        noTransactionText = hasViews.internalFindViewById(R.id.tv_no_transaction);
        transactionNotesText = hasViews.internalFindViewById(R.id.tv_fif_transaction_notes);
        {
            View view = hasViews.internalFindViewById(R.id.btn_fif_go_back_to_main_menu);
            // The button is optional: without it, no click listener is set and the screen can
            // still close from the home button.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToMainMenu();
                    }
                });
            }
        }
        showActionBarTitle(getString(R.string.fif_transaction_processed_detail_title), false, true);
        noTransactionText.setText(fifNoTransaction);
        // The notes are read as HTML, while the number text is set as it stands.
        transactionNotesText.setText(HtmlHelper.fromHtml(fifTransactionNotes));
    }

    private void injectExtras_() {
        // Only keys present in the extras overwrite a field; a missing key keeps the earlier
        // value, for example after setIntent with an intent that carries only the notes.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("fifNoTransaction")) {
                fifNoTransaction = extras_.getString("fifNoTransaction");
            }
            if (extras_.containsKey("fifTransactionNotes")) {
                fifTransactionNotes = extras_.getString("fifTransactionNotes");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed here; the text views show the new values only after the
        // next setContentView binds them again.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode, both after
        // super; any other code is ignored here.
        switch (requestCode) {
            case 10: {
                handleDialogResult(resultCode);
                break;
            }
            case 20: {
                refreshCartOnCode(resultCode);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override

    final public void showFragmentDialog(final boolean cancelable, final CharSequence title,
                                         final CharSequence messageTxt,
                                         final CharSequence subtitle, final String button,
                                         final DialogInterface.OnClickListener listener, final boolean isCenter) {
        // On the main thread the dialog is shown at once; from any other thread it is posted with
        // an empty id and no delay, so this method returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, messageTxt, subtitle, button, listener,
                    isCenter);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FifTransactionProcessedDetailActivity_.super
                            .showFragmentDialog(cancelable, title, messageTxt, subtitle,
                                    button, listener, isCenter);
                }
            }, 0L);
        }
    }

    @Override

    final public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
                                                  final CharSequence messageTxt,
                                                  final CharSequence subtitle, final String button,
                                                  final DialogInterface.OnClickListener listener, final boolean isCenter,
                                                  final boolean isMessageLeft) {
        // Same thread dispatch as showFragmentDialog, also passing isMessageLeft through to the
        // base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, messageTxt, subtitle, button,
                    listener, isCenter, isMessageLeft);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FifTransactionProcessedDetailActivity_.super
                            .showFragmentDialogWithFlags(cancelable, title, messageTxt, subtitle,
                                    button, listener, isCenter, isMessageLeft);
                }
            }, 0L);
        }
    }

    @Override

    final public void showListDialog(final String title, final List<String> data,
                                     final CharSequence selection,
                                     final DialogInterface.OnClickListener listener, final String button) {
        // Off the main thread the data list is captured by reference, so changes made to it before
        // the posted task runs are what the dialog shows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, data, selection, listener, button);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FifTransactionProcessedDetailActivity_.super
                            .showListDialog(title, data, selection, listener, button);
                }
            }, 0L);
        }
    }

    @Override

    final public void showChoiceDialog(final CharSequence title, final CharSequence messageTxt,
                                       final CharSequence subtitle, final CharSequence button1,
                                       final String button2,
                                       final DialogInterface.OnClickListener listener1,
                                       final DialogInterface.OnClickListener listener2) {
        // Both listeners are handed through unchanged on either thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, messageTxt, subtitle, button1, button2, listener1,
                    listener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FifTransactionProcessedDetailActivity_.super
                            .showChoiceDialog(title, messageTxt, subtitle, button1, button2,
                                    listener1, listener2);
                }
            }, 0L);
        }
    }

    @Override

    final public void showError(final String message, final int messageType) {
        // Posted errors keep their messageType, so the base showError receives the same arguments
        // on either thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, messageType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FifTransactionProcessedDetailActivity_.super.showError(message, messageType);
                }
            }, 0L);
        }
    }

    @Override

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the result is assigned, not here.
        return (T) findViewById(id);
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FifTransactionProcessedDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With fragment set the fragment starts the activity for the result; otherwise an
            // Activity context starts it with lastOptions, and any other context starts it
            // plainly, without the request code, so no result is delivered back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,
                            lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public FifTransactionProcessedDetailActivity_.IntentBuilder withNoTransaction(
                String noTransaction) {
            // The key must match the one injectExtras_ reads, or the text view stays empty.
            return super.extra("fifNoTransaction", noTransaction);
        }

        public FifTransactionProcessedDetailActivity_.IntentBuilder withTransactionNotes(
                String transactionNotes) {
            // Read back by injectExtras_ under the same key and rendered as HTML in onViewChanged.
            return super.extra("fifTransactionNotes", transactionNotes);
        }
    }
}
