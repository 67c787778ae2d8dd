/*
 * Holds the PIN screen's current state in an observable holder. setState uses setValue, so it must
 * run on the main thread, and each call notifies the active observers.
 */
package kudo.mobile.app.wallet.ovopin;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import kudo.mobile.base.BaseViewModel;

public class OvoPinViewModel extends BaseViewModel {
  private MutableLiveData<PinState> state;

  OvoPinViewModel() {
    this.state = new MutableLiveData<>();
  }

  final LiveData<PinState> getState() {
    return this.state;
  }

  public final void setState(PinState state) {
    this.state.setValue(state);
  }

  enum PinState {
    SUCCESS,
    ERROR,
    LOADING,
    RELOAD,
    START
  }
}
