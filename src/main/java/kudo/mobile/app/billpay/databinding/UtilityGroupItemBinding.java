/*
 * Declares the binding for a grouped utility row: it exposes a group header container and label,
 * the row container and the name label. It holds a bindable search query and item that subclasses
 * combine to render and highlight the name.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.ui.KudoTextView;

abstract public class UtilityGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout groupContainer;
    @NonNull
    public final KudoTextView groupNameText;
    @NonNull
    public final LinearLayout childContainer;
    @NonNull
    public final KudoTextView nameText;

    /**
     * The query is kept next to the item because the name label depends on both.
     */
    @Bindable
    protected String mQuery;
    @Bindable
    protected ItemUtilityGrandChild mItem;

    protected UtilityGroupItemBinding(DataBindingComponent bindingComponent, View root,
                                      RelativeLayout groupContainer, KudoTextView groupNameText,
                                      LinearLayout childContainer, KudoTextView nameText)
    {
        // Declares no observed local fields. Only the explicit setters mark this binding dirty.
        super(bindingComponent, root, 0);

        this.groupContainer = groupContainer;
        this.groupNameText = groupNameText;
        this.childContainer = childContainer;
        this.nameText = nameText;
    }

    abstract public void setQuery(@Nullable String query);
    abstract public void setItem(@Nullable ItemUtilityGrandChild item);
}
