/*
 * Subclass of the old region search screen that reads the customerId extra, sets the layout, finds
 * its views and then runs setupList. onCreate registers this class as a view-change listener
 * around super.onCreate, so setting the content view afterwards triggers onViewChanged, which
 * binds the list, empty view and clear button before calling setupList. IntentBuilder starts this
 * screen with a customerId extra. Results for request codes 10 and 20 are routed on, and dialogs
 * requested off the main thread are posted to the UI thread.
 */
package kudo.mobile.app.product.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PdamRegionSearchAutoCompleteActivityOld_
    extends PdamRegionSearchAutoCompleteActivityOld
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate and notifies them whenever a content view is
     * set.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public final static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PdamRegionSearchAutoCompleteActivityOld_.class);
        }

        /**
         * Starts through the fragment when one is set, otherwise through an Activity context with
         * the builder's options. Any other context can only start the screen without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        /**
         * Uses the same "customerId" key that loadExtras reads.
         */
        public IntentBuilder customerId(String customerId) {
            return super.extra("customerId", customerId);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The holder is made the current notifier only while super.onCreate runs; the previous one
        // is put back afterwards.
        OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so customerId is already set when creation logic
        // runs.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(contextHolder);
        // Setting the layout last fires onViewChanged, so setupList runs after injection and with
        // its views found.
        setContentView(R.layout.activity_pdam_region_search);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each setContentView overload notifies the holder, so views are bound whichever one is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewChanged(this);
    }

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Views are assigned before setupList because it uses resultList, emptyView and clearButton
     * straight away.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        resultList = ((RecyclerView) hasViews.internalFindViewById(R.id.searchList));
        emptyView = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutEmpty));
        clearButton = ((ImageView) hasViews.internalFindViewById(R.id.clearButton));
        setupList();
    }

    /**
     * Sets customerId only when the key is present; otherwise the current value is kept.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("customerId")) {
                customerId = ((String) extras_.getString("customerId"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 10 and 20 are routed on; any other result goes only to the base
        // class.
        switch (requestCode) {
            case 10:
                openScreen(resultCode);
                break;
            case 20:
                openScreenWithResult(resultCode);
                break;
        }
    }

    @Override
    public void showDialogInternal(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String negativeText, final DialogInterface.OnClickListener listener, final boolean dismissOnTouch) {
        // Dialogs are shown right away on the main thread; calls from other threads are posted to
        // the UI thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogInternal(cancelable, title, message, positiveText, negativeText, listener, dismissOnTouch);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Qualified super call, so the posted task runs the base version instead of
                    // re-entering this override.
                    PdamRegionSearchAutoCompleteActivityOld_ .super.showDialogInternal(cancelable, title, message, positiveText, negativeText, listener, dismissOnTouch);
                }

            }
            , 0L);
        }
    }

}
