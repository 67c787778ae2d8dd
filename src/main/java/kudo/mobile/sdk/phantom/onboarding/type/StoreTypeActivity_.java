/*
 * Subclass of StoreTypeActivity that reads the extras, binds the views and starts the screen, plus
 * an intent builder that launches it. onCreate loads the extras before super.onCreate, and then
 * setContentView notifies onViewChanged. onViewChanged looks up the four views and calls
 * initPresenter, so the views are bound before the presenter touches the toolbar or the list. The
 * builder's setOnboardingData writes the same extra key that loadExtras reads.
 */
package kudo.mobile.sdk.phantom.onboarding.type;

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
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.Resources2;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreTypeActivity_ extends StoreTypeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injectionHelper the current notifier, so the listener registered
        // next is attached to it; the previous notifier is put back once super.onCreate has
        // returned.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        loadExtras();

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Inflating the layout here runs onViewChanged and, with it, initPresenter, so the
        // presenter starts inside onCreate.
        setContentView(Resources2.Layouts.activity_store_type);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    /**
     * Each setContentView overload notifies the helper after the layout is set, so the views are
     * rebound whichever form is used.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static StoreTypeIntentBuilder intent(Context context) {
        return new StoreTypeIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // rootView is the anchor for showMessage; it is used as a plain View, so it needs no cast.
        rootView = hasViews.internalFindViewById(Resources2.Ids.store_type_root);
        closeButton = ((ImageView) hasViews.internalFindViewById(Resources2.Ids.store_type_close));
        titleView = ((KudoTextView) hasViews.internalFindViewById(Resources2.Ids.store_type_title));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(Resources2.Ids.store_type_list));

        // Called last because the presenter uses closeButton, titleView and recyclerView at once.
        initPresenter();
    }

    /**
     * A key missing from the extras leaves its field at the current value; parseOnboardingData
     * then refreshes onboardingData from whatever parcel is held.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if ((extras_.containsKey("wrapOnboardingData"))) {
                    onboardingDataParcel = extras_.getParcelable("wrapOnboardingData");
            }
            if ((extras_.containsKey("authToken"))) {
                    authToken = extras_.getString("authToken");
            }
        }
        parseOnboardingData();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads the extras, so onboardingData follows the newest intent.
        loadExtras();
    }


    public static final class StoreTypeIntentBuilder
        extends ActivityIntentBuilder<StoreTypeIntentBuilder>
    {

        private Fragment fragment;

        public StoreTypeIntentBuilder(Context context) {
            super(context, StoreTypeActivity_.class);
        }

        /**
         * With an Activity context, the launch goes through ActivityCompat with the request code
         * and lastOptions; any other context gets a plain startActivity, and no result comes back.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return (new PostActivityStarter(context));
        }

        /**
         * Stores the parcel under the key that loadExtras reads; renaming only one of the two
         * would leave onboardingData null on the screen.
         */
        public final StoreTypeIntentBuilder setOnboardingData(Parcelable onboardingData) {
            return ((StoreTypeIntentBuilder) super.extra("wrapOnboardingData", onboardingData));
        }
    }

}
