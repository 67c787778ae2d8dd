/*
 * Declares the view references and bindable variables for a form layout whose binding class
 * extends this one. The constructor receives each view already located and cast by the subclass
 * and stores it in a public final field. The protected variables are written by the subclass when
 * a value is set and are read during its binding pass. Three setters are left abstract, and none
 * is declared for mState or mViewModel.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FormItemBinding extends ViewDataBinding {

    /**
     * Public final so callers reach each view directly; each field is set once in the constructor
     * and never reassigned.
     */
    public final android.widget.RelativeLayout container;
    public final kudo.mobile.app.ui.RatioImageView imageView;
    public final android.widget.LinearLayout cardLayout;
    public final android.support.v7.widget.AppCompatSpinner spinner;
    public final kudo.mobile.app.ui.KudoEditText titleEdit;
    public final kudo.mobile.app.ui.KudoInputLayout titleInput;
    public final kudo.mobile.app.ui.KudoEditText noteEdit;
    public final kudo.mobile.app.ui.KudoInputLayout noteInput;
    public final android.widget.LinearLayout extraLayout;
    public final android.widget.RelativeLayout buttonContainer;
    public final android.widget.LinearLayout listLayout;
    public final android.widget.ImageView iconView;
    public final kudo.mobile.app.ui.KudoTextView label;
    public final android.widget.ImageView arrowIcon;
    public final kudo.mobile.app.ui.KudoButton primaryButton;
    public final kudo.mobile.app.ui.KudoButton secondaryButton;
    @Bindable
    protected kudo.mobile.sdk.grovo.features.form.FormHandler mForm;
    @Bindable
    protected kudo.mobile.sdk.grovo.repository.Status mState;
    @Bindable
    protected kudo.mobile.sdk.grovo.entity.StoreInfo mSummary;
    @Bindable
    protected kudo.mobile.sdk.grovo.entity.VisualDocs mItem;
    @Bindable
    protected kudo.mobile.sdk.grovo.features.form.FormViewModel mViewModel;

    protected FormItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.RelativeLayout container
        , kudo.mobile.app.ui.RatioImageView imageView
        , android.widget.LinearLayout cardLayout
        , android.support.v7.widget.AppCompatSpinner spinner
        , kudo.mobile.app.ui.KudoEditText titleEdit
        , kudo.mobile.app.ui.KudoInputLayout titleInput
        , kudo.mobile.app.ui.KudoEditText noteEdit
        , kudo.mobile.app.ui.KudoInputLayout noteInput
        , android.widget.LinearLayout extraLayout
        , android.widget.RelativeLayout buttonContainer
        , android.widget.LinearLayout listLayout
        , android.widget.ImageView iconView
        , kudo.mobile.app.ui.KudoTextView label
        , android.widget.ImageView arrowIcon
        , kudo.mobile.app.ui.KudoButton primaryButton
        , kudo.mobile.app.ui.KudoButton secondaryButton
    ) {
        // The 0 is the count of observable fields this binding listens to, which is why the
        // subclass's onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.imageView = imageView;
        this.cardLayout = cardLayout;
        this.spinner = spinner;
        this.titleEdit = titleEdit;
        this.titleInput = titleInput;
        this.noteEdit = noteEdit;
        this.noteInput = noteInput;
        this.extraLayout = extraLayout;
        this.buttonContainer = buttonContainer;
        this.listLayout = listLayout;
        this.iconView = iconView;
        this.label = label;
        this.arrowIcon = arrowIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
    /**
     * FormItemBindingImpl implements each by storing the value, setting one dirty bit and
     * scheduling a rebind.
     */
    public abstract void setForm(kudo.mobile.sdk.grovo.features.form.FormHandler Form);
    public abstract void setSummary(kudo.mobile.sdk.grovo.entity.StoreInfo Summary);
    public abstract void setItem(kudo.mobile.sdk.grovo.entity.VisualDocs Item);
}
