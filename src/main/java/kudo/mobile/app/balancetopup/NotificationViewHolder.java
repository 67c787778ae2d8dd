/*
 * Holder for the header row that BankAdapter places at position 0. It looks up the notification
 * container and the two notification text views once, when the row view is created, so the lookups
 * are not repeated on every bind.
 */
package kudo.mobile.app.balancetopup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;

final class NotificationViewHolder extends RecyclerView.ViewHolder {

  private final LinearLayout notificationLayout;
  private final KudoTextView notification1Text;
  private final KudoTextView notification2Text;

  NotificationViewHolder(View view) {
    super(view);
    notificationLayout = (LinearLayout) view.findViewById(R.id.balance_topup_notification_fl);
    notification1Text = (KudoTextView) view.findViewById(R.id.balance_topup_notification1_tv);
    notification2Text = (KudoTextView) view.findViewById(R.id.balance_topup_notification2_tv);
  }

}
