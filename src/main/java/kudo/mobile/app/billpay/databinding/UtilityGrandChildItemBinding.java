/*
 * Declares the binding for one utility list row: it exposes an icon and a title label and holds a
 * bindable item whose value subclasses push into the row.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.ui.KudoTextView;

abstract public class UtilityGrandChildItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final KudoTextView titleText;

    @Bindable
    protected ItemUtilityGrandChild mItem;

    protected UtilityGrandChildItemBinding(DataBindingComponent bindingComponent, View root,
                                           ImageView iconImage, KudoTextView titleText)
    {
        super(bindingComponent, root, 0);

        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Subclasses must store the item and schedule a rebind so the title reflects it.
     */
    abstract public void setItem(@Nullable ItemUtilityGrandChild item);
}
