/*
 * Binds the password dialog's views through AndroidAnnotations' OnViewChangedNotifier. onCreate
 * registers this fragment on its own notifier, and onCreateView inflates the change-password
 * layout. onViewCreated then fires the notifier, so onViewChanged looks up the three input layouts
 * and the confirm button. Lookups go through internalFindViewById, which searches the view held
 * between onCreateView and onDestroyView.
 */
package kudo.mobile.app.onboarding;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.listener.AmountTextWatcher;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordDialogFragment_ extends ChangePasswordDialogFragment
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  private View view;

  @Override public final void onCreate(Bundle savedInstanceState) {
    // The static notifier points at this instance's helper only while registering and running
    // super.onCreate, then the previous one is restored. This way the registration lands on this
    // fragment's helper and not on one used by other components.
    OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
  }

  /**
   * Returns null before onCreateView and after onDestroyView, so lookups outside that window find
   * nothing.
   */
  @Override public final <T extends View> T internalFindViewById(int id) {
    if (this.view == null) {
      return null;
    }
    return this.view.findViewById(id);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A view supplied by the superclass takes precedence. The layout is inflated only when that is
    // null, with attachToRoot false because the fragment machinery adds the view itself.
    view = super.onCreateView(inflater, container, savedInstanceState);
    if (view == null) {
      view = inflater.inflate(R.layout.dialog_change_password, container, false);
    }
    return view;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Drops the reference so a destroyed view is no longer searched or kept.
    view = null;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has stored the view, which is what lets onViewChanged find the
    // layouts.
    injectionHelper.notifyViewChanged(this);
  }

  @Override public final void onViewChanged(HasViews interceptor) {
    this.oldPasswordLayout = ((TextInputLayout) interceptor.internalFindViewById(R.id.change_password_til_old_password_input));
    this.newPasswordLayout = ((TextInputLayout) interceptor.internalFindViewById(R.id.change_password_til_new_password_input));
    this.confirmPasswordLayout = ((TextInputLayout) interceptor.internalFindViewById(R.id.change_password_til_new_password_input_confirmation));
    View view_change_password_bt_confirm = interceptor.internalFindViewById(R.id.change_password_bt_confirm);
    // The button is optional; without it, submit() is never reached from the UI.
    if (view_change_password_bt_confirm != null) {
      view_change_password_bt_confirm.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          submit();
        }
      });
    }
    // Removes the dialog title when a window exists.
    Window window = getDialog().getWindow();
    if (window != null) {
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }
    // Each edit field gets an AmountTextWatcher tied to its own layout, and the visibility toggle
    // is enabled so typed passwords can be revealed.
    oldPasswordLayout.getEditText().addTextChangedListener(new AmountTextWatcher(oldPasswordLayout));
    newPasswordLayout.getEditText().addTextChangedListener(new AmountTextWatcher(newPasswordLayout));
    confirmPasswordLayout.getEditText().addTextChangedListener(new AmountTextWatcher(confirmPasswordLayout));
    oldPasswordLayout.setPasswordVisibilityToggleEnabled(true);
    newPasswordLayout.setPasswordVisibilityToggleEnabled(true);
    confirmPasswordLayout.setPasswordVisibilityToggleEnabled(true);
  }
}
