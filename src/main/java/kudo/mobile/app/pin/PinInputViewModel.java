/*
 * Hashes a submitted PIN with HashUtils.sha256 and publishes the result on live data, so observers
 * get the hash, never the raw digits.
 */
package kudo.mobile.app.pin;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.base.BaseViewModel;

public class PinInputViewModel extends BaseViewModel {

  private final MutableLiveData<String> pinLiveData = new MutableLiveData<>();

  PinInputViewModel() {
  }

  final LiveData<String> getPinLiveData() {
    return pinLiveData;
  }

  protected final void submitPin(String pin) {
    pinLiveData.setValue(HashUtils.sha256(pin));
  }
}
