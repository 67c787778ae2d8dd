/*
 * Declares LocationActivityInjector, an AndroidInjector for LocationActivity_ with an abstract
 * AndroidInjector.Builder, letting Dagger inject that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.location.LocationActivity_;

public abstract class LocationActivityBinding {

    public LocationActivityBinding() {
    }

    public interface LocationActivityInjector extends AndroidInjector<LocationActivity_> {
        abstract class Builder extends AndroidInjector.Builder<LocationActivity_> {
            public Builder() {
            }
        }
    }
}
