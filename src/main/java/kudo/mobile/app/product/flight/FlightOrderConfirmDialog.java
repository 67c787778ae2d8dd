/*
 * Shows an order confirmation alert listing passengers in up to three sections (adults, children
 * and infants) under an HTML-formatted information line built from info. newInstance stores the
 * text and lists directly in fields, and onCreateDialog reads them while building the dialog. A
 * tap on the positive button calls onConfirm on listener if one is set, and the negative button
 * only closes the dialog. Nothing in this class assigns listener, so the caller must set it after
 * newInstance for a confirm tap to reach anything.
 */
package kudo.mobile.app.product.flight;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.flight.FlightPassengerOrder;
import kudo.mobile.app.ui.KudoTextView;

public final class FlightOrderConfirmDialog extends AppCompatDialogFragment {

  /**
   * While this is null, a positive tap closes the dialog without notifying anyone.
   */
  OrderConfirmListener listener;

  /**
   * Any of these lists may be null or empty; that section is then not made visible and gets no
   * rows.
   */
  List<FlightPassengerOrder> adultOrders, infantOrders, childOrders;

  String info;

  public static FlightOrderConfirmDialog newInstance(String info,
                                                     List<FlightPassengerOrder> adultOrders, List<FlightPassengerOrder> childOrders,
                                                     List<FlightPassengerOrder> infantOrders) {
    FlightOrderConfirmDialog fragment = new FlightOrderConfirmDialog();
    fragment.adultOrders = adultOrders;
    fragment.childOrders = childOrders;
    fragment.infantOrders = infantOrders;
    fragment.info = info;
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    AlertDialog.Builder stellarDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppTheme_Kudo_Dialog_Alert_Confirmation);
    stellarDialogBuilder.setTitle(getString(R.string.title_confirmation_order));

    View dialogView = LayoutInflater.from(getContext()).
        inflate(R.layout.dialog_confirm_order_ticket_flight, null, false);

    KudoTextView confirm_tv_information = (KudoTextView) dialogView.findViewById(R.id.confirm_tv_information_order);
    LinearLayout confirm_ll_adult = (LinearLayout) dialogView.findViewById(R.id.confirm_ll_passenger_adult);
    LinearLayout confirm_ll_child = (LinearLayout) dialogView.findViewById(R.id.confirm_ll_passenger_child);
    LinearLayout confirm_ll_infant = (LinearLayout) dialogView.findViewById(R.id.confirm_ll_passenger_infant);

    // info fills the format placeholder of the string resource, and the combined text is then
    // parsed as HTML, so tags in either part become styling.
    confirm_tv_information.setText(Html.fromHtml(String.format(getString(R.string.msg_information_confirm_order_flight), info)));

    View itemDivResult;
    KudoTextView item_tv_order_name, item_tv_order_number;
    // Numbering runs per section: count starts at 0 for adults and is reset to 0 for children and
    // infants, so each list starts at "1.".
    int count = 0;
    if (adultOrders != null && !adultOrders.isEmpty()) {
      confirm_ll_adult.setVisibility(View.VISIBLE);
      for (int i = 0; i < adultOrders.size(); i++) {
        FlightPassengerOrder flightPassengerOrder = adultOrders.get(i);
        // Inflated with the section as parent but not attached, so the row gets layout params
        // suited to a LinearLayout; addView attaches it below.
        itemDivResult = LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_order_flight, confirm_ll_adult, false);
        item_tv_order_number = (KudoTextView) itemDivResult.findViewById(R.id.item_tv_order_number);
        // The pre-increment numbers the rows from 1, so two adults show "1." and "2.".
        item_tv_order_number.setText(++count + ".");
        item_tv_order_name = (KudoTextView) itemDivResult.findViewById(R.id.item_tv_order_name);
        // Adult rows show the title, a space and the name; child and infant rows below show the
        // name alone.
        item_tv_order_name.setText(flightPassengerOrder.getTitle() + " " + flightPassengerOrder.getName());

        confirm_ll_adult.addView(itemDivResult);
      }
    }
    if (childOrders != null && !childOrders.isEmpty()) {
      confirm_ll_child.setVisibility(View.VISIBLE);
      count = 0;
      for (int i = 0; i < childOrders.size(); i++) {
        FlightPassengerOrder flightPassengerOrder = childOrders.get(i);
        itemDivResult = LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_order_flight, confirm_ll_child, false);

        item_tv_order_number = (KudoTextView) itemDivResult.findViewById(R.id.item_tv_order_number);
        item_tv_order_number.setText(++count + ".");
        item_tv_order_name = (KudoTextView) itemDivResult.findViewById(R.id.item_tv_order_name);
        // Children and infants show getName only, with no title in front.
        item_tv_order_name.setText(flightPassengerOrder.getName());
        confirm_ll_child.addView(itemDivResult);
      }
    }

    if (infantOrders != null && !infantOrders.isEmpty()) {
      confirm_ll_infant.setVisibility(View.VISIBLE);
      count = 0;
      for (int i = 0; i < infantOrders.size(); i++) {
        FlightPassengerOrder flightPassengerOrder = infantOrders.get(i);
        itemDivResult = LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_order_flight, confirm_ll_infant, false);

        item_tv_order_number = (KudoTextView) itemDivResult.findViewById(R.id.item_tv_order_number);
        item_tv_order_number.setText(++count + ".");
        item_tv_order_name = (KudoTextView) itemDivResult.findViewById(R.id.item_tv_order_name);
        item_tv_order_name.setText(flightPassengerOrder.getName());
        confirm_ll_infant.addView(itemDivResult);
      }
    }

    stellarDialogBuilder.setView(dialogView);

    // The empty handler is still needed for the button to appear, and AlertDialog buttons close
    // the dialog on their own.
    stellarDialogBuilder.setNegativeButton(getString(R.string.change).toUpperCase(), (dialog, which) -> {
      //do nothing
    });

    // Both button labels are upper-cased at run time instead of taken as written in the resources.
    stellarDialogBuilder.setPositiveButton(getString(R.string.text_button_yes_already_correct).toUpperCase(),
        (dialog, which) -> {
          if (listener != null) {
            listener.onConfirm();
          }
        });

    return stellarDialogBuilder.create();
  }

  public interface OrderConfirmListener {
    void onConfirm();
  }
}
