/*
 * Holds the views of a card layout that includes a toolbar, plus a bindable ClickListener item,
 * for subclasses that supply the binding logic. The protected constructor stores views that a
 * subclass has already located. setItem is left abstract, so each layout decides how the item
 * reaches its views.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final KudoTextView titleText;
    public final FrameLayout imageFrame;
    public final CardView cardView;
    public final LinearLayout actionContainer;
    public final ProgressBar loadingBar;
    public final ToolbarBinding toolbarInclude;
    public final ImageView iconImage;
    @Bindable
    protected ClickListener item;
    public final RelativeLayout rootLayout;
    public final ImageView thumbnail;


    protected CardBaseBinding(DataBindingComponent bindingComponent, View root
            , RelativeLayout rootLayout, FrameLayout imageFrame, KudoTextView titleText,
                              ImageView iconImage, ProgressBar loadingBar,
                              LinearLayout actionContainer,
                              CardView cardView, ImageView thumbnail,
                              ToolbarBinding toolbarInclude) {
        // The last argument reserves one observable-field slot, which subclasses address as local
        // field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.imageFrame = imageFrame;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.actionContainer = actionContainer;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.toolbarInclude = toolbarInclude;
        // Registers the included toolbar as a child binding, so its rebind requests are routed
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.toolbarInclude);
    }

    public abstract void setItem(ClickListener Item);
}
