/*
 * Hosts the PDAM region search screen on top of its parent activity, reading launch extras into
 * fields, binding the result list, empty view and clear button once the layout is set, and routing
 * dialogs and activity results. Startup order matters: notifier swap, extras, saved state, parent
 * onCreate, then setContentView, which fires onViewChanged and setupViews. IntentBuilder writes
 * the same extra keys that loadExtras reads back.
 */
package kudo.mobile.app.product.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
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

public final class PdamRegionSearchAutoCompleteActivity_
        extends PdamRegionSearchAutoCompleteActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; every setContentView overload fires it so onViewChanged binds views
     * against the new layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while the parent's onCreate runs, so listeners registered
        // then attach here; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        // Runs after loadExtras, so a saved requestCode overrides the intent's "categoryType"
        // extra on recreation.
        if (savedInstanceState!= null) {
            requestCode = savedInstanceState.getInt("categoryType");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate; this triggers onViewChanged, so the view fields stay null
        // until here.
        setContentView(AppResources.Layout.activityPdamRegionSearchAutoComplete);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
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

    public static PdamRegionSearchAutoCompleteActivity_.IntentBuilder intent(
            Context context) {
        return new PdamRegionSearchAutoCompleteActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null; only clearButton is null-checked before use, and setupViews
        // runs after all three lookups.
        resultList = ((RecyclerView) hasViews.internalFindViewById(AppResources.Id.resultList));
        emptyView = ((LinearLayout) hasViews.internalFindViewById(AppResources.Id.emptyView));
        clearButton = ((ImageView) hasViews.internalFindViewById(AppResources.Id.clearButton));
        if (clearButton!= null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PdamRegionSearchAutoCompleteActivity_.this.cancelSearch();
                }
            });
        }
        setupViews();
    }

    /**
     * Each key is read only when present, so an absent key leaves its field at its current value.
     * Keys map to fields as stored: "hint" to customerId, "consumerId" to productCode,
     * "phoneNumber" to searchText, "title" to parentName.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("hint")) {
                customerId = extras_.getString("hint");
            }
            if (extras_.containsKey("consumerId")) {
                productCode = extras_.getString("consumerId");
            }
            if (extras_.containsKey("phoneNumber")) {
                searchText = extras_.getString("phoneNumber");
            }
            if (extras_.containsKey("title")) {
                parentName = extras_.getString("title");
            }
            if (extras_.containsKey("categoryType")) {
                requestCode = extras_.getInt("categoryType");
            }
            if (extras_.containsKey("utilityParcelable")) {
                savedParcelable = extras_.getParcelable("utilityParcelable");
            }
        }
        // Called even when the intent has no extras.
        loadArguments();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so fields follow the replacement intent; absent keys keep older values.
        loadExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved under the same key onCreate reads back, keeping requestCode across recreation.
        savedInstanceState.putInt("categoryType", requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses the parameter, not the requestCode field it shadows. Code 10 passes
        // resultCode to openScreen, 20 to openScreenWithResult; any other code gets only the
        // parent's handling.
        switch (requestCode) {
            case 10:
                openScreen(resultCode);
                break;
            case 20:
                openScreenWithResult(resultCode);
                break;
        }
    }

    // Runs the dialog on the main thread, posting to it when called from another thread.
    @Override
    public void showDialogInternal(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positive, final String negative, final DialogInterface.OnClickListener listener, final boolean resetAdapter) {
        // Same thread as the main looper means the call runs directly and synchronously.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogInternal(cancelable, title, message, positive, negative, listener, resetAdapter);
        } else {
            // Empty id and zero delay queue the call on the UI thread as soon as possible; the
            // caller returns before the dialog is shown.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PdamRegionSearchAutoCompleteActivity_.super.showDialogInternal(cancelable, title, message, positive, negative, listener, resetAdapter);
                }
            }, 0L);
        }
    }

    /**
     * Fluent builder for intents that start this activity; each setter returns the builder for
     * chaining.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<PdamRegionSearchAutoCompleteActivity_.IntentBuilder> {

        /**
         * When set, startForResult goes through this fragment so the result is delivered to it.
         */
        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, PdamRegionSearchAutoCompleteActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context starts for result with lastOptions, so onActivityResult
                // receives requestCode.
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other context starts the activity plainly: no result comes back and
                    // requestCode is ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Setter names differ from the fields they fill; for example setHint("x") ends up in
         * customerId via loadExtras.
         */
        public PdamRegionSearchAutoCompleteActivity_.IntentBuilder setHint(String hint) {
            return super.extra("hint", hint);
        }

        public PdamRegionSearchAutoCompleteActivity_.IntentBuilder setConsumerId(String consumerId) {
            return super.extra("consumerId", consumerId);
        }

        public PdamRegionSearchAutoCompleteActivity_.IntentBuilder setPhoneNumber(String phoneNumber) {
            return super.extra("phoneNumber", phoneNumber);
        }

        public PdamRegionSearchAutoCompleteActivity_.IntentBuilder setTitle(String title) {
            return super.extra("title", title);
        }

        public PdamRegionSearchAutoCompleteActivity_.IntentBuilder setCategoryType(int categoryType) {
            return super.extra("categoryType", categoryType);
        }

        public PdamRegionSearchAutoCompleteActivity_.IntentBuilder setUtilityParcelable(Parcelable utilityParcelable) {
            return super.extra("utilityParcelable", utilityParcelable);
        }

    }

}
