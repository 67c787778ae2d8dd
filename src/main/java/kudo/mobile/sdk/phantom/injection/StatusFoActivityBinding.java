/*
 * Declares an AndroidInjector for StoreStatusFoActivity_ and its abstract AndroidInjector.Builder,
 * letting Dagger inject that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusFoActivity_;

public abstract class StatusFoActivityBinding {

    public StatusFoActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreStatusFoActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StoreStatusFoActivity_> {
            public Builder() {
            }
        }
    }
}
