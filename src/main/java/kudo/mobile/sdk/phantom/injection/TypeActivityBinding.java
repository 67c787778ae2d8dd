/*
 * Declares an AndroidInjector for StoreTypeActivity_ and its abstract AndroidInjector.Builder,
 * letting Dagger inject that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.type.StoreTypeActivity_;

public abstract class TypeActivityBinding {

    public TypeActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreTypeActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StoreTypeActivity_> {
            public Builder() {
            }
        }
    }
}
