/*
 * Holds typed handles for a form footer layout's submit button, container and title, plus a
 * bindable FormViewModel2 that a generated subclass stores through setModel and applies when it
 * rebinds.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;

public abstract class FormContentBinding extends ViewDataBinding {

    public final KudoButton submitButton;
    public final RelativeLayout container;
    public final KudoTextView titleText;
    @Bindable
    protected FormViewModel2 model;

    protected FormContentBinding(DataBindingComponent DataBindingComponent, View view, KudoButton kudoButton, RelativeLayout relativeLayout, KudoTextView kudoTextView) {
        // A local field count of 0 means this binding registers no observable fields of its own.
        super(DataBindingComponent, view, 0);
        submitButton = kudoButton;
        container = relativeLayout;
        titleText = kudoTextView;
    }

    public abstract void setModel(FormViewModel2 formViewModel2);
}
