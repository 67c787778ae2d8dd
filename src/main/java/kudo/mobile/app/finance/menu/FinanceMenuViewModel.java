/*
 * Holds the service catalog stream for the finance menu screen. The repository is asked once, in
 * the constructor, and getServices returns that same LiveData to every caller.
 */
package kudo.mobile.app.finance.menu;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.finance.entity.ServiceCatalog;
import kudo.mobile.app.finance.repository.FinanceRepository;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;

public class FinanceMenuViewModel extends BaseViewModel {
  private final LiveData<Resource<ServiceCatalog>> servicesLiveData;

  FinanceMenuViewModel(FinanceRepository repository) {
    servicesLiveData = repository.loadServiceCatalogs();
  }

  final LiveData<Resource<ServiceCatalog>> getServices() {
    return servicesLiveData;
  }
}
