/*
 * Category grid screen built on CategoryMenuActivity whose presenter is configured with sortOrder
 * and wholesaleFlag.
 */
package kudo.mobile.app.product.online;

/**
 * @apiNote Activity untuk menampilkan daftar kategori produk yang tersedia untuk bukan agen.
 */
public class NonMerchantCategoryActivity extends CategoryMenuActivity {

  int sortOrder;

  int wholesaleFlag;

  @Override
  protected final CategoryListContract.CategoryListPresenter createPresenter() {
    // The repository and the shop service both come from getInstance with the same user API.
    RelevantCategoryRepository repository = RelevantCategoryRepository
        .getInstance(application.getUserApi());
    return new CategoryPresenter(this,
        OnlineShopServiceImpl.getInstance(application.getUserApi()),
        repository,
        sortOrder,
        wholesaleFlag);
  }

  @Override
  protected void onResume() {
    // A nonzero wholesaleFlag also records the wholesale main page with the analytics tracker
    // before the base onResume runs.
    if (wholesaleFlag != 0) {
      application.getAnalyticsTracker().advanceTo("browse_wholesale_main_page");
    }
    super.onResume();
  }

  @Override
  protected final ProductCategoryAdapter createAdapter() {
    return new ProductCategoryAdapter(this, false, categoryTitle, 0, null,
        getSupportFragmentManager());
  }

}
