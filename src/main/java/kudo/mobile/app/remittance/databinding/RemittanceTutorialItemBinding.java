/*
 * Declares the binding type for one tutorial page, holding the page entity that the concrete
 * binding shows as an image, title and subtitle.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.remittance.screen.tutorial.tutorialitem.RemittanceTutorialItemEntity;

public abstract class RemittanceTutorialItemBinding extends ViewDataBinding {
  @Bindable
  protected RemittanceTutorialItemEntity mItem;

  protected RemittanceTutorialItemBinding(DataBindingComponent _bindingComponent, View _root) {
    // Zero observed slots: the item is read through plain getters, and a new item is pushed only
    // through setItem.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setItem(RemittanceTutorialItemEntity item);
}
