/*
 * Shows a titled dialog listing actions, each row an image and a title, and runs the chosen
 * action's runnable after dismissing the dialog. newInstance sets the title and the list as plain
 * fields, not as arguments. The adapter and the click handler read the same list by the same
 * position. show() falls back to a commit that allows state loss when the fragment manager rejects
 * the normal show.
 */
package kudo.mobile.sdk.dss.ui;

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

import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.entity.ActionMenuItem;

public final class ActionMenuDialogFragment extends AppCompatDialogFragment {

    /**
     * Starts empty so a fragment built without newInstance shows an empty list; newInstance
     * replaces it with the caller's list object itself.
     */
    private List<ActionMenuItem> actions = new ArrayList<>();
    private String title;

    public static ActionMenuDialogFragment newInstance(String title, List<ActionMenuItem> actions) {
        ActionMenuDialogFragment fragment = new ActionMenuDialogFragment();
        // Fields are set directly rather than stored in arguments, so they are not part of saved
        // state; a fragment the system recreates through its default constructor gets a null title
        // and an empty list.
        fragment.title = title;
        fragment.actions = actions;
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);

        // Inflated with a null parent because the dialog builder supplies the container for this
        // view.
        View view = LayoutInflater.from(getContext()).inflate(DssResources.Layout2.dialog_action_menu, null);
        ListView listView = (ListView) view.findViewById(DssResources.ViewIds.action_menu_list);
        listView.setAdapter(new ActionMenuAdapter(getContext(), actions));
        // A row position maps straight to an index in the actions list, since the adapter reads
        // that same list.
        listView.setOnItemClickListener(this::onItemClick);

        builder.setView(view);

        return builder.create();
    }

    private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Dismisses first so the dialog is gone before the action runs; allowing state loss keeps
        // dismissal from throwing after the host has saved its state.
        dismissAllowingStateLoss();
        ActionMenuItem item = actions.get(position);
        item.getActionRunnable().run();
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // A commit attempted after the host saved its state raises IllegalStateException; any
        // other exception still propagates.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // State already saved: add the fragment without the state check
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adapter over the dialog's action list that builds each row from the item's title and image
     * resource.
     */
    private static final class ActionMenuAdapter extends BaseAdapter {

        private List<ActionMenuItem> items;
        /**
         * Holds the context weakly, so inflating a new row needs that context to still be
         * reachable.
         */
        private WeakReference<Context> contextRef;

        ActionMenuAdapter(Context context, List<ActionMenuItem> items) {
            this.items = items;
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public final int getCount() { return items.size(); }

        @Override
        public final Object getItem(int position) { return items.get(position); }

        /**
         * The position doubles as the id, so ids stay stable only while the list is unchanged.
         */
        @Override
        public final long getItemId(int position) { return position; }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ActionMenuItem item = (ActionMenuItem) getItem(position);

            View view = convertView;

            // Reuses a recycled row when one is given and inflates only when there is none; both
            // paths then rebind the title and the image.
            if (view == null) {
                view = LayoutInflater.from(contextRef.get())
                        .inflate(DssResources.Layout2.item_action_menu, parent, false);
            }

            ((TextView) view.findViewById(DssResources.ViewIds.action_menu_title)).setText(item.getTitle());
            ((ImageView) view.findViewById(DssResources.ViewIds.action_menu_image))
                    .setImageResource(item.getActionImage());
            return view;
        }
    }
}
