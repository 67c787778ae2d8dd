/*
 * Wires the branch variant the same way as the nis-based screen. Extras for nis, foId,
 * distributorId and authToken are read before the base onCreate, and saved state overrides the
 * three ids. Setting the layout triggers onViewChanged, which binds the views and filter button
 * and then calls init. It has no intent builder of its own, so callers must put the extras under
 * these exact keys themselves.
 */
package kudo.mobile.sdk.phantom.onboarding.status;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.sdk.phantom.Resources2;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreStatusFoActivity_
    extends StoreStatusFoActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier helper = (new OnViewChangedNotifier());


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // helper is current only while the base onCreate runs; the earlier notifier goes back
        // afterwards, and setContentView later notifies helper directly.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        if (savedInstanceState!= null) {
            nisId = savedInstanceState.getLong("nis");
            foId = savedInstanceState.getLong("foId");
            // Coming after injectExtras, restored ids win over the launch extras when the activity
            // is recreated.
            distributorId = savedInstanceState.getLong("distributorId");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Fires onViewChanged, so init and the presenter are ready before onResumeFragments calls
        // loadStatuses, which in this variant loads by branch.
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

    @Override
    public final void onViewChanged(HasViews injector) {
        this.rootView = injector.internalFindViewById(Resources2.Ids.store_status_root);
        this.recyclerView = ((RecyclerView) injector.internalFindViewById(Resources2.Ids.store_status_recycler));
        this.stateView = ((MultiStateView) injector.internalFindViewById(Resources2.Ids.store_status_state));
        View view_E = injector.internalFindViewById(Resources2.Ids.filter_button);
        if (view_E!= null) {
            view_E.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    StoreStatusFoActivity_.this.showFilterDialog();
                }

            });
        }
        // Called last so the token and presenter are set up only after every view reference is
        // bound.
        init();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("nis")) {
                nisId = extras_.getLong("nis");
            }
            if (extras_.containsKey("foId")) {
                // foId and distributorId are the two ids this variant's loadStatuses and
                // openDetail rely on.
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
        super.setIntent(newIntent);
        // A new intent refreshes the ids and token; keys it lacks keep their previous values.
        injectExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // authToken is not saved here; after recreation it is read again from the intent extras.
        outState.putLong("nis", nisId);
        outState.putLong("foId", foId);
        outState.putLong("distributorId", distributorId);
    }

}
