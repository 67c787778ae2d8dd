/*
 * Base for a bottom-sheet filter dialog. Subclasses build and highlight the options and read the
 * user's choice, while this class keeps the chosen index and reports it to an OnFilterListener on
 * submit.
 */
package kudo.mobile.app.transactions;

import android.widget.RadioGroup;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;

public abstract class FilterBottomSheet extends BackKeyDialogFragment {

  protected RadioGroup filterGroup;

  OnFilterListener filterListener;

  protected int selectedFilter = 0;

  public final void refreshSelection() {
    setupOptions();
    highlightOption(selectedFilter);
  }

  public final void setSelectedFilter(int filter) {
    this.selectedFilter = filter;
  }

  protected final void submitFilter() {
    if (filterListener != null) {
      // Without a listener the selection is not read and the sheet just closes.
      readSelection();
      filterListener.onFilter(selectedFilter);
    }
    dismiss();
  }

  @Override public void dismiss() {
    if (isVisible()) {
      super.dismiss();
    }
  }

  protected abstract void highlightOption(int option);

  protected abstract void setupOptions();

  protected abstract void readSelection();

  public interface OnFilterListener {
    void onFilter(int option);
  }
}
