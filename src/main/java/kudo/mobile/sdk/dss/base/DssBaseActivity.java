/*
 * Gives every activity of the SDK shared helpers on top of the binding and view-model base:
 * snackbars anchored on the window content view, an action bar title with an up button, and one
 * progress dialog fragment found again by its "loading" tag. The public snackbar methods pass
 * through showSnackbarInternal and displaySnackbarOnView to displaySnackbar, which builds and
 * shows the Snackbar. The loading methods share state only through the fragment manager.
 * showLoading and showLoadingWithMessage create the dialog or update the one already there, and
 * hideLoading dismisses whatever the tag finds.
 */
package kudo.mobile.sdk.dss.base;

import android.databinding.ViewDataBinding;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.base.BaseActivity;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.R;
import kudo.mobile.sdk.dss.ui.ProgressDialogFragment;

/**
 * Template for every activity
 *
 * @param <T> Binding
 * @param <V> ViewModel
 */
public abstract class DssBaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
    extends BaseActivity<T, V> {

  /**
   * Builds and shows a snackbar on the given view. It gets an action button only for a non-empty
   * label, and with no listener that button only dismisses the snackbar.
   */
  private static void displaySnackbar(final View view, final String msg, final int length,
                                      int maxLine, String actionLabel,
                                      final View.OnClickListener listener) {
    Snackbar snackbar = Snackbar.make(view, msg, length);
    View sbView = snackbar.getView();
    // -1 means the snackbar keeps its default line limit
    if (maxLine != -1) {
      // The message text view is looked up by the design library's id so that its line count can
      // be limited.
      TextView textView = (TextView) sbView
          .findViewById(android.support.design.R.id.snackbar_text);
      if (maxLine != -1) {
        textView.setMaxLines(maxLine);
      }
    }

    // A null or empty label means no button at all; showMessage relies on this by passing null.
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
   * Long duration; the button, if labelled, only dismisses the snackbar.
   */
  public final void showSnackbar(final String msg, final String labelButton) {
    showSnackbarInternal(msg, labelButton, null, Snackbar.LENGTH_LONG);
  }

  /**
   * Indefinite duration, so the snackbar stays up until something dismisses it, such as the
   * supplied listener's action or the default dismiss button.
   */
  public final void showSnackbarWithAction(final String msg, final String labelButton,
      final View.OnClickListener listener) {
    showSnackbarInternal(msg, labelButton, listener, Snackbar.LENGTH_INDEFINITE);
  }

  private void showSnackbarInternal(final String msg, final String labelButton,
      final View.OnClickListener listener, int duration) {
    // If the content view is not found, the request is dropped and nothing is shown.
    View layout = findViewById(android.R.id.content);
    if (layout != null) {
      displaySnackbarOnView(layout, msg, labelButton, listener, duration, -1);
    }
  }

  private static void displaySnackbarOnView(final View view, final String msg,
      final String actionLabel, final View.OnClickListener listener, int length, int maxLine) {
    // Passes -1 as the line limit, so the text keeps the snackbar's default maximum.
    displaySnackbar(view, msg, length, -1, actionLabel, listener);
  }

  /**
   * Sets the title of the action bar and shows the up button.
   *
   * @param title title to show
   */
  public final void setActionBarTitle(String title) {
    // getSupportActionBar returns null when the theme has no action bar, and then nothing is
    // changed.
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(title);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  public final synchronized void showLoading() {
    // The message is the SDK's dss_loading string.
    showLoadingWithMessage(getString(R.string.dss_loading));
  }

  public final synchronized void showLoadingWithMessage(CharSequence message) {
    // The "loading" tag is shared with hideLoading. When a dialog with that tag is attached, only
    // its message changes; otherwise a new dialog is created and shown.
    ProgressDialogFragment progressBar = (ProgressDialogFragment) getSupportFragmentManager()
        .findFragmentByTag("loading");
    if (progressBar == null) {
      progressBar = ProgressDialogFragment.newInstance(message);
      progressBar.show(getSupportFragmentManager(), "loading");
    } else {
      progressBar.showMessage(message);
    }
  }

  public final void hideLoading() {
    ProgressDialogFragment progressBar = (ProgressDialogFragment) getSupportFragmentManager()
        .findFragmentByTag("loading");
    if (progressBar != null) {
      // dismissAllowingStateLoss still works after the activity's state has been saved, where a
      // plain dismiss would throw.
      progressBar.dismissAllowingStateLoss();
    }
  }

  public final void showMessage(final String text) {
    // A null label gives a long snackbar with no button.
    showSnackbar(text, null);
  }
}
