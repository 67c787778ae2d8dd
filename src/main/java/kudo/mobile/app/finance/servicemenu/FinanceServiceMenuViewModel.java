/*
 * Holds the service menu stream for the finance service page. The repository is asked once, in the
 * constructor, and getMenuLiveData returns that same LiveData to every caller.
 */
package kudo.mobile.app.finance.servicemenu;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.finance.entity.ServiceMenu;
import kudo.mobile.app.finance.repository.FinanceRepository;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;

public class FinanceServiceMenuViewModel extends BaseViewModel {
  private final LiveData<Resource<ServiceMenu>> menuLiveData;

  FinanceServiceMenuViewModel(FinanceRepository repository) {
    menuLiveData = repository.loadServiceMenu();
  }

  final LiveData<Resource<ServiceMenu>> getMenuLiveData() {
    return menuLiveData;
  }
}
