/*
 * Concrete subclass that binds intent extras, layout views and the submit click for
 * StoreInputPhoneNumberActivity. onCreate reads extras first, then makes its own notifier current
 * so this activity registers on it, and restores the previous notifier after super.onCreate. The
 * later setContentView call makes the notifier call onViewChanged, which assigns the view fields,
 * wires submit to onSubmitClicked and finally calls initViews. IntentBuilder builds intents
 * carrying the "wrapOnboardingData" extra.
 */
package kudo.mobile.sdk.phantom.onboarding.phonenumber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoPhoneNumberEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreInputPhoneNumberActivity_ extends StoreInputPhoneNumberActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Making viewsHelper current ensures the following registration is recorded on it; the
    // returned notifier is put back afterwards.
    OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(viewsHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are restored before super.onCreate and before the layout exists, so onboardingData is
    // ready when initViews runs.
    restoreIntentExtras();
    super.onCreate(savedInstanceState);
    // The registration already lives on viewsHelper, so later notifyViewChanged calls still reach
    // this activity.
    OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
    // Goes through the override below, which triggers onViewChanged and therefore initViews.
    setContentView(R.layout.activity_store_input_phone_number);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant notifies after inflating, so the view fields are rebound and
    // initViews runs again on every call.
    viewsHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewsHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewsHelper.notifyViewChanged((HasViews) this);
  }

  public static StoreInputPhoneNumberActivity_.IntentBuilder intent(Context context) {
    return new StoreInputPhoneNumberActivity_.IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // A missing id leaves a field null; only submitButton is null-checked before use.
    rootView = (View) hasViews.internalFindViewById(R.id.root_view);
    logoView = (ImageView) hasViews.internalFindViewById(R.id.logo_view);
    titleView = (KudoTextView) hasViews.internalFindViewById(R.id.title_view);
    inputLayout = (KudoInputLayout) hasViews.internalFindViewById(R.id.input_layout);
    phoneEditText = (KudoPhoneNumberEditText) hasViews.internalFindViewById(R.id.phone_edit_text);
    submitButton = (KudoButton) hasViews.internalFindViewById(R.id.submit_button);
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          StoreInputPhoneNumberActivity_.this.onSubmitClicked();
        }
      });
    }
    // Called last because it needs every view field and analyticsTracker in place.
    initViews();
  }

  private void restoreIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("wrapOnboardingData")) {
        savedOnboardingParcel = extras_.getParcelable("wrapOnboardingData");
      }
    }
    // Runs even without extras, in which case onboardingData keeps its previous value.
    restoreOnboardingData();
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent replaces onboardingData only if it carries the extra.
    restoreIntentExtras();
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, StoreInputPhoneNumberActivity_.class);
    }

    public final IntentBuilder wrapOnboardingData(Parcelable wrapOnboardingData) {
      return super.extra("wrapOnboardingData", wrapOnboardingData);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // A set fragment receives the result; an activity context starts with the stored options;
      // any other context uses a plain start, so no result is delivered.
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
  }
}
