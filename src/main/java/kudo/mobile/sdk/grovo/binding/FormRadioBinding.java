/*
 * Abstract data-binding holder for a form screen with two radio buttons, two text inputs, and
 * confirm and cancel buttons. The constructor stores thirteen resolved views in public final
 * fields. Four @Bindable fields hold the FormViewModel, the FormViewModel2 callbacks, a Status and
 * a VisualDocs detail. FormRadioBindingImpl implements the two abstract setters, for detail and
 * formCallbacks.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.grovo.entity.VisualDocs;
import kudo.mobile.sdk.grovo.features.form.FormViewModel;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;
import kudo.mobile.sdk.grovo.repository.Status;

public abstract class FormRadioBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final RelativeLayout radioContainer;
    public final RadioGroup radioGroup;
    public final LinearLayout optionsContainer;
    public final RatioImageView photo;
    public final RadioButton firstRadio;
    public final KudoEditText firstInput;
    public final KudoEditText secondInput;
    public final RelativeLayout inputRow;
    public final ImageView icon;
    public final KudoButton confirmButton;
    public final KudoButton cancelButton;
    public final RadioButton secondRadio;
    /**
     * viewModel and state have no setter here. FormRadioBindingImpl's setVariable assigns them
     * directly, and its executeBindings never reads them.
     */
    @Bindable
    protected FormViewModel viewModel;
    @Bindable
    protected FormViewModel2 formCallbacks;
    @Bindable
    protected Status state;
    /**
     * Only its menu product photo string is used, loaded into optionsContainer and photo by the
     * implementation.
     */
    @Bindable
    protected VisualDocs detail;

    protected FormRadioBinding(DataBindingComponent DataBindingComponent, View view, LinearLayout rootLayout,
                               RelativeLayout radioContainer, RadioGroup radioGroup, LinearLayout optionsContainer,
                               RatioImageView photo, RadioButton firstRadio, KudoEditText firstInput,
                               KudoEditText secondInput, RelativeLayout inputRow, ImageView icon,
                               KudoButton confirmButton, KudoButton cancelButton, RadioButton secondRadio) {
        // Zero observed local fields, matching the implementation's onFieldChange, which returns
        // false.
        super(DataBindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.radioContainer = radioContainer;
        this.radioGroup = radioGroup;
        this.optionsContainer = optionsContainer;
        this.photo = photo;
        this.firstRadio = firstRadio;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.inputRow = inputRow;
        this.icon = icon;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.secondRadio = secondRadio;
    }

    /**
     * Implemented to set a dirty bit and request a rebind instead of updating views immediately.
     */
    public abstract void setDetail(VisualDocs detail);
    public abstract void setFormCallbacks(FormViewModel2 formCallbacks);
}
