package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kudo.mobile.app.finance.form.FinanceFormState;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Base binding for the summary layout. It holds the view references, set once, and the form that
 * subclasses rebind from.
 */
public abstract class SummaryBinding extends ViewDataBinding {

    public final ImageView icon;
    public final KudoButton primaryButton;
    public final KudoButton secondaryButton;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final KudoTextView subtitle;
    public final ProgressBar progressBar;
    public final KudoTextView title;
    public final ImageView badge;
    @Bindable
    protected FinanceFormState form;

    protected SummaryBinding(final DataBindingComponent bindingComponent, View root,
                             ImageView icon,
                             KudoTextView title,
                             KudoButton primaryButton,
                             KudoButton secondaryButton,
                             ProgressBar progressBar,
                             LinearLayout firstContainer,
                             LinearLayout secondContainer,
                             KudoTextView subtitle,
                             ImageView badge) {
        // Zero locally observed fields: the form only arrives through setForm and is never
        // observed.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.subtitle = subtitle;
        this.badge = badge;
    }

    /**
     * Stores the form and schedules a rebind. A null form clears the click handlers.
     */
    public abstract void setForm(FinanceFormState form);

}
