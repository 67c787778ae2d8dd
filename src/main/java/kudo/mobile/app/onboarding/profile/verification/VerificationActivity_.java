/*
 * Concrete verification screen. It creates the preference objects, reads intent extras and saved
 * state, then sets the layout, whose change notification finds the form views and starts the
 * presenter. Response, status and start flag survive recreation through the saved-state bundle.
 * Activity results are routed by request code. Dialog and error calls that arrive off the main
 * thread are posted onto it. A nested intent builder starts the screen with step and
 * verification-parcel extras.
 */
package kudo.mobile.app.onboarding.profile.verification;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.verification.VerificationResponse;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerificationActivity_ extends VerificationActivity implements HasViews, OnViewChangedListener {

  /**
   * Holds the view-lookup listeners for this activity; onViewChanged fires through it after every
   * setContentView.
   */
  private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // This notifier is made current while the activity registers itself, then the previous one is
    // restored, so the registration lands on this instance alone.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHolder);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    settings = new AppPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    // Extras are read before super.onCreate and the layout, so step codes and verificationData
    // exist before initPresenter runs.
    loadExtras();
    // On recreation, the saved response, status and flag replace their defaults before the
    // presenter starts, so it sees the values from before.
    if (savedInstanceState != null) {
      response = ((VerificationResponse) org.parceler.Parcels.unwrap(savedInstanceState.getParcelable("response")));
      status = savedInstanceState.getInt("status");
      startVerification = savedInstanceState.getBoolean("startVerification");
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Setting the layout last fires onViewChanged, which finds the form container and calls
    // initPresenter after every field above is filled.
    setContentView(R.layout.activity_verification);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Each setContentView overload notifies listeners after the view is set, so view lookups run
   * against the new layout.
   */
  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewHolder.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHolder.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewHolder.notifyViewChanged(this);
  }

  public static VerificationActivity_.IntentBuilder_ createIntentBuilder(Context context) {
    return new VerificationActivity_.IntentBuilder_(context);
  }

  public static VerificationActivity_.IntentBuilder_ intent(Context context) {
    return createIntentBuilder(context);
  }

  /**
   * form must be found before initPresenter, because the show methods replace fragments into form
   * by its id.
   */
  @Override
  public final void onViewChanged(HasViews hasViews) {
    formRoot = hasViews.internalFindViewById(R.id.store_form_root);
    form = hasViews.internalFindViewById(R.id.store_form);
    initPresenter();
  }

  /**
   * Only keys present in the extras overwrite fields; missing ones keep their current values,
   * which are 0 or null on first launch. verificationData is rebuilt on every call.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("parent")) {
        parent = extras_.getInt("parent");
      }
      if (extras_.containsKey("identity")) {
        identity = extras_.getInt("identity");
      }
      if (extras_.containsKey("store")) {
        store = extras_.getInt("store");
      }
      if (extras_.containsKey("verificationInfo")) {
        verificationInfo = extras_.getParcelable("verificationInfo");
      }
    }
    loadVerificationData();
  }

  /**
   * A new intent reloads the extras, so verificationData is rebuilt from the new intent's parcel
   * when it carries one.
   */
  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras();
  }

  /**
   * Saves only response, status and start flag; step codes and verificationData are restored from
   * the intent extras on recreation.
   */
  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putParcelable("response", org.parceler.Parcels.wrap(response));
    savedInstanceState.putInt("status", status);
    savedInstanceState.putBoolean("startVerification", startVerification);
  }

  /**
   * Code 20 is the instruction-screen request and gets the cart refresh plus
   * handleInstructionResult. Code 10 goes to handleDialogResult. Any other code is ignored here.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 20:
        refreshCartOnCode(resultCode);
        handleInstructionResult(resultCode, data);
        break;
      case 10:
        handleDialogResult(resultCode);
        break;
    }
  }

  /**
   * Runs the dialog at once on the main thread. From any other thread it is posted with zero
   * delay, so the call returns before the dialog appears.
   */
  @Override
  public final void showFragmentDialog(final boolean cancellable, final CharSequence title,
      final CharSequence message, final CharSequence negativeLabel, final String tag,
      final DialogInterface.OnClickListener clickListener, final boolean finishOnDismiss) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancellable, title, message, negativeLabel, tag, clickListener, finishOnDismiss);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() { @Override public void run() {
      VerificationActivity_.super.showFragmentDialog(cancellable, title, message, negativeLabel, tag, clickListener, finishOnDismiss);
    }
  }, 0L);
  }

  /**
   * Uses the same main-thread handoff as showFragmentDialog, with the extra negativeIsFront flag
   * passed through.
   */
  @Override
  public final void showFragmentDialogWithFlags(final boolean cancellable,
      final CharSequence title, final CharSequence message, final CharSequence negativeLabel,
      final String tag, final DialogInterface.OnClickListener clickListener,
      final boolean finishOnDismiss, final boolean negativeIsFront) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancellable, title, message, negativeLabel, tag, clickListener, finishOnDismiss, negativeIsFront);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() { @Override public void run() {
      VerificationActivity_.super.showFragmentDialogWithFlags(cancellable, title, message, negativeLabel, tag, clickListener, finishOnDismiss, negativeIsFront);
    }
  }, 0L);
  }

  /**
   * Uses the same main-thread handoff; the items list is used when the posted task runs, not when
   * the call is made.
   */
  @Override
  public final void showListDialog(final String title, final List<String> items,
      final CharSequence negativeLabel, final DialogInterface.OnClickListener clickListener,
      final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, negativeLabel, clickListener, tag);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() { @Override public void run() {
      VerificationActivity_.super.showListDialog(title, items, negativeLabel, clickListener, tag);
    }
  }, 0L);
  }

  /**
   * Uses the same main-thread handoff, passing both click listeners unchanged.
   */
  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence negativeLabel, final CharSequence positiveLabel, final String tag,
      final DialogInterface.OnClickListener negativeClickListener,
      final DialogInterface.OnClickListener positiveClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, negativeLabel, positiveLabel, tag, negativeClickListener, positiveClickListener);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() { @Override public void run() {
      VerificationActivity_.super.showChoiceDialog(title, message, negativeLabel, positiveLabel, tag, negativeClickListener, positiveClickListener);
    }
  }, 0L);
  }

  /**
   * Lets an error raised from a background thread reach the base error display on the main thread.
   */
  @Override
  public final void showError(final String message, final int cartTotalItems) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, cartTotalItems);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() { @Override public void run() {
      VerificationActivity_.super.showError(message, cartTotalItems);
    }
  }, 0L);
  }

  /**
   * Builds the launch intent for this screen with typed extras.
   */
  public static final class IntentBuilder_
      extends ActivityIntentBuilder<VerificationActivity_.IntentBuilder_> {


    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, VerificationActivity_.class);
    }

    /**
     * With fragment_ set, the result goes to that fragment. An Activity context starts for a
     * result with any launch options. Any other context gets a plain start, so no result comes
     * back.
     */
    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * loadExtras reads the "parent" extra back as the step code, so 2 maps to STORE.
     */
    public final VerificationActivity_.IntentBuilder_ setParent(int parent) {
      return super.extra("parent", parent);
    }

    /**
     * Stored as "verificationInfo" and unwrapped into verificationData by loadVerificationData.
     */
    public final VerificationActivity_.IntentBuilder_ setVerificationInfo(Parcelable verificationInfo) {
      return super.extra("verificationInfo", verificationInfo);
    }

  }

}
