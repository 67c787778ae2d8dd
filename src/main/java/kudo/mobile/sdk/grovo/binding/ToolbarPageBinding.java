/*
 * Declares a page layout with an action button and an included toolbar binding, plus one
 * click-listener variable that the concrete binding hands to both.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.sdk.grovo.dialog.ClickListener;

public abstract class ToolbarPageBinding extends ViewDataBinding {
    // views
    public final kudo.mobile.app.ui.KudoButton actionButton;
    public final ToolbarBinding toolbar;
    // variables
    @Bindable
    protected ClickListener item;

    protected ToolbarPageBinding(android.databinding.DataBindingComponent bindingComponent, View root
        , kudo.mobile.app.ui.KudoButton actionButton
        , ToolbarBinding toolbar
        ) {
        // Count 1 reserves local field id 0, which the subclass uses for the included toolbar;
        // setContainedBinding then links the toolbar to this binding so its rebind requests are
        // routed through this parent.
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }
    public abstract void setViewModel(ClickListener item);

}
