/*
 * Holds typed references to the views of a form layout and the data variables bound into it, so
 * screen code can reach each input, label, spinner, section and the submit button without looking
 * them up by id. The abstract class fixes the shape: a concrete binding resolves the views after
 * inflation, hands them all to the protected constructor, and implements the setters for the
 * location, store, merchant and view-model values. The five protected fields annotated as bindable
 * are what the layout's expressions read, and each field name becomes a property id used to signal
 * changes.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.sdk.grovo.entity.LocationInfo;
import kudo.mobile.sdk.grovo.entity.MerchantInformation;
import kudo.mobile.sdk.grovo.entity.StoreInfo;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;
import kudo.mobile.sdk.grovo.repository.Status;

/**
 * Abstract: only the view references, bound variables and setter signatures are defined here, so
 * any instance is a concrete subclass.
 */
public abstract class FormBinding extends ViewDataBinding {
    // views
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Each view field is public and final, set exactly once by the constructor from the argument
     * of the same name, so screen code reads it directly instead of calling findViewById.
     */
    public final android.widget.LinearLayout firstSection;
    public final android.widget.LinearLayout secondSection;
    public final kudo.mobile.app.ui.KudoTextView firstLabel;
    public final kudo.mobile.app.ui.KudoEditText firstInput;
    public final kudo.mobile.app.ui.KudoInputLayout firstInputLayout;
    public final kudo.mobile.app.ui.KudoTextView secondLabel;
    public final android.widget.ImageView firstIcon;
    public final kudo.mobile.app.ui.KudoTextView thirdLabel;
    public final android.widget.LinearLayout thirdSection;
    public final android.support.v7.widget.AppCompatSpinner thirdSpinner;
    public final android.widget.LinearLayout fourthSection;
    public final android.support.v7.widget.AppCompatSpinner fourthSpinner;
    public final android.widget.LinearLayout fifthSection;
    public final kudo.mobile.app.ui.KudoEditText fifthInput;
    public final kudo.mobile.app.ui.KudoInputLayout fifthInputLayout;
    public final android.widget.LinearLayout sixthSection;
    public final android.support.v7.widget.AppCompatSpinner sixthSpinner;
    public final kudo.mobile.app.ui.KudoEditText sixthInput;
    public final kudo.mobile.app.ui.KudoInputLayout sixthInputLayout;
    public final android.widget.LinearLayout seventhSection;
    public final android.support.v7.widget.AppCompatSpinner seventhSpinner;
    public final android.widget.ImageView firstIconView;
    public final android.widget.ImageView secondIconView;
    public final kudo.mobile.app.ui.KudoTextView fourthLabel;
    public final android.widget.RelativeLayout subRoot;
    public final android.widget.LinearLayout eighthSection;
    public final android.support.v7.widget.AppCompatSpinner eighthSpinner;
    public final kudo.mobile.app.ui.KudoButton submitButton;
    // variables
    @Bindable
    protected LocationInfo formEntity;
    /**
     * Bound variables are protected, so code outside the binding package changes them through the
     * setters below; the annotation turns each field name into a property id that change
     * notifications refer to.
     */
    @Bindable
    protected FormViewModel2 viewModel;
    @Bindable
    protected Status formState;
    @Bindable
    protected MerchantInformation formField;
    @Bindable
    protected StoreInfo formSection;

    /**
     * Receives every view already resolved by the caller, in the same order as the fields; several
     * arguments share a type, so a swapped pair would still compile and silently point fields at
     * the wrong views.
     */
    protected FormBinding(android.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.RelativeLayout rootLayout
        , android.widget.LinearLayout firstSection
        , android.widget.LinearLayout secondSection
        , kudo.mobile.app.ui.KudoTextView firstLabel
        , kudo.mobile.app.ui.KudoEditText firstInput
        , kudo.mobile.app.ui.KudoInputLayout firstInputLayout
        , kudo.mobile.app.ui.KudoTextView secondLabel
        , android.widget.ImageView firstIcon
        , kudo.mobile.app.ui.KudoTextView thirdLabel
        , android.widget.LinearLayout thirdSection
        , android.support.v7.widget.AppCompatSpinner thirdSpinner
        , android.widget.LinearLayout fourthSection
        , android.support.v7.widget.AppCompatSpinner fourthSpinner
        , android.widget.LinearLayout fifthSection
        , kudo.mobile.app.ui.KudoEditText fifthInput
        , kudo.mobile.app.ui.KudoInputLayout fifthInputLayout
        , android.widget.LinearLayout sixthSection
        , android.support.v7.widget.AppCompatSpinner sixthSpinner
        , kudo.mobile.app.ui.KudoEditText sixthInput
        , kudo.mobile.app.ui.KudoInputLayout sixthInputLayout
        , android.widget.LinearLayout seventhSection
        , android.support.v7.widget.AppCompatSpinner seventhSpinner
        , android.widget.ImageView firstIconView
        , android.widget.ImageView secondIconView
        , kudo.mobile.app.ui.KudoTextView fourthLabel
        , android.widget.RelativeLayout subRoot
        , android.widget.LinearLayout eighthSection
        , android.support.v7.widget.AppCompatSpinner eighthSpinner
        , kudo.mobile.app.ui.KudoButton submitButton
        ) {
        // The last argument is the number of observable local fields this binding watches; zero
        // means no observed field change can reach onFieldChange for this layout.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.firstLabel = firstLabel;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondLabel = secondLabel;
        this.firstIcon = firstIcon;
        this.thirdLabel = thirdLabel;
        this.thirdSection = thirdSection;
        this.thirdSpinner = thirdSpinner;
        this.fourthSection = fourthSection;
        this.fourthSpinner = fourthSpinner;
        this.fifthSection = fifthSection;
        this.fifthInput = fifthInput;
        this.fifthInputLayout = fifthInputLayout;
        this.sixthSection = sixthSection;
        this.sixthSpinner = sixthSpinner;
        this.sixthInput = sixthInput;
        this.sixthInputLayout = sixthInputLayout;
        this.seventhSection = seventhSection;
        this.seventhSpinner = seventhSpinner;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.fourthLabel = fourthLabel;
        this.subRoot = subRoot;
        this.eighthSection = eighthSection;
        this.eighthSpinner = eighthSpinner;
        this.submitButton = submitButton;
    }
    /**
     * Setters are abstract so each concrete binding defines how storing a value is tied to
     * rebinding; callers should use them rather than writing the fields.
     */
    public abstract void setFormEntity(LocationInfo formEntity);
    public abstract void setViewModel(FormViewModel2 viewModel);
    public abstract void setFormField(MerchantInformation formField);
    public abstract void setFormSection(StoreInfo formSection);

}
