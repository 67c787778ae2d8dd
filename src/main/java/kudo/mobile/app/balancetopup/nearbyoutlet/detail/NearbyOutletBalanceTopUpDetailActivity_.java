/*
 * Subclass that fills the activity's injected fields and wires up view binding. Its onCreate sets
 * the application, then reads and decodes the intent extras before calling the parent onCreate, so
 * the parent finds them ready; after that it sets the layout. Each setContentView override tells
 * the notifier that the views changed. IntentBuilder puts the extras under the same keys that
 * readIntentExtras reads, so the two must stay in step.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

public final class NearbyOutletBalanceTopUpDetailActivity_ extends NearbyOutletBalanceTopUpDetailActivity
    implements org.androidannotations.api.view.HasViews {

  private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // This notifier is installed only around the parent onCreate, so listeners registered there
    // attach to it; the previous notifier is put back afterwards.
    org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
    application = KudoMobileApplication_.getInstance();
    // Must run before super.onCreate, because the parent builds the fragment and the presenter
    // from these fields.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    // Setting the layout goes through the override below, which fires the view-changed
    // notification.
    setContentView(R.layout.activity_nearby_outlet_balance_topup_detail);
  }

  @Override public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    notifier.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  public static NearbyOutletBalanceTopUpDetailActivity_.IntentBuilder intent(Context context) {
    return new NearbyOutletBalanceTopUpDetailActivity_.IntentBuilder(context);
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // A key absent from the bundle leaves its field at its previous value or default; a missing
    // bundle skips them all, but decodeExtras still runs.
    if (extras_ != null) {
      if (extras_.containsKey("topUpAmount")) {
        topUpAmount = extras_.getInt("topUpAmount");
      }
      if (extras_.containsKey("topUpExtra")) {
        topUpExtra = extras_.getParcelable("topUpExtra");
      }
      if (extras_.containsKey("bankLinkExtra")) {
        bankLinkExtra = extras_.getParcelable("bankLinkExtra");
      }
      if (extras_.containsKey("topUpData")) {
        topUpData = extras_.getString("topUpData");
      }
    }
    decodeExtras();
  }

  /**
   * A new intent replaces the stored one and its extras are read and decoded again; fields whose
   * keys are absent keep their old values.
   */
  @Override public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  public static final class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<NearbyOutletBalanceTopUpDetailActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, NearbyOutletBalanceTopUpDetailActivity_.class);
    }

    // starts the activity, for a result where the caller allows it
    @Override public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      // A fragment caller receives the result itself, and an activity context starts for a result
      // with any stored options; any other context starts the activity plainly, and the request
      // code is dropped.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new org.androidannotations.api.builder.PostActivityStarter(context);
    }

    /**
     * Each setter stores one extra under the key that readIntentExtras looks for.
     */
    public NearbyOutletBalanceTopUpDetailActivity_.IntentBuilder topUpAmount(int topUpAmount) {
      return super.extra("topUpAmount", topUpAmount);
    }

    public NearbyOutletBalanceTopUpDetailActivity_.IntentBuilder topUpExtra(Parcelable topUpExtra) {
      return super.extra("topUpExtra", topUpExtra);
    }

    public NearbyOutletBalanceTopUpDetailActivity_.IntentBuilder bankLinkExtra(
        Parcelable bankLinkExtra) {
      return super.extra("bankLinkExtra", bankLinkExtra);
    }

    public NearbyOutletBalanceTopUpDetailActivity_.IntentBuilder topUpData(String topUpData) {
      return super.extra("topUpData", topUpData);
    }
  }
}
