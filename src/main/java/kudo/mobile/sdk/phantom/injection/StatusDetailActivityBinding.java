/*
 * Declares an AndroidInjector for StoreStatusDetailActivity_ with an abstract
 * AndroidInjector.Builder, so Dagger can build an injector filling that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.status.detail.StoreStatusDetailActivity_;

public abstract class StatusDetailActivityBinding {

    public StatusDetailActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreStatusDetailActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StoreStatusDetailActivity_> {
            public Builder() {
            }
        }
    }
}
