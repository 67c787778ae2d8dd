/*
 * Exposes the single RecyclerView of a list layout, which a binding subclass locates in the view
 * tree and passes in.
 */
package kudo.mobile.app.wallet.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class WalletListBinding extends android.databinding.ViewDataBinding {

  public final RecyclerView list;

  protected WalletListBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      RecyclerView list) {
    super(bindingComponent, root, 0);
    this.list = list;
  }
}
