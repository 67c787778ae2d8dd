/*
 * Holds the single view that a home-page event refers to.
 */
package kudo.mobile.app.product.online.homepage;

import android.view.View;

public final class ViewEvent {

  private View view;

  public ViewEvent(final View view) {
    this.view = view;
  }

  public final View getView() {
    return this.view;
  }
}
