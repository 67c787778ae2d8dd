/*
 * Dialog fragment extending BackKeyDialogFragment that holds a title, a list of strings or
 * string-object pairs, and either a pick listener or a selected listener. Its package-private
 * fields are read by its item click listener.
 */
package kudo.mobile.app.ui;

import android.support.v4.util.Pair;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.ui.listener.ItemPickListener;
import kudo.mobile.app.ui.listener.ItemSelectedListener;

public class SelectionDialog extends BackKeyDialogFragment {

    List<String> items;
    List<Pair<String, Object>> entries;
    ItemPickListener itemPickListener;
    ItemSelectedListener itemSelectedListener;
    TextView titleView;
    ListView listView;

    String title;

    /**
     * Creates a StringPickerDialog and fills in its title, items and pick listener directly;
     * entries and the selected listener stay unset.
     */
    public static StringPickerDialog create(final String title,
                                                                    final List<String> items,
                                                                    final ItemPickListener listener) {
        final StringPickerDialog pickerDialog = new StringPickerDialog();
        pickerDialog.title = title;
        pickerDialog.items = items;
        pickerDialog.itemPickListener = listener;
        return pickerDialog;
    }

}
