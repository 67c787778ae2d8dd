/*
 * Connects StoreStatusFoDetailActivity to its layout and its launch extras. onCreate reads the
 * extras and parses the store status before the parent's onCreate runs, then sets the layout. Each
 * setContentView override notifies viewHelper, which calls onViewChanged to look up the views,
 * bind the four click handlers and finally run initPresenter. IntentBuilder is the launching side:
 * it writes the same three extra keys that loadExtras reads.
 */
package kudo.mobile.sdk.phantom.onboarding.status.detailfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.sdk.phantom.Resources2;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreStatusFoDetailActivity_
        extends StoreStatusFoDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * A notifier for this instance only: onViewChanged is registered on it in onCreate, and every
     * setContentView override notifies it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Making viewHelper the current notifier makes the registration on the next line land on
        // it. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Loading the extras here means storeStatus is parsed before anything in creation reads
        // it, and before setContentView leads to initPresenter.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Through the overridden setContentView, this call reaches onViewChanged and therefore
        // initPresenter.
        setContentView(Resources2.Layouts.ACTIVITY_STORES_STATUS_FO_DETAIL);
    }

    @Override
    public final <T extends View> T internalFindViewById(int viewId) {
        // The cast is unchecked: if an id belongs to a different view type, the failure shows up
        // as a ClassCastException at the caller's assignment.
        return ((T) findViewById(viewId));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    /**
     * Launch example:
     * intent(context).withFoId(5).withDistributorId(9).withStoreStatus(parcel).startForResult(1).
     */
    public static StoreStatusFoDetailActivity_.IntentBuilder intent(Context context) {
        return new StoreStatusFoDetailActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        storeImageView = ((ImageView) hasViews.internalFindViewById(Resources2.Ids2.STORE_IMAGE));
        ownerImageView = ((ImageView) hasViews.internalFindViewById(Resources2.Ids2.OWNER_IMAGE));
        storeNameView = ((KudoTextView) hasViews.internalFindViewById(Resources2.Ids2.STORE_NAME));
        ownerNameView = ((KudoTextView) hasViews.internalFindViewById(Resources2.Ids2.OWNER_NAME));
        storeAddressView = ((KudoTextView) hasViews.internalFindViewById(Resources2.Ids2.STORE_ADDRESS));
        stateView = ((MultiStateView) hasViews.internalFindViewById(Resources2.Ids2.MULTISTATEVIEW));
        View view_back = hasViews.internalFindViewById(Resources2.Ids2.BACK);
        View view__buttonCallStore = hasViews.internalFindViewById(Resources2.Ids2.BUTTON_CALL_STORE);
        View view__buttonCallOwner = hasViews.internalFindViewById(Resources2.Ids2.BUTTON_CALL_OWNER);
        View view__buttonGps = hasViews.internalFindViewById(Resources2.Ids2.BUTTON_GPS);
        // A button missing from the layout gives a null lookup and simply leaves that action
        // unbound.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreStatusFoDetailActivity_.this.finish();
                }
            }
            );
        }
        if (view__buttonCallStore!= null) {
            view__buttonCallStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreStatusFoDetailActivity_.this.callStore();
                }
            }
            );
        }
        if (view__buttonCallOwner!= null) {
            view__buttonCallOwner.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreStatusFoDetailActivity_.this.callOwner();
                }
            }
            );
        }
        if (view__buttonGps!= null) {
            view__buttonGps.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreStatusFoDetailActivity_.this.openMaps();
                }
            }
            );
        }
        // Runs last, once every view field is set, because the presenter's first calls write into
        // these views.
        initPresenter();
    }

    /**
     * A missing key leaves its field unchanged: 0 for the ids on first load, null for the parcel.
     * parseStoreStatus runs even when there are no extras, and then keeps storeStatus as it was.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("foId")) {
                foId = extras_.getLong("foId");
            }
            if (extras_.containsKey("distributorId")) {
                distributorId = extras_.getLong("distributorId");
            }
            if (extras_.containsKey("storeStatus")) {
                storeStatusParcel = extras_.getParcelable("storeStatus");
            }
        }
        parseStoreStatus();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A new intent re-reads the ids and storeStatus but does not rebuild the presenter. Names,
        // images and address already shown stay as they were, while callStore, callOwner and
        // openMaps use the new store.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<StoreStatusFoDetailActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, StoreStatusFoDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when set, receives the result. With an Activity context the start goes
            // through ActivityCompat with lastOptions. Any other Context cannot receive results,
            // so it just starts the activity and the request code goes unused.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent,
                            requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each key written here must match the key checked in loadExtras, or the value is silently
         * ignored.
         */
        public StoreStatusFoDetailActivity_.IntentBuilder withFoId(long foId) {
            return super.extra("foId", foId);
        }

        public StoreStatusFoDetailActivity_.IntentBuilder withDistributorId(long distributorId) {
            return super.extra("distributorId", distributorId);
        }

        public StoreStatusFoDetailActivity_.IntentBuilder withStoreStatus(Parcelable storeStatus) {
            return super.extra("storeStatus", storeStatus);
        }

    }

}
