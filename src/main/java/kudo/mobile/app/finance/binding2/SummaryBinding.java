/*
 * Declares the view fields and the bindable form state for a summary layout with identity
 * sections, and leaves setForm for a subclass to implement. The constructor only stores each
 * supplied view in a public final field, so callers reach the views directly through the binding.
 * It registers no observed fields with the base class. The form field is protected and marked
 * @Bindable, so subclasses set it and report changes through notifyPropertyChanged.
 */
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

public abstract class SummaryBinding extends ViewDataBinding {

    public final ImageView identityImage;
    public final KudoButton identityNextButton;
    public final KudoButton secondaryButton;
    public final LinearLayout identityCollapsedLayout;
    public final LinearLayout identityExpandedLayout;
    public final KudoTextView subtitle;
    public final ProgressBar progressBar;
    public final KudoTextView title;
    public final ImageView identityValidIcon;
    @Bindable
    protected FinanceFormState form;

    protected SummaryBinding(final DataBindingComponent bindingComponent, View root,
                             ImageView identityImage,
                             KudoTextView title,
                             KudoButton identityNextButton,
                             KudoButton secondaryButton,
                             ProgressBar progressBar,
                             LinearLayout identityCollapsedLayout,
                             LinearLayout identityExpandedLayout,
                             KudoTextView subtitle,
                             ImageView identityValidIcon) {
        // The 0 tells the base class there are no observed local fields to register.
        super(bindingComponent, root, 0);
        this.identityImage = identityImage;
        this.title = title;
        this.identityNextButton = identityNextButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.identityCollapsedLayout = identityCollapsedLayout;
        this.identityExpandedLayout = identityExpandedLayout;
        this.subtitle = subtitle;
        this.identityValidIcon = identityValidIcon;
    }

    public abstract void setForm(FinanceFormState form);

}
