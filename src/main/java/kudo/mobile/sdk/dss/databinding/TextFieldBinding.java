/*
 * Abstract binding for a text input field that exposes the edit text and its TextInputLayout and
 * holds a bindable field item and action listener. Its inflate method builds the concrete binding
 * from the textField layout with the default component, leaving the caller to add the root to the
 * container.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.FieldActionListener;

public abstract class TextFieldBinding extends ViewDataBinding {
    @NonNull
    public final KudoEditText editText;
    @NonNull
    public final TextInputLayout inputLayout;
    @Bindable
    protected FieldItem fieldItem;
    /**
     * Named viewModel although typed FieldActionListener, the same pairing SpinnerFieldBinding
     * uses.
     */
    @Bindable
    protected FieldActionListener viewModel;

    protected TextFieldBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
                               @NonNull final KudoEditText editText, @NonNull final TextInputLayout inputLayout) {
        // Zero local observable fields, so no field-change callbacks apply.
        super(bindingComponent, root, 0);
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    @NonNull
    public static TextFieldBinding inflate(@NonNull final LayoutInflater inflater,
                                           @NonNull final ViewGroup container) {
        final DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The cast holds only if the textField layout resolves to a TextFieldBinding subclass.
        return (TextFieldBinding)
                DataBindingUtil.inflate(inflater, DssResources.Layout.textField, container, false,
                        defaultComponent);
    }

    /**
     * Left abstract so each concrete binding decides which dirty bit the item sets.
     */
    public abstract void setFieldItem(@Nullable FieldItem fieldItem);

    /**
     * Left abstract so each concrete binding decides whether storing the listener triggers a
     * rebind.
     */
    public abstract void setViewModel(@Nullable FieldActionListener viewModel);
}
