/*
 * Shows a two-button summary dialog with a title, a subtitle and five label and value rows.
 * newInstance flattens the rows into a string list in the arguments. onCreateDialog then rebuilds
 * every text field from those arguments before filling the views, so the arguments, not the fields
 * set in newInstance, decide what is shown. Each button closes the dialog and then reports
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to the listener when one is set.
 */
package kudo.mobile.app.remittance.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.remittance.RemittanceIds;
import kudo.mobile.app.ui.KudoButton;

public final class SummaryDialogFragment extends AppCompatDialogFragment {

  String title;
  String subtitle;
  List<Pair<String, String>> summaryRows;
  String positiveText;
  String negativeText;
  DialogInterface.OnClickListener listener;

  /**
   * The texts and rows are kept in the arguments, which a dialog recreated after a rotation gets
   * back; the listener is a plain field, so a recreated dialog's buttons only close it.
   */
  public static SummaryDialogFragment newInstance(
      final String title,
      final String subtitle,
      final List<Pair<String, String>> summaryRows,
      final String positiveText,
      final String negativeText,
      final DialogInterface.OnClickListener listener) {
    final SummaryDialogFragment summaryDialogFragment = new SummaryDialogFragment();
    summaryDialogFragment.title = title;
    summaryDialogFragment.subtitle = subtitle;
    summaryDialogFragment.summaryRows = summaryRows;
    summaryDialogFragment.positiveText = positiveText;
    summaryDialogFragment.negativeText = negativeText;
    summaryDialogFragment.listener = listener;
    final Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("subtitle", subtitle);
    // A Bundle has no list of pairs, so the rows are stored as alternating label and value
    // strings: ("Fee", "5000") and ("Total", "105000") become ["Fee", "5000", "Total", "105000"].
    // summaryRows must not be null, or this loop throws.
    final ArrayList<String> rows = new ArrayList<>();
    for (final Pair<String, String> row : summaryRows) {
      rows.add(row.first);
      rows.add(row.second);
    }
    args.putStringArrayList("summary_rows", rows);
    args.putString("positive_text", positiveText);
    args.putString("negative_text", negativeText);
    summaryDialogFragment.setArguments(args);
    return summaryDialogFragment;
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    // Reading everything back here replaces the field values, so a dialog that the system
    // recreates shows the same texts as the first one.
    title = getArguments().getString("title");
    subtitle = getArguments().getString("subtitle");
    final List<String> rows = getArguments().getStringArrayList("summary_rows");
    summaryRows = new ArrayList<>();
    // Walks the flat list two entries at a time, and i + 1 < size drops a trailing label that has
    // no value: seven strings give three pairs.
    for (int i = 0; i + 1 < rows.size(); i += 2) {
      summaryRows.add(new Pair<>(rows.get(i), rows.get(i + 1)));
    }
    positiveText = getArguments().getString("positive_text");
    negativeText = getArguments().getString("negative_text");
    final View view = LayoutInflater.from(getContext())
        .cloneInContext(new ContextThemeWrapper(
            getActivity(), RemittanceIds.StyleRes.dialogTheme))
        .inflate(RemittanceIds.LayoutRes.summaryDialogLayout, null, false);

    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(view);

    final TextView titleView = view.findViewById(RemittanceIds.IdRes.summaryTitle);
    titleView.setText(title);
    final TextView subtitleView = view.findViewById(RemittanceIds.IdRes.summarySubtitle);
    subtitleView.setText(subtitle);
    
    // The layout has exactly five label slots and five value slots.
    final TextView rowLabel1 = view.findViewById(RemittanceIds.IdRes.rowLabel1);
    final TextView rowLabel2 = view.findViewById(RemittanceIds.IdRes.rowLabel2);
    final TextView rowLabel3 = view.findViewById(RemittanceIds.IdRes.rowLabel3);
    final TextView rowLabel4 = view.findViewById(RemittanceIds.IdRes.rowLabel4);
    final TextView rowLabel5 = view.findViewById(RemittanceIds.IdRes.rowLabel5);
    final TextView rowValue1 = view.findViewById(RemittanceIds.IdRes.rowValue1);
    final TextView rowValue2 = view.findViewById(RemittanceIds.IdRes.rowValue2);
    final TextView rowValue3 = view.findViewById(RemittanceIds.IdRes.rowValue3);
    final TextView rowValue4 = view.findViewById(RemittanceIds.IdRes.rowValue4);
    final TextView rowValue5 = view.findViewById(RemittanceIds.IdRes.rowValue5);

    // Rows are read by fixed index, so at least five pairs are required: with four, get(4) throws
    // IndexOutOfBoundsException. Any pairs after the fifth are not shown.
    rowLabel1.setText(summaryRows.get(0).first);
    rowValue1.setText(summaryRows.get(0).second);
    rowLabel2.setText(summaryRows.get(1).first);
    rowValue2.setText(summaryRows.get(1).second);
    rowLabel3.setText(summaryRows.get(2).first);
    rowValue3.setText(summaryRows.get(2).second);
    rowLabel4.setText(summaryRows.get(3).first);
    rowValue4.setText(summaryRows.get(3).second);
    rowLabel5.setText(summaryRows.get(4).first);
    rowValue5.setText(summaryRows.get(4).second);

    // The dialog is created before the button listeners are set, so each lambda can pass this same
    // dialog on to the listener.
    final AlertDialog alertDialog = builder.create();
    
    final KudoButton positiveBtn = view.findViewById(
        RemittanceIds.IdRes.summaryPositiveButton);
    final KudoButton negativeBtn = view.findViewById(
        RemittanceIds.IdRes.summaryNegativeButton);
    positiveBtn.setText(positiveText);
    negativeBtn.setText(negativeText);
    positiveBtn.setOnClickListener(view1 -> onPositiveClicked(alertDialog, view1));
    negativeBtn.setOnClickListener(view1 -> onNegativeClicked(alertDialog, view1));

    return alertDialog;
  }

  private void onPositiveClicked(final AlertDialog dialog, final View v) {
    dismiss();
    if (listener != null) {
      listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
  }

  /**
   * The negative button reports BUTTON_NEGATIVE, so a single listener can tell the two buttons
   * apart.
   */
  private void onNegativeClicked(final AlertDialog dialog, final View v) {
    dismiss();
    if (listener != null) {
      listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
  }
}
