package kudo.mobile.app.checkout;

import kudo.mobile.app.orderandroid.backwardcompatibility.BasePresenter;

final class AddressListPresenter extends
    BasePresenter<AddressListCallbacks.OnDataReadyListener> {

  /**
   * Attaches and signals ready inside the constructor, so the listener must already be able to
   * bind data.
   */
  AddressListPresenter(AddressListCallbacks.OnDataReadyListener listener) {
    attach(listener);
    // the addresses are already loaded, so the view can show them right away
    view.onDataReady();
  }

}
