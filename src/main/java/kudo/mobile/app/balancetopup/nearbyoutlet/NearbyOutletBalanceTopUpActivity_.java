/*
 * Fills the activity's parcel fields from the launching intent and supplies the application object
 * before the base onCreate runs, then sets the layout and tells registered listeners that the
 * views changed. The nested builder writes the same extra keys that restoreExtras reads, so a
 * screen started through it arrives with both parcels.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearbyOutletBalanceTopUpActivity_
        extends NearbyOutletBalanceTopUpActivity
        implements HasViews {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's own notifier is made current only while the base onCreate runs, and the
        // previous one is put back afterwards.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // app and the unwrapped parcels must be ready before super.onCreate, which passes them to
        // the fragment and the presenter.
        app = KudoMobileApplication_.cancelNotifications();
        restoreExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_nearby_outlet_balance_topup);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the listeners so that view lookups see the new
        // content.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static NearbyOutletBalanceTopUpActivity_.ActivityBuilder builder(Context context) {
        return new NearbyOutletBalanceTopUpActivity_.ActivityBuilder(context);
    }

    private void restoreExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves that field at its earlier value, and without extras both fields
        // stay as they were; unwrapParcels still runs on them either way.
        if (extras_ != null) {
            if (extras_.containsKey("topUpExtra")) {
                topUpData = extras_.getParcelable("topUpExtra");
            }
            if (extras_.containsKey("bankLinkExtra")) {
                bankLinkData = extras_.getParcelable("bankLinkExtra");
            }
        }
        unwrapParcels();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads the extras so the unwrapped fields follow the replacing intent.
        restoreExtras();
    }

    public static final class ActivityBuilder
            extends ActivityIntentBuilder<NearbyOutletBalanceTopUpActivity_.ActivityBuilder> {

        private Fragment fragment;

        public ActivityBuilder(Context context) {
            super(context, NearbyOutletBalanceTopUpActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the fragment when one is set, otherwise from an Activity context with
            // the builder's options; a plain Context can only start the activity, so requestCode
            // yields no result there.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public NearbyOutletBalanceTopUpActivity_.ActivityBuilder withTopUp(Parcelable topUp_) {
            // The key must match the one read in restoreExtras.
            return super.extra("topUpExtra", topUp_);
        }

        public NearbyOutletBalanceTopUpActivity_.ActivityBuilder withBankLink(
                Parcelable bankLink_
        ) {
            return super.extra("bankLinkExtra", bankLink_);
        }

    }

}
