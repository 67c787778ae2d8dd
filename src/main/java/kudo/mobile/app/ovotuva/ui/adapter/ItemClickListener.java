/*
 * Click listener bound to one list position. onClick forwards that index to an ItemClickCallback,
 * so an adapter can create one listener per row while keeping all handling in one callback.
 */
package kudo.mobile.app.ovotuva.ui.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

  final ItemClickCallback listener;
  final int position;

  public ItemClickListener(ItemClickCallback listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    listener.onItemClick(position);
  }


  public interface ItemClickCallback {
    void onItemClick(int position);
  }

}
