/*
 * Actions the camera screen binds into its layout, extending ClickListener's callbacks.
 */
package kudo.mobile.sdk.grovo.features.form.camera;

import kudo.mobile.sdk.grovo.dialog.ClickListener;

public interface CameraView2 extends ClickListener {

    void showSourceOptions();

    void submitImage();

    void switchCamera();
}
