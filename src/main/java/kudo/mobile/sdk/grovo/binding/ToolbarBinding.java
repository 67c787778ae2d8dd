/*
 * Holds typed handles for a toolbar layout's back button, title text and Toolbar, plus a bindable
 * ClickListener model that a generated subclass stores through setModel and wires to the back
 * button on rebind.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final KudoTextView titleText;
    public final Toolbar toolbar;
    @Bindable
    protected ClickListener model;

    protected ToolbarBinding(DataBindingComponent DataBindingComponent, View view, ImageView imageView, KudoTextView kudoTextView, Toolbar toolbar) {
        // No observable fields are registered, hence the count of 0.
        super(DataBindingComponent, view, 0);
        backButton = imageView;
        this.titleText = kudoTextView;
        this.toolbar = toolbar;
    }

    public abstract void setModel(ClickListener clickListener);
}
