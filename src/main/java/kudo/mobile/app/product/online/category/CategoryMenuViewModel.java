/*
 * Supplies the category screen with data from a CategoryLoader. The profile LiveData is requested
 * once at construction and handed back on every call. Each getCategories call asks the loader
 * again, so each caller gets whatever LiveData the loader returns for that store type and flag.
 */
package kudo.mobile.app.product.online.category;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.product.online.category.repository.CategoryLoader;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;

public class CategoryMenuViewModel extends BaseViewModel {

  private final CategoryLoader repository;

  private final LiveData<Resource<User>> userLiveData;

  CategoryMenuViewModel(CategoryLoader repository) {
    this.repository = repository;
    this.userLiveData = this.repository.getProfile();
  }

  final LiveData<Resource<User>> getUserLiveData() {
    return userLiveData;
  }

  final LiveData<Resource<List<CategoryLevel0>>> getCategories(int storeType, boolean showGrosir) {
    return repository.getCategories(storeType, showGrosir);
  }
}
