/*
 * Offers one entry point that sends inquiries to the network presenter and reads or writes
 * grand-child products and search history in the local data source. Each method forwards its
 * arguments unchanged to one collaborator and returns that collaborator's result. The only state
 * is the two references set at construction.
 */
package kudo.mobile.app.product.utility;

import java.util.List;

import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistoryOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;

public final class UtilityInquiryFacade implements HistoryContract {

    private final UtilityHistoryDataSource localDataSource;
    private final UtilityInquiryPresenter presenter;

    public UtilityInquiryFacade(UtilityHistoryDataSource local, UtilityInquiryPresenter service) {
        this.localDataSource = local;
        this.presenter = service;
    }

    public void inquire(String providerId, String customerNumber, String customerNumberId, HistoryView callback) {
        presenter.inquire(providerId, customerNumber, customerNumberId, callback);
    }

    public List<ProductsUtilityGrandChildOld> getGrandChildProducts(int productParentId) {
        return localDataSource.loadGrandChildren(productParentId);
    }

    public List<PdamRegionSearchHistoryOld> getSearchHistory() {
        return localDataSource.loadHistory();
    }

    public void saveSearchHistory(ProductsUtilityGrandChildOld data) {
        localDataSource.saveHistory(data);
    }

}
