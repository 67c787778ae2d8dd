/*
 * Shows a dialog of store-status check boxes on top of StoreFilterDialog. Before the parent's
 * onCreate runs, it restores the selected status list from the "listFilter" argument. It uses the
 * parent's view, or inflates the status-filter layout if the parent returns none. After the view
 * is created, onViewChanged finds nine check boxes and three icon views, collects the check boxes
 * into the inherited checkBoxes list, and wires them to the inherited onFilterChanged, applyFilter
 * and dismiss. The nested builder is the way to create the dialog with its filter argument already
 * set.
 */
package kudo.mobile.sdk.phantom.onboarding.status;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import kudo.mobile.sdk.phantom.R;

public class StoreStatusFilterDialog extends StoreFilterDialog implements HasViews, OnViewChangedListener {

    /**
     * Holds the root view from onCreateView until onDestroyView; internalFindViewById depends on
     * it being set.
     */
    private View contentView;
    /**
     * Private notifier. This dialog registers itself on it in onCreate, and it is fired in
     * onViewCreated so that onViewChanged runs once the views exist.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // Makes viewHelper the current notifier so the registration on the next line attaches this
        // dialog to it. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // Without arguments or without the key, selectedStatuses keeps its inherited value; when
        // present, it is restored before super.onCreate runs.
        if (arguments != null && arguments.containsKey("listFilter")) {
            selectedStatuses = Parcels.unwrap(arguments.getParcelable("listFilter"));
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView every lookup returns null, and onViewChanged
        // then skips each missing widget through its null checks.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The parent's view takes precedence. The own layout is inflated with attachToRoot false
        // because the fragment system attaches the returned view itself.
        contentView = super.onCreateView(inflater, container, bundle);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.psdk_dialog_store_status_filter, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lookups after the view is gone return null instead of views from a dead
        // hierarchy.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires viewHelper, which calls onViewChanged on this dialog now that contentView is set.
        viewHelper.notifyViewChanged(this);
    }

    public static StoreStatusFilterDialogBuilder builder() {
        return new StoreStatusFilterDialogBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks that id, so every widget below is
        // guarded.
        AppCompatCheckBox cbWrongStoreFile = hasViews.internalFindViewById(R.id.cb_wrong_store_file);
        AppCompatCheckBox cbStoreFileOnChange = hasViews.internalFindViewById(R.id.cb_store_file_on_change);
        AppCompatCheckBox cbDesc = hasViews.internalFindViewById(R.id.cb_desc);
        AppCompatCheckBox cbVerificationOnProcess = hasViews.internalFindViewById(R.id.cb_verification_on_process);
        AppCompatCheckBox cbVerificationOnTodo = hasViews.internalFindViewById(R.id.cb_verification_on_todo);
        AppCompatCheckBox cbCourierActivation = hasViews.internalFindViewById(R.id.cb_courier_activation);
        AppCompatCheckBox cbApproved = hasViews.internalFindViewById(R.id.cb_approved);
        AppCompatCheckBox cbFailed = hasViews.internalFindViewById(R.id.cb_failed);
        AppCompatCheckBox cbClose = hasViews.internalFindViewById(R.id.cb_close);
        View ivApply = hasViews.internalFindViewById(R.id.iv_apply);
        View ivReset = hasViews.internalFindViewById(R.id.iv_reset);
        View ivClose = hasViews.internalFindViewById(R.id.iv_close);
        // A fresh list is made each time the view is created, so a recreated view never keeps
        // references to old check boxes. The add order fixes the indexes: with all nine present,
        // wrong store file is index 0 and close is index 8. A missing box shifts every later index
        // down by one.
        checkBoxes = new ArrayList<>();
        if (cbWrongStoreFile != null) {
            checkBoxes.add(cbWrongStoreFile);
            // The listener ignores which box changed and its new state; any toggle just calls
            // onFilterChanged.
            cbWrongStoreFile.setOnCheckedChangeListener((compoundButton, b) -> StoreStatusFilterDialog.this.onFilterChanged());
        }
        if (cbStoreFileOnChange != null) {
            checkBoxes.add(cbStoreFileOnChange);
            cbStoreFileOnChange.setOnCheckedChangeListener((compoundButton, b) -> StoreStatusFilterDialog.this.onFilterChanged());
        }
        if (cbDesc != null) {
            checkBoxes.add(cbDesc);
            cbDesc.setOnCheckedChangeListener((compoundButton, b) -> StoreStatusFilterDialog.this.onFilterChanged());
        }
        if (cbVerificationOnProcess != null) {
            checkBoxes.add(cbVerificationOnProcess);
            cbVerificationOnProcess.setOnCheckedChangeListener((compoundButton, b) -> StoreStatusFilterDialog.this.onFilterChanged());
        }
        if (cbVerificationOnTodo != null) {
            checkBoxes.add(cbVerificationOnTodo);
            cbVerificationOnTodo.setOnCheckedChangeListener((compoundButton, b) -> StoreStatusFilterDialog.this.onFilterChanged());
        }
        if (cbCourierActivation != null) {
            checkBoxes.add(cbCourierActivation);
            cbCourierActivation.setOnCheckedChangeListener((compoundButton, b) -> StoreStatusFilterDialog.this.onFilterChanged());
        }
        if (cbApproved != null) {
            checkBoxes.add(cbApproved);
            cbApproved.setOnCheckedChangeListener((compoundButton, b) -> StoreStatusFilterDialog.this.onFilterChanged());
        }
        if (cbFailed != null) {
            checkBoxes.add(cbFailed);
            cbFailed.setOnCheckedChangeListener((compoundButton, b) -> StoreStatusFilterDialog.this.onFilterChanged());
        }
        if (cbClose != null) {
            checkBoxes.add(cbClose);
            cbClose.setOnCheckedChangeListener((compoundButton, b) -> StoreStatusFilterDialog.this.onFilterChanged());
        }
        if (ivApply != null) {
            ivApply.setOnClickListener(view -> StoreStatusFilterDialog.this.applyFilter());
        }
        if (ivReset != null) {
            // Unchecks every registered check box
            ivReset.setOnClickListener(view -> {
                // setChecked(false) only fires a box's listener when its state actually changes. A
                // reset therefore calls onFilterChanged once for each box that was checked and not
                // at all for the others.
                StoreFilterDialog dialog = StoreStatusFilterDialog.this;
                for (int i = 0; i < dialog.checkBoxes.size(); i++) {
                    dialog.checkBoxes.get(i).setChecked(false);
                }
            });
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(view -> StoreStatusFilterDialog.this.dismiss());
        }
        // Once the check boxes are registered, update the selections
        updateSelection();
    }

    /**
     * Builds the dialog with the inherited args bundle. setListFilter must be called before build
     * for a preset selection to exist.
     */
    public static final class StoreStatusFilterDialogBuilder extends FragmentBuilder {

        @Override
        public StoreFilterDialog build() {
            StoreStatusFilterDialog dialog = new StoreStatusFilterDialog();
            // The arguments are attached before the dialog is returned, so onCreate can read
            // "listFilter" from them.
            dialog.setArguments(args);
            return dialog;
        }

        public StoreStatusFilterDialogBuilder setListFilter(List<Integer> listFilter) {
            // Parcels.wrap makes the integer list parcelable. The key must match the one onCreate
            // unwraps.
            args.putParcelable("listFilter", Parcels.wrap(listFilter));
            return this;
        }
    }

}
