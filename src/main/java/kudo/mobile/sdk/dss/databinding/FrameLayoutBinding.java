/*
 * Gives a binding with no variables a single view reference, the frame container, supplied by the
 * subclass through the protected constructor; the 0 passed up means no observable fields are
 * tracked.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout container;

  protected FrameLayoutBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout container) {
    super(bindingComponent, root, 0);
    this.container = container;
  }
}
