/*
 * Concrete subclass that reads the launch extras, binds the layout views, wires up the click
 * handlers, keeps isUpdate across recreation and routes camera results. onCreate reads the extras
 * before the parent's onCreate and sets the layout last. Each setContentView notifies the
 * view-change notifier, and onViewChanged then binds every view and finally starts the presenter.
 * So the presenter only starts after the views are bound and the extras are read. IntentBuilder
 * writes the same extra keys that readIntentExtras reads.
 */
package kudo.mobile.sdk.phantom.onboarding.instruction;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreInstructionActivity_ extends StoreInstructionActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Every setContentView override notifies this notifier, so the views are bound again after any
   * layout change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current, so the listener registered next attaches to it. The
    // previous notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The extras must be read before the layout is set, because binding the layout starts the
    // presenter with state.
    readIntentExtras();
    // Only isUpdate comes back from saved state. state and the onboarding parcel are read again
    // from the Intent extras.
    if (savedInstanceState != null) {
      isUpdate = savedInstanceState.getBoolean("isUpdate");
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, which binds the views and starts the presenter.
    setContentView(R.layout.activity_store_instruction);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null for an id not in the layout, so the click wiring below checks for null first.
    return findViewById(id);
  }

  @Override
  public void setContentView(int resId) {
    // All three setContentView variants notify, so binding happens whichever one is used.
    super.setContentView(resId);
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

  public static StoreInstructionActivity_.IntentBuilder intentBuilder(Context context) {
    return new StoreInstructionActivity_.IntentBuilder(context);
  }

  /**
   * Each cast assumes the layout declares that widget type for the id. startPresenter runs last,
   * so its first screen finds every view assigned. Because every layout change calls this method,
   * each one also starts a new presenter.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    iconView = ((ImageView) hasViews.internalFindViewById(R.id.instruction_close));
    statusText = ((KudoTextView) hasViews.internalFindViewById(R.id.instruction_step_status));
    headerImage = ((ImageView) hasViews.internalFindViewById(R.id.instruction_header_image));
    stepImage = ((ImageView) hasViews.internalFindViewById(R.id.instruction_step_image));
    descText = ((KudoTextView) hasViews.internalFindViewById(R.id.instruction_desc));
    instructionImage1 = ((ImageView) hasViews.internalFindViewById(R.id.instruction_image_1));
    instructionText1 = ((KudoTextView) hasViews.internalFindViewById(R.id.instruction_text_1));
    instructionImage2 = ((ImageView) hasViews.internalFindViewById(R.id.instruction_image_2));
    instructionText2 = ((KudoTextView) hasViews.internalFindViewById(R.id.instruction_text_2));
    instructionImage3 = ((ImageView) hasViews.internalFindViewById(R.id.instruction_image_3));
    instructionText3 = ((KudoTextView) hasViews.internalFindViewById(R.id.instruction_text_3));
    instructionImage4 = ((ImageView) hasViews.internalFindViewById(R.id.instruction_image_4));
    instructionText4 = ((KudoTextView) hasViews.internalFindViewById(R.id.instruction_text_4));
    contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.instruction_content));
    introLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.instruction_intro_layout));
    instructionLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.instruction_step_layout));
    finishLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.instruction_finish_layout));
    headerText = ((KudoTextView) hasViews.internalFindViewById(R.id.instruction_finish_header));
    actionButton = ((KudoButton) hasViews.internalFindViewById(R.id.instruction_action_button));
    // The button and icon get click handlers only if the layout contains them.
    if (actionButton != null) {
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          StoreInstructionActivity_.this.onActionClicked();
        }
      });
    }
    if (iconView != null) {
      iconView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          StoreInstructionActivity_.this.onCloseRequested();
        }
      });
    }
    startPresenter();
  }

  /**
   * A missing key leaves its field as it was: 0 (INTRODUCTION) for state, false for isUpdate and
   * null for the parcel. loadOnboardingData then unwraps the parcel only if one is present.
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("state")) {
        state = extras_.getInt("state");
      }
      if (extras_.containsKey("isUpdate")) {
        isUpdate = extras_.getBoolean("isUpdate");
      }
      if (extras_.containsKey("wrapOnboardingData")) {
        onboardingParcel = extras_.getParcelable("wrapOnboardingData");
      }
    }
    loadOnboardingData();
  }

  @Override
  public void setIntent(Intent intent) {
    super.setIntent(intent);
    readIntentExtras();
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Saved so that onCreate can restore it when the activity is recreated.
    savedInstanceState.putBoolean("isUpdate", isUpdate);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Camera results go to their handler by request code. Any other request code is ignored after
    // super.
    switch (requestCode) {
      case REQUEST_KTP_CAMERA:
        onKtpCaptured(resultCode);
        break;
      case REQUEST_FACE_CAMERA:
        onFaceCaptured(resultCode);
        break;
      default:
        break;
    }
  }

  public static final class IntentBuilder
      extends ActivityIntentBuilder<StoreInstructionActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, StoreInstructionActivity_.class);
    }

    /**
     * A fragment, if set, receives the result. Otherwise an Activity context starts for a result,
     * and any other context starts without one, so no result is delivered.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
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

    /**
     * Takes a Step code. For example, withState(3) opens the screen at DATA_STORE.
     */
    public StoreInstructionActivity_.IntentBuilder withState(int state) {
      return ((StoreInstructionActivity_.IntentBuilder) super.extra("state", state));
    }

    /**
     * Can only set the flag to true. Leaving this call out means isUpdate stays false.
     */
    public StoreInstructionActivity_.IntentBuilder withUpdate() {
      return ((StoreInstructionActivity_.IntentBuilder) super.extra("isUpdate", true));
    }

    /**
     * The key must match readIntentExtras. The value is unwrapped with Parcels, so it should be
     * the result of Parcels.wrap on an OnboardingData.
     */
    public StoreInstructionActivity_.IntentBuilder withOnboardingData(Parcelable wrapOnboardingData) {
      return ((StoreInstructionActivity_.IntentBuilder) super.extra("wrapOnboardingData", wrapOnboardingData));
    }

  }

}
