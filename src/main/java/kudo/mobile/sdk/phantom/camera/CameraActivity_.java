/*
 * Wires CameraActivity to its layout and launch extras through the AndroidAnnotations runtime.
 * onCreate reads the "placeHolder", "allowSize" and "showSwitch" extras and the saved lens choice,
 * lets the base class request permission, and then sets the layout. Each setContentView overload
 * notifies component, which calls onViewChanged to bind the view fields, attach click handlers and
 * finally call requestCameraPermission. IntentBuilder writes the same extra keys that loadExtras
 * reads and launches the activity for a result when the caller allows it.
 */
package kudo.mobile.sdk.phantom.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import kudo.mobile.sdk.phantom.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CameraActivity_ extends CameraActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; only listeners registered while it is installed as the
     * current notifier hear its view changes.
     */
    private final OnViewChangedNotifier component = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs component as the current notifier during super.onCreate so this activity's
        // registration lands in it, then restores the previous notifier afterwards.
        OnViewChangedNotifier merged = OnViewChangedNotifier.replaceNotifier(component);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras and the saved lens are read before super.onCreate, so the fields are already set
        // when the base class requests permission.
        loadExtras();
        if (savedInstanceState != null) {
            frontCamera = savedInstanceState.getBoolean("cameraFront");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(merged);
        // Runs after the notifier is restored and triggers onViewChanged, which binds the views
        // before requestCameraPermission touches them.
        setContentView(R.layout.activity_camera);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Lookup that onViewChanged uses through the HasViews interface.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change rebinds all view fields and click handlers.
        component.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        component.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        component.notifyViewChanged(this);
    }

    /**
     * Launches from a plain context, so startForResult falls back by context type.
     */
    public static CameraActivity_.IntentBuilder intent(Context context) {
        return new CameraActivity_.IntentBuilder(context);
    }

    /**
     * Keeps the fragment so startForResult delivers the result to that fragment.
     */
    public static CameraActivity_.IntentBuilder intent(Fragment fragment) {
        return new CameraActivity_.IntentBuilder(fragment);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, and the handlers below are attached
        // only to views that exist.
        cameraView = (CameraView) hasViews.internalFindViewById(R.id.camera_view);
        focusView = (FocusView) hasViews.internalFindViewById(R.id.focus_view);
        captureButton = (ImageView) hasViews.internalFindViewById(R.id.capture_button);
        switchButton = (ImageView) hasViews.internalFindViewById(R.id.switch_camera_button);
        flashOverlay = hasViews.internalFindViewById(R.id.flash_overlay);
        flashIcon = (ImageView) hasViews.internalFindViewById(R.id.flash_icon);
        zoomInIcon = (ImageView) hasViews.internalFindViewById(R.id.zoom_in_icon);
        zoomOutIcon = (ImageView) hasViews.internalFindViewById(R.id.zoom_out_icon);
        gridIcon = (ImageView) hasViews.internalFindViewById(R.id.grid_icon);
        timerIcon = (ImageView) hasViews.internalFindViewById(R.id.timer_icon);
        View view = hasViews.internalFindViewById(R.id.cancel_button);
        if (captureButton != null) {
            captureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CameraActivity_.this.capturePhoto();
                }
            });
        }
        if (switchButton != null) {
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CameraActivity_.this.toggleCamera();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Cancel sets RESULT_CANCELED explicitly and closes the screen.
                    CameraActivity activity = CameraActivity_.this;
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
            });
        }
        // Called last, after every field it reads has been bound.
        requestCameraPermission();
    }

    private void loadExtras() {
        // Missing extras or keys leave the defaults of 0, 0f and false.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("placeHolder")) {
                iconResId = args.getInt("placeHolder");
            }

            if (args.containsKey("allowSize")) {
                allowedSize = args.getFloat("allowSize");
            }

            if (args.containsKey("showSwitch")) {
                showSwitch = args.getBoolean("showSwitch");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A replaced intent re-reads the extras and leaves the saved lens choice untouched.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one restored in onCreate.
        outState.putBoolean("cameraFront", frontCamera);
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<CameraActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CameraActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CameraActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A fragment takes priority so its onActivityResult gets the result. An Activity
            // context launches for a result with the builder's last options. Any other context
            // starts a plain activity, and no result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * These keys must match the ones loadExtras reads.
         */
        public final CameraActivity_.IntentBuilder iconResId(int iconResId) {
            return super.extra("placeHolder", iconResId);
        }

        public final CameraActivity_.IntentBuilder allowedSize(float allowedSize) {
            return super.extra("allowSize", allowedSize);
        }

        public final CameraActivity_.IntentBuilder showSwitch(boolean showSwitch) {
            return super.extra("showSwitch", showSwitch);
        }
    }
}
