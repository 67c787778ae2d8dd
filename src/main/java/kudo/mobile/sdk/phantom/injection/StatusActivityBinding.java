/*
 * Declares an AndroidInjector for StoreStatusActivity_ and its abstract AndroidInjector.Builder,
 * letting Dagger inject that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusActivity_;

public abstract class StatusActivityBinding {

    public StatusActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreStatusActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StoreStatusActivity_> {
            public Builder() {
            }
        }
    }
}
