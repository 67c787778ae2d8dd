package kudo.mobile.app.common.base;

import android.databinding.ViewDataBinding;
import android.support.design.widget.Snackbar;
import android.view.View;

import kudo.mobile.base.BaseFragment;
import kudo.mobile.base.BaseViewModel;

/**
 * Base fragment with a snackbar helper and a readiness check.
 */
public abstract class KudoBaseFragment<T extends ViewDataBinding, V extends BaseViewModel>
    extends BaseFragment<T, V> {

  /**
   * Package-private so the members injector can assign it.
   */
  String fragmentTag;

  protected static void showSnackbar(View targetView, String message) {
    Snackbar.make(targetView, message, Snackbar.LENGTH_SHORT).show();
  }

  /**
   * Determines whether or not can do view operation.
   *
   * @return {@code true} when the fragment is added, attached to an activity, not removing
   * or detached, has a view and is resumed.
   */
  protected final boolean isFragmentReady(){
    // True only between onResume and onPause while a view exists. Check it before touching views
    // from asynchronous callbacks.
    return !isRemoving() && getActivity() != null && !isDetached()
        && isAdded() && getView() != null && isResumed();
  }
}
