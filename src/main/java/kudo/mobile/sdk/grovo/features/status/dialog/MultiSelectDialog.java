/*
 * Lists RegionItem options as checkboxes and reports the ids the user checked. onCreateDialog
 * builds the view and a SelectionAdapter that forwards each check change to onItemChecked. That
 * method sorts ids into two lists by item type: TypeOneItem ids go to selectedOptionIds, all
 * others to selectedIds. Confirm hands both lists to the selection listener, the close icon calls
 * the clear listener, and each then dismisses. Title and options are kept only in fields set by
 * newInstance, not in fragment arguments.
 */
package kudo.mobile.sdk.grovo.features.status.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.base.BaseDialogFragment;
import kudo.mobile.sdk.grovo.entity.RegionItem;
import kudo.mobile.sdk.grovo.entity.TypeOneItem;

public final class MultiSelectDialog extends BaseDialogFragment {

    /**
     * Handed to the adapter as the same list object.
     */
    private List<RegionItem> options;
    private SelectionAdapter adapter;
    private CharSequence title;
    private OnSelectedListener selectionListener;
    private OnClearListener clearListener;

    /**
     * Ids of checked items that are not TypeOneItem; sent as the first argument of onSelected.
     */
    private List<Integer> selectedIds;
    /**
     * Ids of checked TypeOneItem entries; sent as the second argument of onSelected.
     */
    private List<Integer> selectedOptionIds;

    /**
     * Created as a field so it exists before onCreateDialog passes it to the adapter.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = (compoundButton, b) -> onItemChecked(compoundButton, b);

    public static MultiSelectDialog newInstance(CharSequence title, List<RegionItem> options) {
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog();
        multiSelectDialog.title = title;
        multiSelectDialog.options = options;

        return multiSelectDialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(), AppResources.AppStyles.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        View view = inflater.inflate(AppResources.AppLayouts.dialog_multi_select, null, false);

        // Both lists start empty each time the dialog view is built, matching the new adapter
        // whose checked set is also empty.
        selectedIds = new ArrayList<>();
        selectedOptionIds = new ArrayList<>();

        TextView tvTitle = view.findViewById(AppResources.ViewIds.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog alertDialog = builder.setView(view).create();
        adapter = new SelectionAdapter(getContext(), options, checkedListener);

        ImageView ivClose = view.findViewById(AppResources.ViewIds.iv_close);
        KudoButton bConfirm = view.findViewById(AppResources.ViewIds.b_confirm);
        RecyclerView rvOption = view.findViewById(AppResources.ViewIds.rv_option);
        rvOption.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOption.setAdapter(adapter);

        ivClose.setOnClickListener(this::onClearClicked);

        bConfirm.setOnClickListener(this::onConfirmClicked);

        return alertDialog;
    }

    private void onClearClicked(View v) {
        // Unlike the date dialog, neither listener is null-checked, so both must be set before a
        // button is tapped.
        this.clearListener.onClear();

        dismiss();
    }

    private void onConfirmClicked(View v) {
        // The listener receives the dialog's own list objects, not copies.
        this.selectionListener.onSelected(selectedIds, selectedOptionIds);

        dismiss();
    }

    private void onItemChecked(CompoundButton compoundButton, boolean b) {
        // The tag is the RegionItem that SelectionAdapter.bind put on the checkbox.
        if (compoundButton.getTag() instanceof TypeOneItem) {
            RegionItem regionItem = (TypeOneItem) compoundButton.getTag();
            if (b) {
                selectedOptionIds.add(regionItem.getId());
            } else {
                int id = regionItem.getId();

                for (int i = 0; i < selectedOptionIds.size(); i++) {
                    // The Integer is unboxed and compared by value. remove(i) takes an int, so it
                    // removes by index, and only the first matching entry goes.
                    if (selectedOptionIds.get(i) == id) {
                        selectedOptionIds.remove(i);
                        break;
                    }
                }
            }
        } else {
            RegionItem subcategoryDto = (RegionItem) compoundButton.getTag();
            if (b) {
                selectedIds.add(subcategoryDto.getId());
            } else {
                int id = subcategoryDto.getId();

                // Same unboxed comparison and index removal as for the TypeOneItem list.
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (selectedIds.get(i) == id) {
                        selectedIds.remove(i);
                        break;
                    }
                }
            }
        }
    }

    public final void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectionListener = selectedListener;
    }

    public final void setOnClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public final void onResume() {
        // Same full-screen, transparent-window setup as DateRangeDialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.onResume();
    }

    public interface OnSelectedListener {

        /**
         * options holds the non-TypeOneItem ids and optionTwo the TypeOneItem ids.
         */
        void onSelected(List<Integer> options, List<Integer> optionTwo);
    }

    public interface OnClearListener {

        void onClear();
    }
}
