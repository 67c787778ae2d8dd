/*
 * Holds the views, the chosen sort and the callback for a ticket sort dialog with seven radio
 * options plus confirm and reset buttons. setSortBy and setOnSortSelectedListener store the sort
 * and the callback in the fragment's fields.
 */
package kudo.mobile.app.product;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.entity.ticket.TicketSortBy;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public class TicketSortDialog extends BackKeyDialogFragment {

  /**
   * Callback that receives the chosen TicketSortBy.
   */
  public interface OnSortSelectedListener {
    void onSortSelected(TicketSortBy sort);
  }

  public final void setSortBy(final TicketSortBy sortBy) {
    this.sortBy = sortBy;
  }

  KudoTextView title;
  ImageView icon;
  RadioGroup sortGroup;
  RadioButton rbSortOption1;
  RadioButton rbSortOption2;
  RadioButton rbSortOption3;
  RadioButton rbSortOption4;
  RadioButton rbSortOption5;
  RadioButton rbSortOption6;
  RadioButton rbSortOption7;

  KudoButton btnConfirm;
  KudoButton btnReset;

  TicketSortBy sortBy;

  OnSortSelectedListener listener;

  boolean dirty;

  boolean isTabTicket;

  public final void setOnSortSelectedListener(
      OnSortSelectedListener listener) {
    this.listener = listener;
  }
}
