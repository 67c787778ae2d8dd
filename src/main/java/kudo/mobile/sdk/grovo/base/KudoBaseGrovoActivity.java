/*
 * Activity base that adds an up button to the action bar and runs subclass initViews then initData
 * once the view model and binding are ready. It also offers toast, snackbar, alert and
 * loading-dialog helpers. A paused flag is raised in onSaveInstanceState and onStop and cleared in
 * onResumeFragments. While it is raised, the alert and loading helpers do nothing, since fragment
 * transactions after state is saved can throw. Only one loading dialog is looked up at a time, by
 * its fragment tag.
 */
package kudo.mobile.sdk.grovo.base;

import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import kudo.mobile.sdk.grovo.R;
import kudo.mobile.sdk.grovo.base.view.BaseViewModel;
import kudo.mobile.sdk.grovo.dialog.LoadingDialogFragment;

public abstract class KudoBaseGrovoActivity<T extends ViewDataBinding, V extends BaseViewModel>
    extends BaseActivity<T, V> {

  /**
   * True from state saving or stopping until fragments resume, and readable through isPaused.
   */
  private boolean paused;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setElevation(0);
      supportActionBar.setHomeButtonEnabled(true);
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    // These run after super.onCreate, so getBinding and getViewModel are already set when they are
    // called.
    initViews();
    initData();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow acts like the back button. Other items return false so other handlers can
      // take them.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return false;
    }
  }

  protected abstract void initViews();

  protected abstract void initData();

  public final void setActionBarTitle(String title) {
    if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
  }

  public final void showToast(String text) {
    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
  }

  public static void showSnackbar(View container, String message) {
    Snackbar.make(container, message, Snackbar.LENGTH_LONG).show();
  }

  public void showAlertDialog(String title, String message) {
    if (!paused) {
      new AlertDialog.Builder(this)
          .setTitle(title)
          .setMessage(message)
          .setPositiveButton(getString(R.string.ok), KudoBaseGrovoActivity::dismissDialog)
          .show();
    }
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  public final boolean isPaused() {
    return paused;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    paused = true;
    super.onSaveInstanceState(outState);
  }

  /**
   * Reuses an existing dialog tagged loading and only swaps its message, instead of adding a
   * second one.
   */
  public final synchronized void showLoading(CharSequence message) {
    if (paused) return;

    LoadingDialogFragment existingLoadingDialog =
        (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
    if (existingLoadingDialog == null) {
      LoadingDialogFragment.newInstance(message).show(getSupportFragmentManager(), "loading");
    } else {
      existingLoadingDialog.updateMessage(message);
    }
  }

  public final void hideLoading() {
    if (paused) return;

    LoadingDialogFragment newLoadingDialog =
        (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
    // Dismisses while allowing state loss, so the dismissal does not throw if state was saved
    // already.
    if (newLoadingDialog != null) newLoadingDialog.dismissAllowingStateLoss();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    paused = true;
    super.onStop();
  }

  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();
    // Cleared only here, after fragments resume, when showing dialogs works again.
    paused = false;
  }
}
