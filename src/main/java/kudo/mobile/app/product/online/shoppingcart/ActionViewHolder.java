/*
 * Row holder whose confirm button forwards taps to an ActionListener given at construction; with a
 * null listener, taps do nothing.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.view.View;

import kudo.mobile.app.orderandroid.R;

public final class ActionViewHolder extends CartBaseViewHolder {

  final ActionListener listener;

  public ActionViewHolder(View itemView, ActionListener listener) {
    super(itemView);
    this.listener = listener;

    itemView
        .findViewById(R.id.confirm_button)
        .setOnClickListener(this::onButtonClick);
  }

  private void onButtonClick(View v) {
    if(listener != null) {
      listener.onConfirm();
    }
  }
}
