/*
 * Declares the Dagger Android subcomponent that injects LinkageLoadingActivity_, whose nested
 * Builder produces one injector per activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.linkage.LinkageLoadingActivity_;

public abstract class LinkageLoadingActivityModule
{
	public interface LinkageLoadingActivitySubcomponent extends AndroidInjector<LinkageLoadingActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<LinkageLoadingActivity_> {}
	}
}
