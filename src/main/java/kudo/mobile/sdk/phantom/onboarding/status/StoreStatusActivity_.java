/*
 * Extends the status activity with its wiring. It reads nis, foId, distributorId and authToken
 * from the launch intent and keeps the three ids across recreation. Once the layout is set, it
 * binds the root, list, state view and filter button and then calls init. During the base onCreate
 * this instance's notifier is made current; afterwards setContentView notifies it directly, which
 * leads to onViewChanged. The nested IntentBuilder starts this screen with a nis extra.
 */
package kudo.mobile.sdk.phantom.onboarding.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.sdk.phantom.Resources2;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreStatusActivity_
    extends StoreStatusActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier helper = (new OnViewChangedNotifier());


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes helper the current notifier, so registerOnViewChangedListener adds
        // this activity to it; the previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, and saved state, when present, then overwrites
        // the three ids; authToken comes only from the intent.
        injectExtras();
        if (savedInstanceState!= null) {
            nisId = savedInstanceState.getLong("nis");
            foId = savedInstanceState.getLong("foId");
            distributorId = savedInstanceState.getLong("distributorId");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout fires onViewChanged, which binds the views and calls init, so the
        // presenter exists before onResumeFragments loads the list.
        setContentView(Resources2.Layouts.activity_store_status);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public static StoreStatusActivity_ .IntentBuilder builder(Context context) {
        return new StoreStatusActivity_ .IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews injector) {
        this.rootView = injector.internalFindViewById(Resources2.Ids.store_status_root);
        this.recyclerView = ((RecyclerView) injector.internalFindViewById(Resources2.Ids.store_status_recycler));
        this.stateView = ((MultiStateView) injector.internalFindViewById(Resources2.Ids.store_status_state));
        View view_E = injector.internalFindViewById(Resources2.Ids.filter_button);
        // The filter button may be absent from the layout, in which case no filter dialog can be
        // opened from this screen.
        if (view_E!= null) {
            view_E.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    StoreStatusActivity_.this.showFilterDialog();
                }

            });
        }
        // init runs last so the token and presenter are set up only after every view reference is
        // bound.
        init();
    }

    /**
     * A key missing from the extras leaves its field unchanged: zero for the ids and null for the
     * token on first launch.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("nis")) {
                nisId = extras_.getLong("nis");
            }
            if (extras_.containsKey("foId")) {
                foId = extras_.getLong("foId");
            }
            if (extras_.containsKey("distributorId")) {
                distributorId = extras_.getLong("distributorId");
            }
            if (extras_.containsKey("authToken")) {
                authToken = extras_.getString("authToken");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Extras are read again so a new intent updates the ids and token; keys absent from it
        // keep their old values.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("nis", nisId);
        outState.putLong("foId", foId);
        outState.putLong("distributorId", distributorId);
    }

    public static final class IntentBuilder
        extends ActivityIntentBuilder<StoreStatusActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, StoreStatusActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // Without an Activity context the intent is started plainly, so no result comes
                // back.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public final StoreStatusActivity_ .IntentBuilder nisId(long nisId) {
            // Stored under "nis", the key injectExtras reads into nisId.
            return super.extra("nis", nisId);
        }

    }

}
