/*
 * Holds the action button and recycler view references for RecyclerScrollBinding, which looks them
 * up and passes them in; the 0 given to ViewDataBinding means no observable fields are tracked.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public final kudo.mobile.app.ui.KudoButton actionButton;
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected RecyclerBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
        kudo.mobile.app.ui.KudoButton actionButton
        , android.support.v7.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root_, 0);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

}
