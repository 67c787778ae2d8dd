/*
 * Dialog that lets the user pick a commission status filter with three radio buttons. setStatus
 * stores a preselected code, setupSelection checks the matching button once the radios are bound,
 * and applyFilter maps the checked button back to a code for the listener.
 */
package kudo.mobile.app.transactions.commissionhistory;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.entity.KudoLeanplumVariables;

public class CommissionHistoryFilterDialog extends BackKeyDialogFragment {

  RadioGroup statusGroup;

  RadioButton allRadio;

  RadioButton successRadio;

  RadioButton pendingRadio;

  int activeStatus;

  /**
   * -1 marks that setStatus was never called, so setupSelection checks the all button.
   */
  private int selectedStatus = -1;

  OnFilterListener listener;

  public final void setupSelection() {
    if (selectedStatus != -1) {
      switch (selectedStatus) {
        case 3:
          successRadio.setChecked(true);
          break;
        case 6:
          pendingRadio.setChecked(true);
          break;
        default:
          allRadio.setChecked(true);
          break;
      }
    } else {
      allRadio.setChecked(true);
    }

    // Removes itself after the first callback, so each setupSelection relabels the pending button
    // at most once, and only when the flag is on and activeStatus is positive and not 3.
    Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
      @Override
      public void variablesChanged() {
        if (KudoLeanplumVariables.sShowPendingNotificationCommissionHistory
            && activeStatus > 0
            && activeStatus != 3) {
          pendingRadio.setText(
              KudoMobileApplication_.cancelNotifications().getString(R.string.pending));
        }
        Leanplum.removeVariablesChangedHandler(this);
      }
    });
  }

  public final void setStatus(int status) {
    this.selectedStatus = status;
  }

  final void applyFilter() {
    // Without a listener nothing is recorded and the dialog stays open; the all button yields 0.
    if (listener != null) {
      if (successRadio.isChecked()) {
        selectedStatus = 3;
      } else if (pendingRadio.isChecked()) {
        selectedStatus = 6;
      } else {
        selectedStatus = 0;
      }

      listener.onFilter(selectedStatus);

      dismiss();
    }
  }

  public interface OnFilterListener {

    void onFilter(int selected);
  }
}
