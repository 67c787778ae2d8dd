/*
 * Abstract data-binding holder for a camera screen. Its constructor takes fifteen members already
 * resolved from the layout, thirteen views and two included bindings, and stores each in a public
 * final field. It also attaches the flashControl and galleryControl bindings to this one as their
 * container. The bound CameraView2 view model lives in a @Bindable field, and any concrete
 * subclass must implement setViewModel to store it.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.grovo.features.form.camera.CameraView2;

public abstract class CameraBinding extends ViewDataBinding {
    public final LinearLayout cameraContainer;
    public final FrameLayout previewFrame;
    public final ImageView captureHint;
    public final View overlay;
    public final CameraView cameraView;
    public final LinearLayout bottomBar;
    public final CameraButtonsBinding flashControl;
    public final FocusView focusView;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final RatioImageView previewImage;
    public final KudoButton captureButton;
    public final KudoButton switchButton;
    public final ToolbarBinding galleryControl;
    public final KudoTextView titleText;
    @Bindable
    protected CameraView2 viewModel;

    protected CameraBinding(DataBindingComponent DataBindingComponent, View view, LinearLayout cameraContainer,
                            FrameLayout previewFrame, ImageView captureHint, View overlay, CameraView cameraView, LinearLayout bottomBar,
                            CameraButtonsBinding flashControl, FocusView focusView, FrameLayout topFrame, FrameLayout bottomFrame,
                            RatioImageView previewImage, KudoButton captureButton, KudoButton switchButton, ToolbarBinding galleryControl,
                            KudoTextView titleText) {
        // The last argument is the number of observed local fields the base class tracks. This
        // binding reserves two, while the form bindings in this package pass zero.
        super(DataBindingComponent, view, 2);
        this.cameraContainer = cameraContainer;
        this.previewFrame = previewFrame;
        this.captureHint = captureHint;
        this.overlay = overlay;
        this.cameraView = cameraView;
        this.bottomBar = bottomBar;
        this.flashControl = flashControl;
        // Makes this binding the container of the included flash-control binding, so rebind
        // requests from that child are routed through this one. galleryControl is attached the
        // same way below.
        setContainedBinding(this.flashControl);
        this.focusView = focusView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.previewImage = previewImage;
        this.captureButton = captureButton;
        this.switchButton = switchButton;
        this.galleryControl = galleryControl;
        setContainedBinding(this.galleryControl);
        this.titleText = titleText;
    }

    /**
     * Concrete subclasses define how storing the camera view model updates the views.
     */
    public abstract void setViewModel(CameraView2 viewModel);
}
