/*
 * Declares an AndroidInjector for StoreStatusFoDetailActivity_ with an abstract
 * AndroidInjector.Builder, so Dagger can build an injector that fills that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.status.detailfo.StoreStatusFoDetailActivity_;

public abstract class StatusFoDetailActivityBinding {

    public StatusFoDetailActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreStatusFoDetailActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StoreStatusFoDetailActivity_> {
            public Builder() {
            }
        }
    }
}
