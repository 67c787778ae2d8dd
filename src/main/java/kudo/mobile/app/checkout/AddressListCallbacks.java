/*
 * Callback contract a presenter uses to tell its view that its data is ready.
 */
package kudo.mobile.app.checkout;

interface AddressListCallbacks {
  interface OnDataReadyListener {
    void onDataReady();
  }
}
