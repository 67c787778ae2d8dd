/*
 * Wraps CategoryRepository calls in LocalResource subclasses, so callers get LiveData of Resource
 * instead of a raw ApiResponse. Each public method builds a one-off anonymous LocalResource whose
 * loadFromDb returns the repository's LiveData. It then hands back that resource's getResult().
 * How the wrapping and loading happen is left to LocalResource.
 */
package kudo.mobile.app.product.online.category.repository;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;

public final class CategoryLoader {
    /**
     * Shared by both methods, so every request made through this loader goes through this one
     * repository.
     */
    final CategoryRepository repository;

    public CategoryLoader(CategoryRepository repository) {
        this.repository = repository;
    }

    public final LiveData<Resource<List<CategoryLevel0>>> getCategories(
            final int storeType, final boolean topCategory) {
        // A new LocalResource is built on each call, and only its loadFromDb is overridden here.
        LocalResource<List<CategoryLevel0>> callback =
                new LocalResource<List<CategoryLevel0>>() {
                    @Override
                    protected final LiveData<ApiResponse<List<CategoryLevel0>>> loadFromDb() {
                        return repository.getCategories(storeType, false, topCategory);
                    }
                };
        // loads and returns the resource.
        return callback.getResult();
    }

    public final LiveData<Resource<User>> getProfile() {
        // Same pattern as getCategories, with loadFromDb returning the LiveData of the profile
        // request.
        LocalResource<User> callback = new LocalResource<User>() {
            @Override
            protected final LiveData<ApiResponse<User>> loadFromDb() {
                return repository.getProfile();
            }
        };
        // loads and returns the resource.
        return callback.getResult();
    }
}
