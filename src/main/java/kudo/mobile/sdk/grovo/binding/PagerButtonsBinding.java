/*
 * Declares the views of a two-button pager layout (primary and secondary buttons, a circle page
 * indicator and a swipe-controllable view pager) and one bound click-listener variable; the
 * concrete subclass resolves the views and wires both buttons to that listener.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.sdk.grovo.dialog.ClickListener;

public abstract class PagerButtonsBinding extends ViewDataBinding {
    // views
    public final kudo.mobile.app.ui.KudoButton primaryButton;
    public final kudo.mobile.app.ui.KudoButton secondaryButton;
    public final me.relex.circleindicator.CircleIndicator indicator;
    public final kudo.mobile.app.ui.SwipeControlableViewPager viewPager;
    // variables
    @Bindable
    protected ClickListener item;

    protected PagerButtonsBinding(android.databinding.DataBindingComponent bindingComponent, View root
        , kudo.mobile.app.ui.KudoButton primaryButton
        , kudo.mobile.app.ui.KudoButton secondaryButton
        , me.relex.circleindicator.CircleIndicator indicator
        , kudo.mobile.app.ui.SwipeControlableViewPager viewPager
        ) {
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
    /**
     * The setter is named after the variable id viewModel but stores into the field named item;
     * the subclass routes BR.viewModel to this method.
     */
    public abstract void setViewModel(ClickListener item);

}
