/*
 * Declares the Dagger Android subcomponent that injects CameraScreenActivity, with a Builder that
 * AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.features.form.camera.CameraScreenActivity;

public abstract class CameraScreenModule {

    public interface CameraScreenSubcomponent extends AndroidInjector<CameraScreenActivity> {

        abstract class Builder extends AndroidInjector.Builder<CameraScreenActivity> {
        }
    }
}
