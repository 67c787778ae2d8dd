/*
 * Supplies the injection and view binding LocationActivity relies on. onCreate sets storage, prefs
 * and application, then reads the "userExtra" extra into userTiered before inflating
 * activity_location. Inflation notifies onViewChanged, which binds the views, wires the
 * clear-search and confirm buttons, and finally builds the presenter. The dialog helpers run the
 * parent implementation directly on the main thread and otherwise post it to the UI thread.
 * onActivityResult sends request codes 11 and 12 back into the permission and location-service
 * checks.
 */
package kudo.mobile.app.onboarding.profile.verification.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationActivity_ extends LocationActivity implements HasViews, OnViewChangedListener {

  /**
   * Holds this activity as its view-change listener; setContentView notifies it.
   */
  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // While viewsHelper is the current notifier, the registration below lands on it; the previous
    // notifier is restored after the base onCreate.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewsHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    application = KudoMobileApplication_.cancelNotifications();
    // Extras are read before the base onCreate, so userTiered is set before any view or presenter
    // callback.
    readExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Views are bound, and the presenter created, only after the base onCreate has built
    // permissionHelper.
    setContentView(R.layout.activity_location);
  }

  @Override public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Triggers onViewChanged, which binds views and creates the presenter, after every content
    // change.
    viewsHelper.notifyViewChanged((HasViews) this);
  }

  @Override public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewsHelper.notifyViewChanged((HasViews) this);
  }

  @Override public final void setContentView(View view) {
    super.setContentView(view);
    viewsHelper.notifyViewChanged((HasViews) this);
  }

  @Override public final void onViewChanged(HasViews hasViews) {
    addressView = (KudoTextView) hasViews.internalFindViewById(R.id.location_address);
    progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.location_pb_loading);
    searchBox = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.actionbar_et_search_box);
    checkView = (ImageView) hasViews.internalFindViewById(R.id.location_check);
    View view = hasViews.internalFindViewById(R.id.actionbar_iv_cancel_search_address);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Clears the search text.
          LocationActivity_.this.searchBox.setText("");
        }
      });
    }
    if (checkView != null) {
      checkView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          final LocationActivity activity = LocationActivity_.this;
          // On the positive button, submits the camera center with flag "1" and the shown address;
          // nothing happens before the first camera stop, while latLng is null.
          final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(null,
              activity.getString(R.string.location_confirm_dialog_message), activity.getString(R.string.yakin),
              activity.getString(R.string.recheck));
          dialog.setClickListener(new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
              }
              if (activity.latLng == null) {
                return;
              }
              activity.presenter.submitLocation(activity.latLng.latitude, activity.latLng.longitude, "1",
                  activity.addressView.getText().toString());
            }
          });
          dialog.show(activity.getSupportFragmentManager(), "confirm_location");
        }
      });
    }
    // Called after every view is bound, because presenter callbacks touch them.
    initPresenter();
  }

  private void readExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("userExtra")) {
        userExtra = extras_.getParcelable("userExtra");
      }
    }
    // Runs even without the extra, and setIntent runs it again, so a new intent replaces
    // userTiered.
    parseUserTiered();
  }

  @Override public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 11 comes from the app's settings page and 12 from the location settings; 20 and 10 pass the
    // result code to inherited handlers, and other codes are ignored.
    switch (requestCode) {
      case 11:
        recheckPermission();
        break;
      case 12:
        recheckLocationService();
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      case 10:
        handleDialogResult(resultCode);
        break;
      default:
    }
  }

  @Override public final void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveButtonText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean isClickToDismiss) {
    // On the main thread the dialog is shown at once; otherwise it is posted with zero delay, so
    // the caller returns before it appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, listener, isClickToDismiss);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        LocationActivity_.super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, listener,
            isClickToDismiss);
      }
    }, 0L);
  }

  @Override public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveButtonText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean isClickToDismiss, final boolean keepState) {
    // Same thread rule as showFragmentDialog, with the keepState flag passed through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonText, tag, listener, isClickToDismiss,
          keepState);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        LocationActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonText, tag,
            listener, isClickToDismiss, keepState);
      }
    }, 0L);
  }

  @Override public final void showListDialog(final String title, final List<String> items,
      final CharSequence negativeButtonText, final DialogInterface.OnClickListener listener, final String tag) {
    // Same thread rule: direct call on the main thread, otherwise posted.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, negativeButtonText, listener, tag);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        LocationActivity_.super.showListDialog(title, items, negativeButtonText, listener, tag);
      }
    }, 0L);
  }

  @Override public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence negativeButtonText, final CharSequence positiveButtonText, final String tag,
      final DialogInterface.OnClickListener negativeListener, final DialogInterface.OnClickListener positiveListener) {
    // Same thread rule, passing both button listeners through unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, negativeButtonText, positiveButtonText, tag, negativeListener,
          positiveListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        LocationActivity_.super.showChoiceDialog(title, message, negativeButtonText, positiveButtonText, tag,
            negativeListener, positiveListener);
      }
    }, 0L);
  }

  @Override public final void showError(final String message, final int resultCode) {
    // Same thread rule for the error display with its result code.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, resultCode);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        LocationActivity_.super.showError(message, resultCode);
      }
    }, 0L);
  }
}
