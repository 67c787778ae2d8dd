/*
 * Abstract data-binding holder for a form input screen. The constructor stores twenty-three
 * resolved views in public final fields: four text inputs with their input layouts, plus rows,
 * photos, icons, buttons and bars. Six @Bindable fields hold the bound variables: a FormViewModel,
 * the FormViewModel2 callbacks, a Status, and StoreInfo, OwnerInfo and MerchantInformation
 * entities. Concrete subclasses must implement setters for the three entities and the callbacks.
 * viewModel and state have no setter here.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.grovo.entity.MerchantInformation;
import kudo.mobile.sdk.grovo.entity.OwnerInfo;
import kudo.mobile.sdk.grovo.entity.StoreInfo;
import kudo.mobile.sdk.grovo.features.form.FormViewModel;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;
import kudo.mobile.sdk.grovo.repository.Status;

public abstract class FormInputBinding extends ViewDataBinding {
    public final KudoEditText firstInput;
    public final KudoInputLayout firstInputLayout;
    public final LinearLayout container;
    public final RelativeLayout headerRow;
    public final RatioImageView photo;
    public final RelativeLayout footerRow;
    public final KudoEditText secondInput;
    public final KudoInputLayout secondInputLayout;
    public final KudoEditText thirdInput;
    public final KudoInputLayout thirdInputLayout;
    public final KudoEditText fourthInput;
    public final KudoInputLayout fourthInputLayout;
    public final RelativeLayout fifthRow;
    public final LinearLayout actionBar;
    public final ImageView actionIcon;
    public final KudoTextView actionText;
    public final ImageView secondIcon;
    public final KudoButton firstButton;
    public final KudoButton secondButton;
    public final LinearLayout bottomBar;
    public final RatioImageView bottomPhoto;
    public final ImageView bottomIcon;
    public final KudoButton bottomButton;
    /**
     * viewModel and state have no abstract setter, so they are not part of what a subclass is
     * required to implement.
     */
    @Bindable
    protected FormViewModel viewModel;
    @Bindable
    protected FormViewModel2 formCallbacks;
    @Bindable
    protected Status state;
    /**
     * option, item and summary each get an abstract setter below, as do the callbacks.
     */
    @Bindable
    protected StoreInfo option;
    @Bindable
    protected OwnerInfo item;
    @Bindable
    protected MerchantInformation summary;

    protected FormInputBinding(DataBindingComponent DataBindingComponent, View view,
                               KudoEditText firstInput, KudoInputLayout firstInputLayout, LinearLayout container,
                               RelativeLayout headerRow, RatioImageView photo, RelativeLayout footerRow,
                               KudoEditText secondInput, KudoInputLayout secondInputLayout, KudoEditText thirdInput,
                               KudoInputLayout thirdInputLayout, KudoEditText fourthInput,
                               KudoInputLayout fourthInputLayout, RelativeLayout fifthRow, LinearLayout actionBar,
                               ImageView actionIcon, KudoTextView actionText, ImageView secondIcon,
                               KudoButton firstButton, KudoButton secondButton, LinearLayout bottomBar,
                               RatioImageView bottomPhoto, ImageView bottomIcon, KudoButton bottomButton) {
        // Passes zero observed local fields to the base class, as the other form bindings do.
        super(DataBindingComponent, view, 0);
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.container = container;
        this.headerRow = headerRow;
        this.photo = photo;
        this.footerRow = footerRow;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthInput = fourthInput;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthRow = fifthRow;
        this.actionBar = actionBar;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.secondIcon = secondIcon;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.bottomBar = bottomBar;
        this.bottomPhoto = bottomPhoto;
        this.bottomIcon = bottomIcon;
        this.bottomButton = bottomButton;
    }

    /**
     * Each concrete subclass decides how storing an entity or the callbacks marks the binding for
     * a refresh and which views it touches.
     */
    public abstract void setOption(StoreInfo option);
    public abstract void setItem(OwnerInfo item);
    public abstract void setSummary(MerchantInformation summary);
    public abstract void setFormCallbacks(FormViewModel2 formCallbacks);
}
