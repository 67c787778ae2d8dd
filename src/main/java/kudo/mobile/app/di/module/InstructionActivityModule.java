/*
 * Declares the Dagger Android subcomponent that injects InstructionActivity_, whose nested Builder
 * produces one injector per activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionActivity_;

public abstract class InstructionActivityModule
{
	public interface InstructionActivitySubcomponent extends AndroidInjector<InstructionActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<InstructionActivity_> {}
	}
}
