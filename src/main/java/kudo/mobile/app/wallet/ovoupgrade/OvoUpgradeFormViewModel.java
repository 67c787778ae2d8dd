package kudo.mobile.app.wallet.ovoupgrade;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.OvoUpgradeAgentDetail;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

/**
 * Loads the agent detail shown on the OVO upgrade form and sends the upgrade request with the
 * mother's maiden name the agent typed. Each stream is built once from its own trigger.
 */
public class OvoUpgradeFormViewModel extends BaseViewModel {

  private final WalletRepository repository;

  private final MutableLiveData<Boolean> agentDetailTrigger = new MutableLiveData<>();
  private final MutableLiveData<String> submitTrigger = new MutableLiveData<>();

  private final LiveData<Resource<OvoUpgradeAgentDetail>> agentDetail;
  private final LiveData<Resource<String>> submitResult;

  OvoUpgradeFormViewModel(final WalletRepository repository) {
    this.repository = repository;
    // The pushed flag is not read; every push fetches the agent detail again.
    this.agentDetail = Transformations.switchMap(agentDetailTrigger,
        (load) -> this.repository.fetchAgentDetail());
    this.submitResult = Transformations.switchMap(submitTrigger, this.repository::submitOvoUpgrade);
  }

  final LiveData<Resource<OvoUpgradeAgentDetail>> getAgentDetail() {
    return agentDetail;
  }

  final LiveData<Resource<String>> getSubmitResult() {
    return submitResult;
  }

  final void loadAgentDetail() {
    agentDetailTrigger.setValue(Boolean.TRUE);
  }

  final void submit(String motherMaidenName) {
    submitTrigger.setValue(motherMaidenName);
  }

  /**
   * Called from the form's error layout; loads the agent detail again.
   */
  public final void retry() {
    loadAgentDetail();
  }
}
