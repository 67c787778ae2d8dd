/*
 * Base for a single-text sub-description binding. It holds the bindable OvoTopUpSubDescription and
 * the descriptionText view, and requires subclasses to implement setSubDescription so that setting
 * the entity can refresh that view. The 0 passed to the super constructor means no observable
 * fields are tracked.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.OvoTopUpSubDescription;

public abstract class OvoTopUpSubTextBinding extends ViewDataBinding {
    @Bindable
    protected OvoTopUpSubDescription subDescription;
    public final KudoTextView descriptionText;

    protected OvoTopUpSubTextBinding(DataBindingComponent bindingComponent, View root, KudoTextView descriptionText) {
        super(bindingComponent, root, 0);
        this.descriptionText = descriptionText;
    }
    public abstract void setSubDescription(OvoTopUpSubDescription subDescription);
}
