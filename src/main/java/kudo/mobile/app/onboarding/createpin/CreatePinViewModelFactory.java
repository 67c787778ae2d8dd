/*
 * Factory that builds a new CreatePinViewModel on each get, asking the provider for its
 * CreatePinResource on every call.
 */
package kudo.mobile.app.onboarding.createpin;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.onboarding.createpin.data.CreatePinResource;

public final class CreatePinViewModelFactory implements Factory {
	private final Provider<CreatePinResource> repositoryProvider;

	private CreatePinViewModelFactory(Provider<CreatePinResource> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public final Object get() {
		return new CreatePinViewModel(repositoryProvider.get());
	}

	/**
	 * The constructor is private, so this is the only way to obtain the factory.
	 */
	public static CreatePinViewModelFactory create(Provider<CreatePinResource> repositoryProvider) {
		return new CreatePinViewModelFactory(repositoryProvider);
	}
}
