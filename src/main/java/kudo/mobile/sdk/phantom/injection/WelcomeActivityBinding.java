/*
 * Declares an AndroidInjector for StoreWelcomeScreenActivity_ and its abstract
 * AndroidInjector.Builder, letting Dagger inject that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.welcome.StoreWelcomeScreenActivity_;

public abstract class WelcomeActivityBinding {

    public WelcomeActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreWelcomeScreenActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StoreWelcomeScreenActivity_> {
            public Builder() {
            }
        }
    }
}
