/*
 * Base holder for a titled list layout: a subclass maps the inflated views and passes the ListView
 * and title text here, exposed as final public fields.
 */
package kudo.mobile.app.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;

import kudo.mobile.app.ui.KudoTextView;

public abstract class ListBaseBinding extends ViewDataBinding {

  public final ListView listView;
  public final KudoTextView titleText;

  protected ListBaseBinding(DataBindingComponent bindingComponent, View root,
      ListView listView, KudoTextView titleText) {
    super(bindingComponent, root, 0);
    this.listView = listView;
    this.titleText = titleText;
  }
}
