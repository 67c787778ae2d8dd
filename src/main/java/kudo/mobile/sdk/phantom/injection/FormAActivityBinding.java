/*
 * Declares an AndroidInjector for ConfirmationFragmentBinding with an abstract
 * AndroidInjector.Builder, so Dagger can build an injector filling that type's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.form.confirmation.ConfirmationFragmentBinding;

public abstract class FormAActivityBinding {

    public FormAActivityBinding() {
    }

    public interface Injector extends AndroidInjector<ConfirmationFragmentBinding> {
        abstract class Builder extends AndroidInjector.Builder<ConfirmationFragmentBinding> {
            public Builder() {
            }
        }
    }
}
