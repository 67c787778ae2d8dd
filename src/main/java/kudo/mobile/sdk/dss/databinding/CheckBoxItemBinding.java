/*
 * Abstract binding for a checkbox row that exposes the row's checkbox and label as final fields.
 * Its static inflate method builds the concrete binding through the data binding library, using
 * the default binding component.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.DssResources;

public abstract class CheckBoxItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final KudoTextView textView;

    protected CheckBoxItemBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
                                  @NonNull final CheckBox checkBox, @NonNull final KudoTextView textView) {
        // The trailing 0 tells ViewDataBinding that this layout observes no local observable
        // fields, so onFieldChange is never asked to handle one.
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.textView = textView;
    }

    @NonNull
    public static CheckBoxItemBinding inflate(@NonNull final LayoutInflater inflater,
                                              @NonNull final ViewGroup container) {
        // The cast holds only if the checkBoxItem layout resolves to a CheckBoxItemBinding
        // subclass. Passing false for attachToParent leaves it to the caller to add the returned
        // root to container.
        final DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (CheckBoxItemBinding)
                DataBindingUtil.inflate(inflater, DssResources.Layout.checkBoxItem,
                        container, false, defaultComponent);
    }
}
