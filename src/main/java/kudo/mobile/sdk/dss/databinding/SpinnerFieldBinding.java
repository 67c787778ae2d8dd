/*
 * Abstract binding for a field row with three spinners and a label. It exposes those views and
 * holds a bindable field item and an action listener. Its inflate method creates the concrete
 * binding from the spinnerField layout with the default component. The binding is not attached to
 * the container, so the caller must add the root itself.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.FieldActionListener;

public abstract class SpinnerFieldBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatSpinner spinnerFirst;
    @NonNull
    public final AppCompatSpinner spinnerSecond;
    @NonNull
    public final AppCompatSpinner spinnerThird;
    @NonNull
    public final KudoTextView textView;
    /**
     * Supplies the label text that the concrete binding writes into textView.
     */
    @Bindable
    protected FieldItem fieldItem;
    /**
     * Stored under the name viewModel although its type is FieldActionListener; the concrete
     * setter only keeps the reference.
     */
    @Bindable
    protected FieldActionListener viewModel;

    protected SpinnerFieldBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
                                  @NonNull final AppCompatSpinner spinnerFirst, @NonNull final AppCompatSpinner spinnerSecond, @NonNull final AppCompatSpinner spinnerThird, @NonNull final KudoTextView textView) {
        // Zero local observable fields, so no field-change callbacks apply.
        super(bindingComponent, root, 0);
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
        this.textView = textView;
    }

    @NonNull
    public static SpinnerFieldBinding inflate(@NonNull final LayoutInflater inflater,
                                              @NonNull final ViewGroup container) {
        final DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The cast holds only if the spinnerField layout resolves to a SpinnerFieldBinding
        // subclass.
        return (SpinnerFieldBinding)
                DataBindingUtil.inflate(inflater, DssResources.Layout.spinnerField,
                        container, false, defaultComponent);
    }

    /**
     * Reached through setVariable for the item variable id.
     */
    public abstract void setFieldItem(@Nullable FieldItem fieldItem);

    /**
     * Reached through setVariable for the actionListener variable id.
     */
    public abstract void setViewModel(@Nullable FieldActionListener viewModel);
}
