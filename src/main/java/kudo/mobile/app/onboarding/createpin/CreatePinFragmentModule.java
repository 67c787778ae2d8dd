package kudo.mobile.app.onboarding.createpin;

import dagger.android.AndroidInjector;

public abstract class CreatePinFragmentModule {

	/** This is where you can declare dependencies for your {@link CreatePinFragment} */
	public interface CreatePinFragmentSubcomponent
			extends AndroidInjector<CreatePinFragment> {
		/**
		 * Builder for the CreatePinFragment subcomponent; it declares nothing beyond
		 * AndroidInjector.Builder.
		 */
		abstract class Builder extends AndroidInjector.Builder<CreatePinFragment> {
		}
	}
}
