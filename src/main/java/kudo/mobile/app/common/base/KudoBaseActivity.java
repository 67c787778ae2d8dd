/*
 * Gives activities shared helpers for snackbars, dialogs, the loading indicator and the action
 * bar, plus a guest check that goes through the event bus. The stateSaved flag is set in
 * onSaveInstanceState, onStop and onPause and cleared in onResumeFragments. showConfirmDialog
 * reads it through isStateSaved and skips the dialog once state is saved. The activity registers
 * with the default EventBus in onResume and unregisters in onPause, so onEvent receives
 * RetryCounter events, such as the one isGuest posts, only while resumed. showInfoDialog,
 * showInfoDialogWithListener and showAlertDialog each pass straight down to showConfirmDialog.
 */
package kudo.mobile.app.common.base;

import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import javax.inject.Provider;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.activity.RetryCounter;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.base.BaseActivity;
import kudo.mobile.base.BaseViewModel;

/**
 * Base activity with common snackbar, dialog, loading and action bar helpers.
 */
public abstract class KudoBaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
    extends BaseActivity<T, V> implements ActivityHost {

  /**
   * Fragment tag under which showLoading adds the loading dialog and under which both showLoading
   * and hideLoading look it up; all three uses must agree.
   */
  private static final String LOADING_DIALOG_TAG = "loading";
  /**
   * Assigned by KudoBaseActivityMembersInjector; onEvent uses it to open screens with this
   * activity as the source.
   */
  protected Navigator navigator;
  /**
   * True from saving state, stopping or pausing until the next onResumeFragments; fragment
   * transactions committed in that window throw IllegalStateException.
   */
  protected boolean stateSaved;

  /**
   * Package-private so the members injector can assign it; isGuest calls get() on each check
   * rather than keeping a role.
   */
  Provider<UserRole> userTypeProvider;

  @Override protected void onSaveInstanceState(Bundle outState) {
    stateSaved = true;
    super.onSaveInstanceState(outState);
  }

  @Override protected void onStop() {
    stateSaved = true;
    super.onStop();
  }

  @Override protected void onResumeFragments() {
    // Fragments are resumed again at this point, so committing fragment transactions is allowed
    // from here on.
    stateSaved = false;
    super.onResumeFragments();
  }

  private void showSnackbar(View targetView, String message, int length, int color,
      String label, View.OnClickListener actionListener) {
    Snackbar snackbar = Snackbar.make(targetView, message, length);

    // A null or empty label means no action button at all, even when an actionListener is given.
    if (!TextUtils.isEmpty(label)) {
      if (actionListener != null) {
        snackbar.setAction(label, actionListener);
      }

      // With a label but no listener, the button's action becomes dismissing this snackbar, so the
      // label is never shown with nothing behind it.
      if (actionListener == null) {
        actionListener = new View.OnClickListener() {
          @Override public void onClick(View view) {
            snackbar.dismiss();
          }
        };
        snackbar.setAction(label, actionListener);
      }
    }

    snackbar.show();
  }

  /**
   * Shows a snackbar message on the content view.
   * @param message message content
   */
  public final void showSnackbarMessage(String message) {
    View content = findViewById(android.R.id.content);
    if (content != null) {
      // Duration 0 equals Snackbar.LENGTH_LONG; if no content view is found, the message is
      // dropped without error.
      showSnackbarWithDuration(content, message, null, null, 0);
    }
  }

  /**
   * Show Snackbar with action.
   */
  public final void showSnackbarWithAction(View targetView, String message, String actionLabel,
      View.OnClickListener action) {
    showSnackbarWithDuration(targetView, message, actionLabel, action, 0);
  }

  /**
   * Show Snackbar with custom duration.
   */
  public final void showSnackbarWithDuration(View targetView, String message, String actionLabel,
      View.OnClickListener action, int duration) {
    int colorId = -1;
    showSnackbar(targetView, message, duration, colorId, actionLabel, action);
  }

  protected final void showErrorMessage(Integer errorCode) {
    String errorMessage = getString(CommonResources.ErrorStrings.genericError);

    // Codes other than 1 and 7 keep the generic message, while a null errorCode throws
    // NullPointerException when unboxed for the switch.
    switch (errorCode) {
      case 1:
        errorMessage = getString(CommonResources.ErrorStrings.errorCodeOne);
        break;
      case 7:
        errorMessage = getString(CommonResources.ErrorStrings.errorCodeSeven);
        break;
    }

    showSnackbarMessage(errorMessage);
  }

  public final boolean isGuest() {
    UserRole userType = userTypeProvider.get();
    if (userType == UserRole.GUEST) {
      // Posts RetryCounter(10) to the default bus; this activity's onEvent gets it only while it
      // is registered, that is, while resumed.
      EventBus.getDefault().post(new RetryCounter(10));
      return true;
    } else {
      return false;
    }
  }

  public void onEvent(RetryCounter retryCounter) {
    // Count 1 opens the tabbed screen and count 2 calls openIntTarget, each passing the counter's
    // limit; any other count does nothing.
    if (retryCounter.getCount()==1) {
      navigator.openTabbed(this, false, retryCounter.getLimit());
    } else if (retryCounter.getCount()==2) {
      navigator.openIntTarget(this, retryCounter.getLimit());
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // EventBus throws if the same subscriber registers twice, so the current registration is
    // checked first.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override protected void onPause() {
    // Set before unregistering, so any dialog requested from here on is skipped by
    // showConfirmDialog.
    stateSaved = true;
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onPause();
  }

  public final void setupActionBar(String title, boolean showCustomView, boolean isHomeAsUp) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {

      if (showCustomView) {
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(CommonResources.LayoutId.actionBarCustomView, null);
        // The cast relies on the inflated layout holding a TextView with id actionBarTitle; if it
        // is missing, tvTitle is null and setText throws.
        TextView tvTitle = (TextView) v.findViewById(CommonResources.ViewId.actionBarTitle);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(v, params);
        actionBar.setDisplayShowCustomEnabled(true);

        tvTitle.setText(title);
        tvTitle.requestFocus();
        tvTitle.setSelected(true);
      } else {
        actionBar.setTitle(title);
      }

      // Passing false leaves the current home-as-up setting as it was rather than turning it off.
      if (isHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }
  }

  /**
   * Show the information dialog.
   *
   * @param title dialog title.
   *
   * @param message dialog message.
   *
   * @param btnText label dialog positive button.
   *
   * @param dialogTag tag for the shown {@code DialogFragment}.
   */
  public final void showInfoDialog(CharSequence title, CharSequence message, CharSequence btnText,
      String dialogTag) {
    showInfoDialogWithListener(title, message, btnText, dialogTag, null);
  }

  /**
   * Show information dialog but with callback event.
   *
   * @see #showInfoDialog(CharSequence, CharSequence, CharSequence, String)
   */
  public final void showInfoDialogWithListener(CharSequence title,
      CharSequence message, CharSequence btnText, String dialogTag,
      DialogInterface.OnClickListener clickListener) {
    showAlertDialog(title, message, btnText, dialogTag, clickListener);
  }

  /**
   * Show information dialog but with callback event.
   *
   * @see #showInfoDialog(CharSequence, CharSequence, CharSequence, String)
   */
  public final void showAlertDialog(CharSequence title, CharSequence message,
      CharSequence btnText, String dialogTag,
      DialogInterface.OnClickListener clickListener) {
    showConfirmDialog(title, message, btnText, dialogTag, clickListener);
  }

  /**
   * Show information dialog but with callback event.
   *
   * @see #showInfoDialog(CharSequence, CharSequence, CharSequence, String)
   */
  public final void showConfirmDialog(CharSequence title, CharSequence message,
      CharSequence btnText, String dialogTag,
      DialogInterface.OnClickListener clickListener) {
    // After state is saved the dialog is dropped rather than shown, so its clickListener never
    // fires.
    if (isStateSaved()) {
      return;
    }
    CustomAlertDialogFragment.newInstanceWithImage(true, title, message, btnText,
        clickListener, false).show(getSupportFragmentManager(), dialogTag);
  }

  /**
   * Show information dialog but with callback event.
   *
   * @see #showInfoDialog(CharSequence, CharSequence, CharSequence, String)
   */
  public final void showDialogNotCancelable(CharSequence title, CharSequence message,
      CharSequence btnText, String dialogTag, DialogInterface.OnClickListener clickListener) {
    // Unlike showConfirmDialog, this shows the dialog without checking isStateSaved first.
    CustomAlertDialogFragment.newInstanceFull(true, title, message, btnText,
        clickListener, false, false).show(getSupportFragmentManager(), dialogTag);
  }

  /**
   * Dismiss framework dialog.
   *
   * @param dialog object to dismiss. If argument is {@code null}, nothing happens.
   */
  public static void dismissDialog(DialogInterface dialog) {
    if (dialog == null) {
      return;
    }
    dialog.dismiss();
  }

  /**
   * Display a loading dialog.
   * @param message Descriptive text of the progress.
   * @see #hideLoading()
   */
  public final synchronized void showLoading(CharSequence message) {
    // Looks up by LOADING_DIALOG_TAG, the same tag hideLoading searches, so the update path and
    // the hide path find the dialog this method added.
    LoadingDialogFragment loadingDialog = (LoadingDialogFragment)
        getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
    if (loadingDialog == null) {
      LoadingDialogFragment.newInstance(message).show(
          getSupportFragmentManager(), LOADING_DIALOG_TAG);
    } else { // The loading dialog is already shown, only its message is updated.
      loadingDialog.updateMessage(message);
    }
  }

  /**
   * Hide loading dialog.
   * @see #showLoading(CharSequence)
   */
  public final void hideLoading() {
    LoadingDialogFragment loadingDialog = (LoadingDialogFragment)
        getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
    if (loadingDialog != null) {
      // Allowing state loss lets the dialog be hidden even after onSaveInstanceState, when a plain
      // dismiss would commit a transaction and throw.
      loadingDialog.dismissAllowingStateLoss();
    }
  }

  /**
   * Shows a {@link SimpleDialog} with the given tag and returns it.
   */
  public final SimpleDialog showTimedDialog (CharSequence title, CharSequence message,
      CharSequence text,
      CharSequence button, int time, String tag) {
    // Shown regardless of stateSaved; returning the instance lets the caller act on that dialog
    // later.
    SimpleDialog timedDialog = SimpleDialog.newInstance(title, message, text, button, time);
    timedDialog.show(getSupportFragmentManager(), tag);
    return timedDialog;
  }

  @Override public boolean isStateSaved() {
    return stateSaved;
  }

  public final void showMessage(String message) {
    showSnackbarMessage(message);
  }
}
