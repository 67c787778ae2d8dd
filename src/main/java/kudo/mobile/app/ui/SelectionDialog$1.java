/*
 * Item click listener for a SelectionDialog that dismisses the dialog and reports the clicked row.
 */
package kudo.mobile.app.ui;

import android.view.View;
import android.widget.AdapterView;

final class SelectionDialog$1 implements AdapterView.OnItemClickListener {

    final   SelectionDialog val$dialog;

    SelectionDialog$1(SelectionDialog dialog) {
        val$dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        val$dialog.dismiss();
        // A pick listener takes priority and receives the string from items; otherwise the
        // selected listener receives the second value of the entry at the same index.
        if (val$dialog.itemPickListener != null) {
            val$dialog.itemPickListener.onItemPicked(val$dialog.items.get(i));
        } else if (val$dialog.itemSelectedListener != null) {
            val$dialog.itemSelectedListener.onItemSelected(val$dialog.entries.get(i).second);
        }
    }
}
