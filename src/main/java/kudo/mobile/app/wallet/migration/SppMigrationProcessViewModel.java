/*
 * Starts the SPP migration through the repository. Each value set on requestTrigger makes
 * switchMap fetch a new migration result, which is exposed as migrationResult.
 */
package kudo.mobile.app.wallet.migration;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.SppMigrationEntity;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class SppMigrationProcessViewModel extends BaseViewModel {
    private final WalletRepository repository;
    /**
     * Only the act of setting a value matters; the Boolean itself is never read.
     */
    private final MutableLiveData<Boolean> requestTrigger = new MutableLiveData<>();

    private final LiveData<Resource<SppMigrationEntity>> migrationResult;

    SppMigrationProcessViewModel(WalletRepository repository) {
        this.repository = repository;
        // The repository is called only while migrationResult has an active observer, and each new
        // trigger value replaces the earlier source.
        migrationResult = Transformations.switchMap(requestTrigger, this::fetchMigration);
    }

    private LiveData<Resource<SppMigrationEntity>> fetchMigration(Boolean ignored) {
        return repository.processSppMigration();
    }

    LiveData<Resource<SppMigrationEntity>> getMigrationResult() {
        return migrationResult;
    }

    /**
     * setValue must be called on the main thread. Each call emits, even with the same TRUE value,
     * so a retry issues a new migration request.
     */
    public void startMigration() {
        requestTrigger.setValue(Boolean.TRUE);
    }
}
