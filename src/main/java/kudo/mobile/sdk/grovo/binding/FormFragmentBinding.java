/*
 * Abstract data-binding holder for a form screen with a title area, photo rows and three buttons.
 * The constructor stores sixteen resolved views in public final fields, and four @Bindable fields
 * hold the bound variables. Only detail and formCallbacks have abstract setters here.
 * FormFragmentBindingImpl implements them, turning the callbacks into click listeners and passing
 * the detail's photo strings to the image views. Its setVariable assigns viewModel and state
 * without requesting a rebind.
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
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.grovo.entity.VisualDocs;
import kudo.mobile.sdk.grovo.features.form.FormViewModel;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;
import kudo.mobile.sdk.grovo.repository.Status;

public abstract class FormFragmentBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final LinearLayout titleContainer;
    public final KudoTextView titleLabel;
    public final ImageView titleIcon;
    public final KudoTextView subtitleText;
    public final RelativeLayout firstRow;
    public final ImageView firstIcon;
    public final RatioImageView firstPhoto;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final RelativeLayout fourthRow;
    public final ImageView fourthIcon;
    public final RatioImageView fourthPhoto;
    public final KudoButton firstButton;
    public final KudoButton secondButton;
    public final KudoButton thirdButton;
    /**
     * viewModel and state have no setter in this class. FormFragmentBindingImpl assigns them
     * directly in setVariable, and its executeBindings never reads them.
     */
    @Bindable
    protected FormViewModel viewModel;
    @Bindable
    protected FormViewModel2 formCallbacks;
    @Bindable
    protected Status state;
    /**
     * Supplies the storefront and in-store photo strings that the implementation loads into the
     * photo rows and image views.
     */
    @Bindable
    protected VisualDocs detail;

    protected FormFragmentBinding(DataBindingComponent DataBindingComponent, View view, RelativeLayout rootLayout,
                                  LinearLayout titleContainer, KudoTextView titleLabel, ImageView titleIcon,
                                  KudoTextView subtitleText, RelativeLayout firstRow, ImageView firstIcon,
                                  RatioImageView firstPhoto, LinearLayout secondRow, LinearLayout thirdRow,
                                  RelativeLayout fourthRow, ImageView fourthIcon, RatioImageView fourthPhoto,
                                  KudoButton firstButton, KudoButton secondButton, KudoButton thirdButton) {
        // Zero observed local fields, consistent with the implementation's onFieldChange returning
        // false.
        super(DataBindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.titleContainer = titleContainer;
        this.titleLabel = titleLabel;
        this.titleIcon = titleIcon;
        this.subtitleText = subtitleText;
        this.firstRow = firstRow;
        this.firstIcon = firstIcon;
        this.firstPhoto = firstPhoto;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fourthIcon = fourthIcon;
        this.fourthPhoto = fourthPhoto;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    /**
     * In the implementation, each setter sets its own dirty bit and requests a rebind, so the
     * views change on the next binding pass rather than at once.
     */
    public abstract void setDetail(VisualDocs detail);
    public abstract void setFormCallbacks(FormViewModel2 formCallbacks);
}
