/*
 * Supplies the merchant-specific parts of the category menu screen. It builds a presenter that
 * reads categories through a repository combining a remote source and a local store, and an
 * adapter. Both take the merchant id and type held in this activity's fields.
 */
package kudo.mobile.app.product.online.merchantcategories;

import kudo.mobile.app.product.online.CategoryListContract;
import kudo.mobile.app.product.online.CategoryMenuActivity;
import kudo.mobile.app.product.online.CategoryRepository;
import kudo.mobile.app.product.online.LocalCategoryStore;
import kudo.mobile.app.product.online.OnlineShopServiceImpl;
import kudo.mobile.app.product.online.ProductCategoryAdapter;
import kudo.mobile.app.product.online.RelevantCategoryRepository;

public class MerchantCategoryActivity extends CategoryMenuActivity {

    /**
     * Passed by value into both the presenter and the adapter, so it must already be set when
     * either factory method runs, or they keep the old value.
     */
    int merchantId;

    String type;

    /**
     * Creates the presenter for the merchant category list.
     */
    @Override
    protected final CategoryListContract.CategoryListPresenter createPresenter() {
        CategoryRepository categorySource = CategoryRepository.getInstance(
                RelevantCategoryRepository.getInstance(application.getApiService()),
                LocalCategoryStore.getInstance(application.getDatabaseHelper()));
        return new MerchantCategoryPresenter(
                this,
                OnlineShopServiceImpl.getInstance(application.getApiService()),
                categorySource,
                merchantId,
                type);
    }

    /**
     * Creates the category adapter bound to this merchant and type.
     */
    @Override
    protected final ProductCategoryAdapter createAdapter() {
        ProductCategoryAdapter adapter = new ProductCategoryAdapter(this,
                true, categoryTitle, merchantId, type, getSupportFragmentManager());
        return adapter;
    }
}
