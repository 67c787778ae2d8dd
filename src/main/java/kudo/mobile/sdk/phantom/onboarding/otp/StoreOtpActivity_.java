/*
 * Subclass of StoreOtpActivity that does the view binding, extra reading and click wiring declared
 * by the annotations on its parent. In onCreate it reads the intent extras, lets the parent
 * create, then sets the layout. Setting the content view notifies onViewChanged, which looks up
 * every view by id, attaches the click listeners and finally calls initViews. The nested builder
 * is how other screens start this activity with a phone number and wrapped onboarding data.
 */
package kudo.mobile.sdk.phantom.onboarding.otp;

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
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.config.AppPreferences;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreOtpActivity_ extends StoreOtpActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override public void onCreate(Bundle savedInstanceState) {
    // The instance notifier is made current so that the registration below attaches this activity
    // to it. The previous notifier is restored after super.onCreate, and setContentView later
    // fires the instance notifier directly.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Assigned before super.onCreate and before any view is bound, so handlers reached from
    // initViews can use it.
    featureConfig = new AppPreferences(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Extras are read before the parent's onCreate, so phoneNumber and the unwrapped onboarding
    // data are in place before initViews runs.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.phantom_activity_otp);
  }

  @Override public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  public static StoreOtpActivity_.StoreOtpActivityBuilder intentBuilder(Context context) {
    return new StoreOtpActivity_.StoreOtpActivityBuilder(context);
  }

  /**
   * Binds each annotated field, adds click listeners only for views that were found, and calls
   * initViews last so that it sees the bound fields.
   */
  @Override public void onViewChanged(HasViews hasViews) {
    this.rootView = hasViews.internalFindViewById(R.id.layout_activity_otp);
    this.logoView = (ImageView) hasViews.internalFindViewById(R.id.imageview_activity_otp_logo);
    this.titleView = (KudoTextView) hasViews.internalFindViewById(R.id.textview_activity_otp_title);
    this.subtitleView =
        (KudoTextView) hasViews.internalFindViewById(R.id.textview_activity_otp_subtitle);
    this.otpInputLayout =
        (KudoInputLayout) hasViews.internalFindViewById(R.id.kudoinputlayout_activity_otp);
    this.otpEditText = (KudoEditText) hasViews.internalFindViewById(R.id.edittext_activity_otp);
    this.countdownView = (KudoTextView) hasViews.internalFindViewById(R.id.textview_activity_otp_time);
    this.submitButton = (KudoButton) hasViews.internalFindViewById(R.id.button_activity_otp);
    this.resendView = hasViews.internalFindViewById(R.id.textview_activity_otp_resend);
    View helpView = hasViews.internalFindViewById(R.id.textview_activity_otp_help);
    if (helpView != null) {
      helpView.setOnClickListener(new View.OnClickListener() {

        @Override public void onClick(View view) {
          StoreOtpActivity_.this.onHelpClicked();
        }
      });
    }
    if (resendView != null) {
      resendView.setOnClickListener(new View.OnClickListener() {

        @Override public void onClick(View view) {
          StoreOtpActivity_.this.onResendClicked();
        }
      });
    }
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {

        @Override public void onClick(View view) {
          StoreOtpActivity_.this.onSubmitClicked();
        }
      });
    }
    this.initViews();
  }

  /**
   * A missing key leaves its field unchanged. The onboarding data is unwrapped afterwards in every
   * case, including when the bundle is null.
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("phoneNumber")) {
        phoneNumber = extras_.getString("phoneNumber");
      }
      if (extras_.containsKey("wrapOnboardingData")) {
        savedOnboardingParcel = extras_.getParcelable("wrapOnboardingData");
      }
    }
    this.restoreOnboardingData();
  }

  /**
   * A replacement intent is read again, which updates the phone number and onboarding data fields;
   * this path does not rerun initViews.
   */
  @Override public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  public static final class StoreOtpActivityBuilder
      extends ActivityIntentBuilder<StoreOtpActivity_.StoreOtpActivityBuilder> {
    private Fragment fragment;

    public StoreOtpActivityBuilder(Context context) {
      super(context, StoreOtpActivity_.class);
    }

    /**
     * Starts from the held fragment if there is one, otherwise from an Activity context with the
     * request code. A context that is not an Activity starts the activity normally, and the
     * request code is dropped.
     */
    @Override public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    /**
     * Stored under phoneNumber, the key readIntentExtras looks up.
     */
    public StoreOtpActivity_.StoreOtpActivityBuilder phoneNumber(String value) {
      return super.extra("phoneNumber", value);
    }

    /**
     * Stored under wrapOnboardingData, the same key the parent's extra names.
     * restoreOnboardingData unwraps the value with Parcels.
     */
    public StoreOtpActivity_.StoreOtpActivityBuilder onboardingData(Parcelable value) {
      return super.extra("wrapOnboardingData", value);
    }
  }
}
