/*
 * Drives the ecommerce page by asking the repository for category groups, promos and hot items and
 * turning each reply into calls on the view it holds. Every reply checks hasValue first, so a
 * reply that arrives while no view is held does nothing. Hot items are fetched only after a
 * category list containing a type 3 group arrives. That list registers a Leanplum
 * variables-changed handler, and each time the handler runs, the recommendation flag decides
 * between loading items and hiding the row. unregisterHotItemsListener takes the handler off
 * again.
 */
package kudo.mobile.app.product.ecommerce;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.promo.Promo;

public final class ECommercePresenter extends ValueHolder<ECommerceContract.View> {
    private ECommerceCachedDataSource repository;

    ECommercePresenter(ECommerceContract.View view, ECommerceCachedDataSource repository) {
        setValue(view);
        this.repository = repository;
    }

    /**
     * An empty result leaves the view as it is. Retry or cancel hides the loading state, and an
     * error or failure shows the error state.
     */
    public final void loadCategories(final int categoryMenuId) {
        repository.loadCategoryGroups(categoryMenuId, new EcommercePageView.CategoryView() {
            @Override
            public void showCategories(List<CategoryGroup> categories) {
                if (hasValue() && !categories.isEmpty()) {
                    value.showCategories(categories);

                    // Only whether a type 3 group exists matters, so the scan stops at the first
                    // one. For example, types [1, 2, 3] register the handler and types [1, 2] do
                    // not.
                    boolean isOnlineItemsEnabled = false;
                    for (int position = 0; position < categories.size(); position++) {
                        CategoryGroup category = categories.get(position);
                        // type 3 marks the hot items group
                        if (category.getTypeId() == 3) {
                            isOnlineItemsEnabled = true;
                            break;
                        }
                    }

                    if (isOnlineItemsEnabled) {
                        registerHotItemsListener();
                    }
                }
            }

            @Override
            public void showEmptyCategories() {
                if (hasValue()) {
                    value.hideLoading();
                }
            }

            @Override
            public void clearCategories() {
                if (hasValue()) {
                    value.showError();
                }
            }
        });
    }

    /**
     * categoryPosition is captured in the closure so each reply lands on the row that asked for
     * it. An empty result removes that row. Errors, failures, retry and cancel all show an empty
     * promo list at that row and keep it.
     */
    public final void loadPromos(final int categoryPosition, int promoboxTypeId) {
        repository.loadPromos(promoboxTypeId, new EcommercePageView.PromoView() {
            @Override
            public void showPromos(List<Promo> promoList) {
                if (hasValue()) {
                    if (!promoList.isEmpty()) {
                        value.showPromos(promoList, categoryPosition);
                    } else {
                        value.removeCategory(categoryPosition);
                    }
                }
            }

            @Override
            public void clearPromos() {
                if (hasValue()) {
                    ArrayList<Promo> promoList = new ArrayList<>();
                    value.showPromos(promoList, categoryPosition);
                }
            }
        });
    }

    /**
     * Runs on each Leanplum variables change once it is registered. With
     * sShowProductRecommendation on, it fetches hot items; a null or empty result, an error, a
     * failure, retry or cancel then all hide the hot items row. With the flag off, the row is
     * hidden straight away.
     */
    private VariablesChangedCallback hotItemsListener = new VariablesChangedCallback() {
        @Override
        public void variablesChanged() {
            if (KudoLeanplumVariables.sShowProductRecommendation) {
                repository.loadHotItems(new EcommercePageView.OnlineShopView() {
                    @Override
                    public void showOnlineShops(List<OnlineShopItem> onlineShopItemList) {
                        if (hasValue()) {
                            if (onlineShopItemList != null && !onlineShopItemList.isEmpty()) {
                                value.showOnlineShopItems(onlineShopItemList);
                            } else {
                                value.hideHotItems();
                            }
                        }
                    }

                    @Override
                    public void clearOnlineShops() {
                        if (hasValue()) {
                            value.hideHotItems();
                        }
                    }
                });
            } else {
                if (hasValue()) {
                    value.hideHotItems();
                }
            }
        }
    };

    /**
     * Removing before adding keeps the handler from being registered twice when category lists
     * load more than once.
     */
    public final void registerHotItemsListener() {
        Leanplum.removeVariablesChangedHandler(hotItemsListener);
        Leanplum.addVariablesChangedHandler(hotItemsListener);
    }

    public final void unregisterHotItemsListener() {
        Leanplum.removeVariablesChangedHandler(hotItemsListener);
    }

    /**
     * A category under maintenance only shows the maintenance state. Otherwise the header is set
     * before the category opens.
     */
    public final void onCategoryClicked(CategoryItem categoryItem) {
        if (categoryItem.isMaintenance()) {
            value.showMaintenance();
        } else {
            value.showCategoryHeader(categoryItem);
            value.openCategory(categoryItem);
        }
    }
}
