/*
 * Declares the view references and bindable variables for a form layout with several spinners,
 * input fields and a submit button. The constructor receives each view already located and cast by
 * a subclass and keeps it in a public final field for callers to use directly. The protected
 * variables carry the callback object, a status, a MerchantInformation entry and a view model.
 * Only setForm and setEntry are declared as abstract setters, so mState and mViewModel have no
 * setter in this class.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FormSpinnerBinding extends ViewDataBinding {

    /**
     * Each view field is public final, set once in the constructor and never reassigned.
     */
    public final android.widget.LinearLayout typeLayout;
    public final android.support.v7.widget.AppCompatSpinner typeSpinner;
    public final android.widget.LinearLayout periodLayout;
    public final android.support.v7.widget.AppCompatSpinner periodSpinner;
    public final kudo.mobile.app.ui.KudoEditText nameEdit;
    public final kudo.mobile.app.ui.KudoInputLayout nameInput;
    public final kudo.mobile.app.ui.KudoInputLayout amountInput;
    public final android.widget.RelativeLayout dateContainer;
    public final android.widget.LinearLayout categoryLayout;
    public final android.widget.LinearLayout detailLayout;
    public final kudo.mobile.app.ui.KudoEditText noteEdit;
    public final kudo.mobile.app.ui.KudoTextView hintText;
    public final android.widget.ImageView iconView;
    public final kudo.mobile.app.ui.KudoTextView labelText;
    public final android.widget.LinearLayout optionLayout;
    public final android.support.v7.widget.AppCompatSpinner optionSpinner;
    public final android.widget.LinearLayout extraLayout;
    public final android.support.v7.widget.AppCompatSpinner extraSpinner;
    public final kudo.mobile.app.ui.KudoButton submitButton;
    @Bindable
    protected kudo.mobile.sdk.grovo.features.form.FormViewModel2 mForm;
    @Bindable
    protected kudo.mobile.sdk.grovo.repository.Status mState;
    @Bindable
    protected kudo.mobile.sdk.grovo.entity.MerchantInformation mEntry;
    @Bindable
    protected kudo.mobile.sdk.grovo.features.form.FormViewModel mViewModel;

    protected FormSpinnerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.LinearLayout typeLayout
        , android.support.v7.widget.AppCompatSpinner typeSpinner
        , android.widget.LinearLayout periodLayout
        , android.support.v7.widget.AppCompatSpinner periodSpinner
        , kudo.mobile.app.ui.KudoEditText nameEdit
        , kudo.mobile.app.ui.KudoInputLayout nameInput
        , kudo.mobile.app.ui.KudoInputLayout amountInput
        , android.widget.RelativeLayout dateContainer
        , android.widget.LinearLayout categoryLayout
        , android.widget.LinearLayout detailLayout
        , kudo.mobile.app.ui.KudoEditText noteEdit
        , kudo.mobile.app.ui.KudoTextView hintText
        , android.widget.ImageView iconView
        , kudo.mobile.app.ui.KudoTextView labelText
        , android.widget.LinearLayout optionLayout
        , android.support.v7.widget.AppCompatSpinner optionSpinner
        , android.widget.LinearLayout extraLayout
        , android.support.v7.widget.AppCompatSpinner extraSpinner
        , kudo.mobile.app.ui.KudoButton submitButton
    ) {
        // The 0 is the number of observable fields the binding listens to, so a field change in a
        // bound object does not by itself cause a refresh.
        super(_bindingComponent, _root, 0);
        this.typeLayout = typeLayout;
        this.typeSpinner = typeSpinner;
        this.periodLayout = periodLayout;
        this.periodSpinner = periodSpinner;
        this.nameEdit = nameEdit;
        this.nameInput = nameInput;
        this.amountInput = amountInput;
        this.dateContainer = dateContainer;
        this.categoryLayout = categoryLayout;
        this.detailLayout = detailLayout;
        this.noteEdit = noteEdit;
        this.hintText = hintText;
        this.iconView = iconView;
        this.labelText = labelText;
        this.optionLayout = optionLayout;
        this.optionSpinner = optionSpinner;
        this.extraLayout = extraLayout;
        this.extraSpinner = extraSpinner;
        this.submitButton = submitButton;
    }
    /**
     * The two abstract setters cover mForm and mEntry; mState and mViewModel can only be assigned
     * from within a subclass.
     */
    public abstract void setForm(kudo.mobile.sdk.grovo.features.form.FormViewModel2 Form);
    public abstract void setEntry(kudo.mobile.sdk.grovo.entity.MerchantInformation Entry);
}
