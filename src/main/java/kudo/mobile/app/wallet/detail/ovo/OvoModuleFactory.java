/*
 * Dagger Factory that supplies an OvoDetailAdapter. create wraps a module instance, and each get
 * call builds a new adapter.
 */
package kudo.mobile.app.wallet.detail.ovo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OvoModuleFactory implements Factory<OvoDetailAdapter> {

	private final OvoModule module;

	private OvoModuleFactory(OvoModule module) {
		this.module = module;
	}

	@Override
	public final OvoDetailAdapter get() {
		// The check cannot fail, since its value is a new constructor result.
		return Preconditions.checkNotNull(new OvoDetailAdapter(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static OvoModuleFactory create(OvoModule module) {
		return new OvoModuleFactory(module);
	}
}
