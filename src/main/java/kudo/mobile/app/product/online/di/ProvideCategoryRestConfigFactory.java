/*
 * Supplies the EcommerceService endpoint configuration as a ServiceEndpoint, constructing a new
 * instance on every get() call.
 */
package kudo.mobile.app.product.online.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.product.online.category.api.EcommerceService;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideCategoryRestConfigFactory implements Factory<ServiceEndpoint> {

    private final ProductModule module;

    private ProvideCategoryRestConfigFactory(ProductModule module) {
        this.module = module;
    }

    public static ProvideCategoryRestConfigFactory create(ProductModule module) {
        return new ProvideCategoryRestConfigFactory(module);
    }

    @Override
    public final ServiceEndpoint get() {
        // A newly constructed object is never null, so this check always passes and only keeps the
        // provider's non-null contract.
        return Preconditions.checkNotNull(
                new EcommerceService(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
