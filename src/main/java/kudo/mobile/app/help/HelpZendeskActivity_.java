/*
 * Subclass of HelpZendeskActivity that binds its views and actions. onCreate sets the layout, and
 * every setContentView notifies the OnViewChangedNotifier, which calls onViewChanged. That fills
 * the list and progress fields, attaches click handlers to the five buttons and then calls
 * registerVariablesHandler. Results of the two channel requests, codes 100 and 101, are routed
 * back to the parent's handlers, alert dialogs are moved onto the main thread, and IntentBuilder
 * starts this screen.
 */
package kudo.mobile.app.help;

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
import android.widget.ListView;
import android.widget.ProgressBar;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.help.category.HelpCategoryActivity;
import kudo.mobile.app.help.contactus.HelpZendeskContactUsActivity_;

public final class HelpZendeskActivity_
    extends HelpZendeskActivity
    implements HasViews,
    OnViewChangedListener {

    /**
     * Per-instance notifier; the listener registered during onCreate attaches to it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the listener registration lands on it, then
        // puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Set after super.onCreate, so injection and the action bar are done before onViewChanged
        // runs registerVariablesHandler.
        setContentView(HelpResources.LayoutResources.activityHelpZendesk);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong T fails at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant reruns onViewChanged, which rebinds the fields, replaces the
        // listeners and calls registerVariablesHandler again.
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    public static HelpZendeskActivity_.IntentBuilder intent(Context context) {
        return new HelpZendeskActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Buttons missing from the layout come back null and are skipped; the lists and progress
        // bars are assigned without any check.
        articleList = (ListView) hasViews.internalFindViewById(HelpResources.IdResources.articleList);
        categoryList = (ListView) hasViews.internalFindViewById(HelpResources.IdResources.categoryList);
        articleProgress = (ProgressBar) hasViews.internalFindViewById(HelpResources.IdResources.articleProgress);
        categoryProgress = (ProgressBar) hasViews.internalFindViewById(HelpResources.IdResources.categoryProgress);
        View contactChannelView = hasViews.internalFindViewById(HelpResources.IdResources.contactChannelButton);
        View contactUsView = hasViews.internalFindViewById(HelpResources.IdResources.contactUsButton);
        View productView = hasViews.internalFindViewById(HelpResources.IdResources.productButton);
        View categoryView = hasViews.internalFindViewById(HelpResources.IdResources.categoryButton);
        View emailChannelView = hasViews.internalFindViewById(HelpResources.IdResources.emailChannelButton);
        if (contactChannelView != null) {
            contactChannelView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // When openChannel(100) returns false, the contact handler runs at once with
                    // RESULT_OK instead of waiting for onActivityResult.
                    if (!openChannel(100)) {
                        handleContactResult(RESULT_OK);
                    }
                }
            });
        }
        if (contactUsView != null) {
            contactUsView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    HelpZendeskContactUsActivity_.builder(HelpZendeskActivity_.this).start();
                }
            });
        }
        if (productView != null) {
            productView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    openProductScreen();
                }
            });
        }
        if (categoryView != null) {
            categoryView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    startActivity(new Intent(HelpZendeskActivity_.this, HelpCategoryActivity.class));
                }
            });
        }
        if (emailChannelView != null) {
            emailChannelView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Same pattern as the contact button, using request code 101 and the email
                    // handler.
                    if (!openChannel(101)) {
                        handleEmailResult(RESULT_OK);
                    }
                }
            });
        }
        // Called last, after the views are bound, because the presenter's callbacks write to these
        // fields.
        registerVariablesHandler();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes must match the ones passed to openChannel above; any other code is ignored.
        switch (requestCode) {
            case 100:
                handleContactResult(resultCode);
                break;
            case 101:
                handleEmailResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showAlertDialogFragment(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence btnLabel, final String tag, final DialogInterface.OnClickListener onClickListener, final boolean finishCallingActivity) {
        // Runs directly on the main thread; from any other thread the call is posted to the UI
        // thread with an empty id and no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialogFragment(cancelable, title, message, btnLabel, tag, onClickListener, finishCallingActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    HelpZendeskActivity_.super.showAlertDialogFragment(cancelable, title, message, btnLabel, tag, onClickListener, finishCallingActivity);
                }
            }, 0L);
        }
    }

    public static final class IntentBuilder
        extends ActivityIntentBuilder<HelpZendeskActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, HelpZendeskActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
