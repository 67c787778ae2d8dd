package kudo.mobile.sdk.grovo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.sdk.grovo.entity.ScheduledTask;

/**
 * Titled list of options, each a name with its icon (the task's priority holds the drawable id);
 * a tap dismisses the dialog and runs that option's task.
 */
public final class OptionDialog extends AppCompatDialogFragment {
  private String title;
  private List<ScheduledTask> options = new ArrayList<>();

  public static OptionDialog newInstance(String title, List<ScheduledTask> options) {
    OptionDialog dialog = new OptionDialog();
    // Kept in fields like LoadingDialogFragment's message: the tasks can't go into arguments.
    dialog.title = title;
    dialog.options = options;
    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    ArrayAdapter<ScheduledTask> adapter = new ArrayAdapter<ScheduledTask>(requireContext(),
        android.R.layout.select_dialog_item, android.R.id.text1, options) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        ScheduledTask option = getItem(position);
        view.setText(option.getName());
        view.setCompoundDrawablesWithIntrinsicBounds(option.getPriority(), 0, 0, 0);
        view.setCompoundDrawablePadding(view.getPaddingLeft());
        return view;
      }
    };
    return new AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setAdapter(adapter, (dialog, which) -> {
          dialog.dismiss();
          Runnable task = options.get(which).getTask();
          if (task != null) task.run();
        })
        .create();
  }
}
