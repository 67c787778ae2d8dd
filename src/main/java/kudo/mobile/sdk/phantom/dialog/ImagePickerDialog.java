package kudo.mobile.sdk.phantom.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.sdk.phantom.entity.ActionMenuItem;

/**
 * Lets the user pick where an image comes from (camera, gallery, ...): one row per menu item,
 * in the given order. Choosing a row closes the dialog and runs that item's action.
 */
public final class ImagePickerDialog extends AppCompatDialogFragment {

    private CharSequence title;
    private List<ActionMenuItem> menuItems = new ArrayList<>();

    public static ImagePickerDialog newInstance(CharSequence title, List<ActionMenuItem> menuItems) {
        ImagePickerDialog dialog = new ImagePickerDialog();
        dialog.title = title;
        dialog.menuItems = menuItems;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] labels = new CharSequence[menuItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = menuItems.get(i).getTitle();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.setItems(labels, (dialog, which) -> {
            Runnable action = menuItems.get(which).getActionRunnable();
            if (action != null) {
                action.run();
            }
        }).create();
    }
}
