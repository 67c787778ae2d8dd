/*
 * Abstract binding for the remittance router layout whose only exposed view is the frame layout;
 * it declares no bindable variables and observes no fields.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class RemittanceRouterBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;

  protected RemittanceRouterBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
  }

}
