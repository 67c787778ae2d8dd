/*
 * Final activity that performs the parent's start-up sequence. During onCreate it reads the "nis"
 * and "storeStatus" extras into the parent's fields and parses the parcel, then sets the layout.
 * Setting the layout fires onViewChanged, which binds the five views into the parent's fields and
 * calls loadDetails. Because of this, the data is loaded during onCreate, after both the extras
 * and the views are in place. The nested builder creates the intent with those extras and starts
 * this activity.
 */
package kudo.mobile.sdk.phantom.onboarding.status.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreStatusDetailActivity_ extends StoreStatusDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that this activity registers on in onCreate and fires from each setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so storeStatus is parsed before any view binding
        // or loading runs.
        readIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Runs after the previous notifier is restored. The setContentView overrides fire
        // viewHelper directly, so onViewChanged still runs.
        setContentView(R.layout.psdk_activity_store_status_detail);
    }


    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call rebinds the views and calls loadDetails again, which creates a new presenter.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static StoreStatusDetailActivityBuilder builder(Context contect) {
        return new StoreStatusDetailActivityBuilder(contect);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type; an id with another widget type throws
        // ClassCastException.
        super.rootView = (View) hasViews.internalFindViewById(R.id.root_view);
        super.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        super.statusColorBar = (View) hasViews.internalFindViewById(R.id.status_color_bar);
        super.statusText = (KudoTextView) hasViews.internalFindViewById(R.id.status_text);
        super.totalAmountText = (KudoTextView) hasViews.internalFindViewById(R.id.total_amount_text);
        // loadDetails comes last, after all five views are assigned, because setupList and
        // showStatus use them.
        loadDetails();
    }

    /**
     * Missing keys leave the defaults: storeId 0 and a null parcel.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (extras.containsKey("nis")) {
                super.storeId = extras.getLong("nis");
            }
            if (extras.containsKey("storeStatus")) {
                super.storeStatusParcel = extras.getParcelable("storeStatus");
            }
        }
        // Always called, even without extras; a null parcel leaves storeStatus unchanged.
        parseStoreStatusParcel();
    }

    @Override
    public final void setIntent(Intent intent) {
        // A new intent replaces storeId and storeStatus, but it neither rebinds the views nor
        // reloads the data.
        super.setIntent(intent);
        readIntentExtras();
    }

    public static class StoreStatusDetailActivityBuilder
        extends ActivityIntentBuilder<StoreStatusDetailActivityBuilder>
    {

        private Fragment fragment;

        public StoreStatusDetailActivityBuilder(Context context) {
            super(context, StoreStatusDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // From an Activity, the activity starts for a result with any stored options. From
                // any other context it falls back to a plain startActivity, so the request code is
                // dropped and no result comes back.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public StoreStatusDetailActivity_.StoreStatusDetailActivityBuilder setNis(long nis) {
            // Stored under "nis", which readIntentExtras copies into storeId.
            return (super.extra("nis", nis));
        }

        public StoreStatusDetailActivity_.StoreStatusDetailActivityBuilder 
            setStoreStatus(Parcelable storeStatus)
        {
            // It must be a Parcels-wrapped StoreStatusList, since the activity unwraps it with
            // Parcels.unwrap.
            return (super.extra("storeStatus", storeStatus));
        }

    }

}
