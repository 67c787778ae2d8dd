/*
 * Declares an AndroidInjector for StoreInstructionActivity_ with an abstract
 * AndroidInjector.Builder, so Dagger can build an injector filling that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivity_;

public abstract class InstructionActivityBinding {

    public InstructionActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreInstructionActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StoreInstructionActivity_> {
            public Builder() {
            }
        }
    }
}
