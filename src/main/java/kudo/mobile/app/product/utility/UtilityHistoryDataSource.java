package kudo.mobile.app.product.utility;

import java.util.List;

import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistoryOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;

/**
 * Thin wrapper that passes every call to the history DAO. HistoryContract adds no methods to
 * implement.
 */
public final class UtilityHistoryDataSource implements HistoryContract {
    private final UtilityHistoryDao historyStore;

    /**
     * Create data source
     *
     * @param historyStore storage
     */
    public UtilityHistoryDataSource(UtilityHistoryDao historyStore) {
        this.historyStore = historyStore;
    }

    /**
     * Load grand children
     *
     * @param grandChildId id to load for
     */
    public List<ProductsUtilityGrandChildOld> loadGrandChildren(int grandChildId) {
        // Returns whatever the DAO returns for this id.
        return historyStore.getGrandChildren(grandChildId);
    }

    /**
     * Load history
     */
    public List<PdamRegionSearchHistoryOld> loadHistory() {
        return historyStore.getOldSearchHistories();
    }

    /**
     * Save search
     *
     * @param area selected
     */
    public void saveHistory(ProductsUtilityGrandChildOld area) {
        // Stores the selected area through the DAO.
        historyStore.saveGrandChildOld(area);
    }
}
