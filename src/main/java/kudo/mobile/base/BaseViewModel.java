/*
 * Parent type that every base screen's view model must extend.
 */
package kudo.mobile.base;

import android.arch.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

  @Override
  protected void onCleared() {
    super.onCleared();
  }
}
