/*
 * Presents the level-1 categories and the item list for one category id, and passes each result or
 * error message to the view held in value.
 */
package kudo.mobile.app.product.online;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;

final class CategoryPresenter extends CategoryListPresenterBase {

	private final OnlineShopService service;
	private final int categoryId;
	private final RelevantCategoryRepository categoryService;

	private int wholesaleMode;

	CategoryPresenter(CategoryListContract.CategoryListView categoryListView, OnlineShopService service,
		RelevantCategoryRepository categoryService, int categoryId, int wholesaleMode) {
		super(categoryListView);
		this.service = service;
		this.categoryId = categoryId;
		this.categoryService = categoryService;
		this.wholesaleMode = wholesaleMode;
	}

	@Override
	public final void showCategories(List<CategoryLevel1> data) {
		// A non-null list is shown as it is, even when it is empty. Only null triggers a fetch for
		// categoryId, and the fetched tiers are converted before display.
		if (data != null) {
			value.showLevel1Categories(data);
		} else {
			categoryService.fetchCategoriesById(categoryId, new CategoryLoader.Callback() {
				@Override
				public void onSuccess(List<GlobalCategoryTier1> result) {
					value.showLevel1Categories(toCategoryLevels(result));
				}

				@Override
				public void onError(String message) {
					value.showError(message);
				}
			});
		}
	}

	@Override
	public final void reload() {
		// Failures reach the view as a fixed message, because this callback carries no detail.
		service.loadItemsByCategory(categoryId, new OnlineShopService.ItemsCallback() {
			@Override
			public void onItemsLoaded(List<OnlineShopItem> items) {
				value.showItems(items);
			}

			@Override
			public void onFailure() {
				value.showError("Failed to load items");
			}

		});
	}

	/**
	 * Returns an empty list for null input, and copies each tier's id, name and icon. With
	 * wholesaleMode 1, two tiers yield two levels that are both marked wholesale 1. With any other
	 * mode, setWholesale is not called. Marking a level after it is added still changes the listed
	 * entry, because the list holds the same object.
	 */
	public final List<CategoryLevel1> toCategoryLevels(List<GlobalCategoryTier1> data) {
		List<CategoryLevel1> categoryLevels = new ArrayList<>();
		if (data != null) {
			for (GlobalCategoryTier1 globalCategoryTier1 : data) {
				CategoryLevel1 categoryLevel = new CategoryLevel1();
				categoryLevel.setId(globalCategoryTier1.getId());
				categoryLevel.setName(globalCategoryTier1.getName());
				categoryLevel.setIcon(globalCategoryTier1.getIcon());
				categoryLevels.add(categoryLevel);
				if (wholesaleMode == 1) {
					categoryLevel.setWholesale(1);
				}
			}
		}
		return categoryLevels;
	}

}
