/*
 * Base binding for a single text view with a bindable MainPageClickHandler item, whose subclasses
 * implement setItem.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.features.mainpage.MainPageClickHandler;

public abstract class TitleTextBinding extends ViewDataBinding {
    public final KudoTextView titleText;
    @Bindable
    protected MainPageClickHandler item;

    protected TitleTextBinding(DataBindingComponent bindingComponent, View root
            , KudoTextView titleText) {
        // Zero observable-field slots are reserved, so this layout has no onFieldChange cases.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }

    public abstract void setItem(MainPageClickHandler Item);
}
