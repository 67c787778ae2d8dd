/*
 * Callbacks the presenter uses to drive the screen: show a QR image URL, show an error, and set
 * two visibilities.
 */
package kudo.mobile.app.wallet.grabreceive;

interface GrabpayReceiveView {

  interface ViewActions {

    void showQrCode (String qrCode);

    void showError(String string);

    void setProgressVisibility(int visibility);

    void setFailedVisibility(int visibility);
  }
}
