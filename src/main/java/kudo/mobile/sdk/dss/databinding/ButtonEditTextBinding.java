/*
 * Base binding for layouts that hold one button and one edit text; subclasses fill both public
 * final fields from their inflated views, and no observable fields are tracked.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;

public abstract class ButtonEditTextBinding extends ViewDataBinding {
  public final KudoButton button;
  public final KudoEditText editText;
  
  protected ButtonEditTextBinding(final DataBindingComponent bindingComponent, final View root, final KudoButton button, final KudoEditText editText) {
    super(bindingComponent, root, 0);
    this.button = button;
    this.editText = editText;
  }
}
