/*
 * Declares an AndroidInjector for StorePhantomActivity_ with an abstract AndroidInjector.Builder,
 * so Dagger can inject that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.form.StorePhantomActivity_;

public abstract class PhantomFormActivityBinding {

    public PhantomFormActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StorePhantomActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StorePhantomActivity_> {
            public Builder() {
            }
        }
    }
}
