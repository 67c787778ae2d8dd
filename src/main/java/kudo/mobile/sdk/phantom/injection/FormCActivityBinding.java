/*
 * Declares an AndroidInjector for StoreFormFragment with an abstract AndroidInjector.Builder, so
 * Dagger can inject that fragment's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.form.owner.StoreFormFragment;

public abstract class FormCActivityBinding {

    public FormCActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreFormFragment> {
        abstract class Builder extends AndroidInjector.Builder<StoreFormFragment> {
            public Builder() {
            }
        }
    }
}
