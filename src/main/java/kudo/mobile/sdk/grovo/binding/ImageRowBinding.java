/*
 * Abstract data-binding holder that exposes two icon views and their two containers for a layout
 * with no bound variables. A subclass supplies the views once at construction, and the 0 passed to
 * the superclass means no observable fields are tracked.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ImageRowBinding extends ViewDataBinding {
  public final ImageView mFirstIcon;

  public final LinearLayout mFirstContainer;

  public final ImageView mSecondIcon;

  public final LinearLayout mSecondContainer;

  protected ImageRowBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView mFirstIcon, LinearLayout mFirstContainer,
      ImageView mSecondIcon, LinearLayout mSecondContainer) {
    super(_bindingComponent, _root, 0);
    this.mFirstIcon = mFirstIcon;
    this.mFirstContainer = mFirstContainer;
    this.mSecondIcon = mSecondIcon;
    this.mSecondContainer = mSecondContainer;
  }
}
