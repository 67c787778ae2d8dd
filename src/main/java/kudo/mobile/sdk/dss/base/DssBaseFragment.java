/*
 * Gives the SDK's fragments a progress dialog hosted in the child fragment manager and a snackbar
 * on the activity's content view. The dialog is shown or hidden only while isSafeToShowDialog
 * holds. A hide that arrives at any other time sets pendingHideLoading, and onResume replays it. A
 * show that arrives at such a time is dropped, not deferred.
 */
package kudo.mobile.sdk.dss.base;

import android.databinding.ViewDataBinding;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import kudo.mobile.base.BaseFragment;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.ui.ProgressDialogFragment;

/**
 * Base fragment
 *
 * @param <T> binding
 * @param <V> viewModel
 */
public abstract class DssBaseFragment<T extends ViewDataBinding, V extends BaseViewModel>
    extends BaseFragment<T, V> {

  /**
   * The dialog is added and found under this tag, which is the simple name of the dialog class.
   */
  protected static final String TAG = ProgressDialogFragment.class.getSimpleName();

  /**
   * Set when a hide was requested while it was not safe, so it runs again on resume.
   */
  private boolean pendingHideLoading;

  /**
   * A non-empty label adds a button, and with no listener that button only dismisses the snackbar.
   */
  private static void displaySnackbar(final View view, final String msg, final int length,
                                      int maxLine, final String actionLabel,
                                      final View.OnClickListener listener) {
    final Snackbar snackbar = Snackbar.make(view, msg, length);
    if (!TextUtils.isEmpty(actionLabel)) {
      if (listener != null) {
        snackbar.setAction(actionLabel, listener);
      } else {
        snackbar.setAction(actionLabel, v -> dismissSnackbar(snackbar, v));
      }
    }
    snackbar.show();
  }

  private static void dismissSnackbar(final Snackbar snackbar, final View view) {
    snackbar.dismiss();
  }

  /**
   * Static, so it needs only a view and not an attached fragment.
   */
  public static void showSnackbar(final View view, final String message, final String label,
      final View.OnClickListener listener, int duration) {
    displaySnackbar(view, message, duration, -1, label, listener);
  }

  private boolean isSafeToShowDialog() {
    // Every condition must hold: the fragment is attached to an activity, is not being removed or
    // detached, has a view and is resumed. This keeps child fragment transactions inside the
    // resumed state.
    return !isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null
        && isResumed();
  }

  protected final void showLoading(final String message) {
    if (!isSafeToShowDialog()) {
      return;
    }
    // A new show cancels any hide still waiting for onResume, so a later resume does not dismiss
    // this dialog.
    pendingHideLoading = false;
    ProgressDialogFragment progressBar = (ProgressDialogFragment) getChildFragmentManager()
        .findFragmentByTag(TAG);
    if (progressBar == null) {
      progressBar = ProgressDialogFragment.newInstance(message);
      progressBar.show(getChildFragmentManager(), TAG);
    } else {
      // An existing dialog keeps its place and only gets the new message.
      progressBar.showMessage(message);
    }
  }

  /**
   * Deferred until the next resume when not safe to show a dialog.
   */
  protected final void hideLoading() {
    // Example: hideLoading called after onPause records the request here, and the next onResume
    // calls it again so the dismiss runs.
    if (!isSafeToShowDialog()) {
      pendingHideLoading = true;
      return;
    }
    pendingHideLoading = false;

    final ProgressDialogFragment progressBar = (ProgressDialogFragment) getChildFragmentManager()
        .findFragmentByTag(TAG);
    // isAdded skips a dialog that was found but is no longer attached.
    if (progressBar != null && progressBar.isAdded()) {
      progressBar.dismiss();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Replays a hide that arrived while it was not safe to dismiss.
    if (pendingHideLoading) {
      hideLoading();
    }
  }

  public final void showMessage(final String text) {
    // getActivity() is not checked for null, so this must be called while the fragment is
    // attached.
    final View layout = getActivity().findViewById(android.R.id.content);
    if (layout != null) {
      showSnackbar(layout, text, null, null, Snackbar.LENGTH_LONG);
    }
  }
}
