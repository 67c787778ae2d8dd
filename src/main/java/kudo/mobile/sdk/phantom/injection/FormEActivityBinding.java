/*
 * Declares an AndroidInjector for StoreFormFragment2 and its abstract AndroidInjector.Builder,
 * letting Dagger inject that fragment's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.form.store.StoreFormFragment2;

public abstract class FormEActivityBinding {

    public FormEActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreFormFragment2> {
        abstract class Builder extends AndroidInjector.Builder<StoreFormFragment2> {
            public Builder() {
            }
        }
    }
}
