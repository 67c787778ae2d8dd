/*
 * Shows a titled list of PendingAction entries, each row showing the entry's name and an icon.
 * Tapping a row dismisses the dialog and runs that entry's action. The same list instance is
 * shared by the factory, the adapter and the click handler, so positions line up across all three.
 * `show` is overridden so that showing after the host saved its state falls back to a commit that
 * allows state loss.
 */
package kudo.mobile.app.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.common.entity.PendingAction;

public final class ItemPickerDialog extends AppCompatDialogFragment {

    private String title;
    /**
     * The factory replaces this default with the caller's list.
     */
    private List<PendingAction> items = new ArrayList<> ();

    public static ItemPickerDialog newInstance (String title, List<PendingAction> items) {
        ItemPickerDialog dialog = new ItemPickerDialog ();
        dialog.title = title;
        dialog.items = items;

        return dialog;
    }

    @Override
    public final Dialog onCreateDialog (Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder (getContext ());
        builder.setTitle (title);

        View contentView = LayoutInflater.from (getContext ())
                .inflate (CommonResources.LayoutId.dialog_item_picker, null);
        ListView itemList = contentView.findViewById (CommonResources.ViewId.item_picker_list);
        itemList.setAdapter (new ItemAdapter (getContext (), items));
        itemList.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public final void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the action runs, and allowing state loss keeps a
                // late tap from throwing.
                dismissAllowingStateLoss ();
                // The click position indexes the list directly, because the adapter adds no header
                // or extra rows.
                PendingAction item = items.get (position);
                item.getAction ().run ();
            }
        });

        builder.setView (contentView);

        return builder.create ();
    }

    // Adds the dialog through a transaction when show() throws IllegalStateException
    @Override
    public final void show (FragmentManager manager, String tag) {
        try {
            // The normal commit throws IllegalStateException once the host has saved its state.
            // The fallback adds the same fragment under the same tag and accepts that the add may
            // be lost.
            super.show (manager, tag);
        } catch (IllegalStateException e) {
            FragmentTransaction ft = manager.beginTransaction ();
            ft.add (this, tag);
            ft.commitAllowingStateLoss ();
        }
    }

    private static final class ItemAdapter extends BaseAdapter {
        private List<PendingAction> items;
        /**
         * Only needed to inflate new rows, so the context is held weakly.
         */
        private WeakReference<Context> contextRef;

        ItemAdapter (Context context, List<PendingAction> items) {
            this.items = items;
            this.contextRef = new WeakReference<> (context);
        }

        @Override
        public final int getCount () {
            return items.size ();
        }

        @Override
        public final Object getItem (int position) {
            return items.get (position);
        }

        @Override
        public final long getItemId (int position) {
            // The position doubles as the row id, since entries have no id of their own.
            return position;
        }

        @Override
        public final View getView (int position, View convertView, ViewGroup parent) {
            PendingAction item = (PendingAction) getItem (position);
            View container = convertView;

            // ListView passes a recycled row in `convertView` when it has one, so a new row is
            // only inflated when there is nothing to reuse.
            if (convertView == null) {
                container = LayoutInflater.from (contextRef.get ())
                        .inflate (CommonResources.LayoutId.item_picker_row, parent, false);
            }

            TextView itemText = container.findViewById (CommonResources.ViewId.item_picker_text);
            itemText.setText (item.getName ());

            ImageView imageIcon = container.findViewById (CommonResources.ViewId.item_picker_icon);
            // The priority value is used directly as a drawable resource id.
            imageIcon.setImageResource (item.getPriority ());

            return container;
        }
    }
}
