package kudo.mobile.sdk.phantom.onboarding.status;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.sdk.phantom.base.BaseDialogFragment;

/**
 * Status filter. Each check box carries the status code it stands for in its tag. Apply reports
 * the codes of the checked boxes to the listener and closes the dialog; the previous selection is
 * checked again when the dialog opens. StoreStatusFilterDialog binds the layout.
 */
public abstract class StoreFilterDialog extends BaseDialogFragment {

    /**
     * Told the chosen status codes; an empty list means no filter.
     */
    public interface OnFilterListener {
        void onFilter(List statuses);
    }

    List<Integer> selectedStatuses = new ArrayList<>();

    List<AppCompatCheckBox> checkBoxes = new ArrayList<>();

    private OnFilterListener onFilterListener;

    public final void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (selectedStatuses == null) {
            selectedStatuses = new ArrayList<>();
        }
    }

    /**
     * Checks the boxes whose codes are in the current selection.
     */
    final void updateSelection() {
        final List<Integer> chosen = new ArrayList<>(selectedStatuses);
        for (AppCompatCheckBox checkBox : checkBoxes) {
            checkBox.setChecked(chosen.contains(statusOf(checkBox)));
        }
    }

    /**
     * Keeps the selection in step with the boxes as they are toggled.
     */
    final void onFilterChanged() {
        final List<Integer> statuses = new ArrayList<>();
        for (AppCompatCheckBox checkBox : checkBoxes) {
            final Integer status = statusOf(checkBox);
            if (checkBox.isChecked() && status != null) {
                statuses.add(status);
            }
        }
        selectedStatuses = statuses;
    }

    final void applyFilter() {
        onFilterChanged();
        if (onFilterListener != null) {
            onFilterListener.onFilter(new ArrayList<>(selectedStatuses));
        }
        dismiss();
    }

    private static Integer statusOf(AppCompatCheckBox checkBox) {
        final Object tag = checkBox.getTag();
        return tag == null ? null : Integer.valueOf(tag.toString());
    }
}
