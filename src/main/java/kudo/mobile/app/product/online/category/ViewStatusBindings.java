/*
 * Provides the viewStatus binding attribute, which maps a Resource's status onto the state of a
 * MultiStateView. On error it also shows the resource message in a long Snackbar anchored to that
 * view.
 */
package kudo.mobile.app.product.online.category;

import android.databinding.BindingAdapter;
import android.support.design.widget.Snackbar;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.MultiStateView;

/**
 * Handles view binding in response to resource status.
 */
@SuppressWarnings("unused")
public final class ViewStatusBindings {

  @BindingAdapter("viewStatus")
  public static void setViewStatus(MultiStateView view, Resource resource) {
    // A null resource leaves the view in its current state.
    if (resource == null) {
      return;
    }

    // view states: 0 content, 1 error, 3 loading
    switch (resource.status) {
      case LOADING:
        view.setViewState(3);
        break;
      case SUCCESS:
        view.setViewState(0);
        break;
      case ERROR:
        view.setViewState(1);
        Snackbar.make(view, String.valueOf(resource.message), Snackbar.LENGTH_LONG).show();
        break;
      default:
        break;
    }
  }
}
