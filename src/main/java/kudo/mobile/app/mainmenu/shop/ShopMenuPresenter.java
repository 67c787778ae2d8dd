/*
 * Presenter between ShopContract.ShopView and ShopFacade: most entry points ask the interactor for
 * data asynchronously, and the callbacks push results into the view held through ValueHolder,
 * usually after checking hasValue(). Category loading is tied to Leanplum: showLoadError registers
 * a variables-changed handler that reloads categories, reshapes the group list according to
 * KudoLeanplumVariables flags and then shows it, while showEmpty unregisters those handlers. The
 * wallet paths (refreshData, showOfflineMessage, checkOvoUpgrade and OvoTypeHandler) chain several
 * lookups that end in setEnabledState or navigation. Static helpers edit the group list in place
 * and find groups by display name through findCategoryGroup.
 */
package kudo.mobile.app.mainmenu.shop;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.mainmenu.R;
import kudo.mobile.app.mainmenu.backwardcompatibility.ValueHolder;
import kudo.mobile.app.wallet.OvoContract;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

class ShopMenuPresenter extends ValueHolder<ShopContract.ShopView> implements ShopContract.ShopPresenter {

    public static final String TAG = "r";

    /**
     * Package-visible so that OvoTypeHandler can set the tab index through it.
     */
    final ShopFacade interactor;
    /**
     * Working list rebuilt on each category load. It is cleared and refilled under LOCK, and this
     * same instance, not a copy, is handed to the view.
     */
    private List<CategoryGroup> categoryGroups = new ArrayList<>();
    /**
     * Records every Leanplum handler that showLoadError registers, so that showEmpty can
     * unregister all of them.
     */
    private ArrayList<VariablesChangedCallback> leanplumCallbacks;
    /**
     * Result of the latest balance scan in showRetry. Because it is a field, it keeps its previous
     * value when a scan sees no sub-balances.
     */
    private boolean ovoWalletActive;

    ShopMenuPresenter(ShopContract.ShopView view, ShopFacade interactor) {
        setValue(view);
        this.interactor = interactor;
        this.leanplumCallbacks = new ArrayList<VariablesChangedCallback>();
    }

    @Override
    public final void showLoading() {
        // Only delegates, so each call registers one more variables-changed handler, and each of
        // those handlers triggers its own loadCategories.
        showLoadError();
    }

    @Override
    public final void showLoadError() {
        // The handler itself does no loading until Leanplum reports changed variables; each report
        // starts a fresh loadCategories whose result goes through the reshaping steps below.
        VariablesChangedCallback variablesChangedCallback = new VariablesChangedCallback() {
            @Override
            public void variablesChanged() {
                interactor.loadCategories(new MainMenuContracts.CategoryListener() {
                    @Override
                    public void onCategoriesLoaded(List<CategoryGroup> categoryGroupList,
                            List<MenuTicketItem> menuTicketItemList) {

                        // LOCK is static, so rebuilds from every presenter instance are
                        // serialized, and clearing and refilling happen as one step.
                        synchronized (LOCK) {
                            categoryGroups.clear();
                            categoryGroups.addAll(categoryGroupList);

                            // With no view or an empty list, none of the steps below run and the
                            // view is not updated, although categoryGroups already holds the new
                            // data.
                            if (hasValue() && !categoryGroups.isEmpty()) {

                                if (!KudoLeanplumVariables.sShowWholesale) {
                                    // Remove the produk grosir menu
                                    for (int i = 0; i < categoryGroups.size(); i++) {
                                        CategoryGroup group = categoryGroups.get(i);
                                        // Only the first group with this name is searched, and
                                        // only its first matching item is removed. The breaks stop
                                        // both loops right after the removal.
                                        if (group.getName().equals("Produk Online")) {
                                            for (int j = 0; j < group.getCategoryItemList().size(); j++) {
                                                CategoryItem webItem = group.getCategoryItemList().get(j);
                                                if (webItem.getName().equals("Produk Grosir")) {
                                                    group.getCategoryItemList().remove(webItem);
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }

                                // Swaps the two groups only when both names are present.
                                if (KudoLeanplumVariables.sSwapEcommerceMenuToTopupMenu) {
                                    swapOnlineAndTopupGroups(categoryGroups);
                                }

                                // Exactly one of the item ids, 36 or 34, is removed from the
                                // online group, depending on the flag.
                                if (KudoLeanplumVariables.sShowStationaryMenuOnHomepage) {
                                    removeOnlineCategoryItem(categoryGroups, 36);
                                } else {
                                    removeOnlineCategoryItem(categoryGroups, 34);
                                }



                                // The position is checked against the size before the group is
                                // removed and re-added, so the largest allowed position lands at
                                // the end. For example, with 4 groups and position 3, removal
                                // leaves 3 groups and add(3) appends the group as the last one.
                                if (KudoLeanplumVariables.sFinanceMenuPosition >= 0
                                        && KudoLeanplumVariables.sFinanceMenuPosition
                                        < categoryGroups.size()) {
                                    moveFinanceGroup(categoryGroups,
                                            KudoLeanplumVariables.sFinanceMenuPosition);
                                }

                                // This runs after the finance move, so its position refers to the
                                // already reordered list: [A, Finance, B, Bermitra] with finance 0
                                // and partnership 1 becomes [Finance, A, B, Bermitra], then
                                // [Finance, Bermitra, A, B].
                                if (KudoLeanplumVariables.sPartnershipMenuPosition >= 0
                                        && KudoLeanplumVariables.sPartnershipMenuPosition
                                        < categoryGroups.size()) {
                                    movePartnershipGroup(categoryGroups,
                                            KudoLeanplumVariables.sPartnershipMenuPosition);
                                }

                                // An empty wording keeps the loaded name; otherwise every finance
                                // item named Daftar Asuransi takes the new wording.
                                if (!KudoLeanplumVariables.sInsuranceItemWording.isEmpty()) {
                                    renameFinanceItem(categoryGroups, "Daftar Asuransi",
                                            KudoLeanplumVariables.sInsuranceItemWording);
                                }

                                if (!KudoLeanplumVariables.sFundingItemWording.isEmpty()) {
                                    renameFinanceItem(categoryGroups, "Dana Cepat",
                                            KudoLeanplumVariables.sFundingItemWording);
                                }

                                // Each of these three removals drops one named item from the
                                // Bermitra group when its onboarding flag is off.
                                if (!KudoLeanplumVariables.sShowStoreOnboarding) {

                                    removeStoreRegistrationItem(categoryGroups);
                                }
                                if (!KudoLeanplumVariables.sShowOvoOnboarding) {
                                    removeOvoMerchantRegistrationItem(categoryGroups);
                                }

                                // Zero leaves the group order alone; applyPromoboxOrder acts on 1
                                // and 2 and ignores any other value.
                                if (KudoLeanplumVariables.sPromoboxOrder != 0) {
                                    applyPromoboxOrder(categoryGroups);
                                }

                                if (!KudoLeanplumVariables.sShowGrabOnboarding) {

                                    removeDriverRegistrationItem(categoryGroups);

                                }

                                // render the icon image
                                if (KudoLeanplumVariables.sShowPulsaPromoIcon) {
                                    // Only the Isi Ulang item with id 13 gets the bundled promo
                                    // drawable.
                                    setPulsaIcon(categoryGroups);
                                }

                                // The cache size comes from the final count, after all removals,
                                // and is set before the list is shown.
                                value.setCacheSize(categoryGroups.size());
                                value.showCategories(categoryGroups);
                            }
                        }
                    }

                    @Override
                    public void onCategoryError() {
                        // A load error and an empty result lead to different view calls. Neither
                        // touches categoryGroups, so the previous list stays.
                        if (hasValue()) {
                            value.isReadyForDialog();
                        }
                    }

                    @Override
                    public void onCategoryEmpty() {
                        if (hasValue()) {
                            value.showNoInternet();
                        }
                    }
                });
            }
        };
        // Registration and bookkeeping happen together, so showEmpty can later remove exactly the
        // handlers added here.
        if (leanplumCallbacks != null) {
            Leanplum.addVariablesChangedHandler(variablesChangedCallback);
            leanplumCallbacks.add(variablesChangedCallback);
        }
    }

    /**
     * Removes the first item named Pendaftaran Toko from the Bermitra group. The name check tells
     * a real group from the placeholder that findCategoryGroup returns on a miss. The method
     * returns right after removing by index, so no shifted element is read.
     */
    protected static void removeStoreRegistrationItem(List<CategoryGroup> categoryGroups) {
        CategoryItem storeItem;
        CategoryGroup storeGroup = findCategoryGroup(categoryGroups, "Bermitra");
        if (storeGroup.getName().equals("Bermitra")) {
            for (int i = 0; i < storeGroup.getCategoryItemList().size(); i++) {
                storeItem = storeGroup.getCategoryItemList().get(i);
                if (storeItem.getName().equals("Pendaftaran Toko")) {
                    storeGroup.getCategoryItemList().remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Same pattern as removeStoreRegistrationItem, for the item named Pendaftaran Merchant OVO.
     */
    protected static void removeOvoMerchantRegistrationItem(List<CategoryGroup> categoryGroups) {
        CategoryItem storeItem;
        CategoryGroup storeGroup = findCategoryGroup(categoryGroups, "Bermitra");
        if (storeGroup.getName().equals("Bermitra")) {
            for (int i = 0; i < storeGroup.getCategoryItemList().size(); i++) {
                storeItem = storeGroup.getCategoryItemList().get(i);
                if (storeItem.getName().equals("Pendaftaran Merchant OVO")) {
                    storeGroup.getCategoryItemList().remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Same pattern as removeStoreRegistrationItem, for the item named Pendaftaran Pengemudi.
     */
    protected static void removeDriverRegistrationItem(List<CategoryGroup> categoryGroups) {
        CategoryItem storeItem;
        CategoryGroup storeGroup = findCategoryGroup(categoryGroups, "Bermitra");
        if (storeGroup.getName().equals("Bermitra")) {
            for (int i = 0; i < storeGroup.getCategoryItemList().size(); i++) {
                storeItem = storeGroup.getCategoryItemList().get(i);
                if (storeItem.getName().equals("Pendaftaran Pengemudi")) {
                    storeGroup.getCategoryItemList().remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Reorders by promobox display id. Case 1 moves each group with id 1 to index 0 and drops
     * those with id 2; i-- rechecks the element that shifted into slot i. For example, [P2, A, P1]
     * loses P2, keeps A, then moves P1 to the front, giving [P1, A]. Case 2 keeps only groups with
     * id 0, so [A, P1, P2, B] becomes [A, B].
     */
    protected static void applyPromoboxOrder(List<CategoryGroup> categoryGroups) {
        switch (KudoLeanplumVariables.sPromoboxOrder) {
            // move promobox 1 to the top, drop promobox 2
            case 1:
                for (int i = 0; i < categoryGroups.size(); i++) {
                    CategoryGroup group = categoryGroups.get(i);
                    if (group.getPromoboxDisplayId() == 1) {
                        categoryGroups.remove(i);
                        categoryGroups.add(0, group);
                    }
                    if (group.getPromoboxDisplayId() == 2) {
                        categoryGroups.remove(i);
                        i--;
                    }
                }
                break;
            // drop the promoboxes
            case 2:
                for (int i = 0; i < categoryGroups.size(); i++) {
                    if (categoryGroups.get(i).getPromoboxDisplayId() != 0) {
                        categoryGroups.remove(i);
                        i--;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan that returns the first group with exactly this name and skips groups with a null
     * name. When nothing matches, it returns a new CategoryGroup instead of null, and callers
     * compare its name to detect the miss.
     */
    private static CategoryGroup findCategoryGroup(List<CategoryGroup> ovoGroupList,
            String name) {

        CategoryGroup categoryGroup = new CategoryGroup();

        for (int i = 0; i < ovoGroupList.size(); i++) {
            String groupName = ovoGroupList.get(i).getName();
            if (groupName != null && groupName.equals(name)) {
                return ovoGroupList.get(i);
            }
        }

        return categoryGroup;
    }

    @Override
    public final void onScrolled(final int index, int promoboxId) {
        // Loads promos for the group at index. A non-empty result updates that group and an empty
        // result removes it. A load error keeps the group but fills it with an empty list through
        // showEmptyPromos.
        interactor.loadPromobox(promoboxId, new MainMenuContracts.PromoListener() {
            @Override
            public void onPromosLoaded(List<Promo> promoList) {
                if (hasValue()) {
                    if (!promoList.isEmpty()) {
                        value.updatePromoList(promoList, index);
                    } else {
                        value.removeCategoryGroup(index);
                    }
                }
            }

            @Override
            public void onPromoError() {
                if (hasValue()) {
                    showEmptyPromos(index);
                }
            }
        });
    }

    @Override
    public final void onCategoryItemClicked(CategoryItem item, int groupName) {
        // The checks run in order: maintenance, then utility group id, utility id, ecommerce
        // category id, and finally type or id. An item with several non-zero ids takes the first
        // branch that matches.
        if (item.isMaintenance()) {
            value.showRetrySnackbar();
        } else if (item.getUtilityGroupId() != 0) {
            // Runs before navigation in both utility branches. For example, groupName 2 with type
            // 16 first calls openRechargeCategory and then openBillPage.
            handleCategoryClick(item, groupName);
            if (item.getType() == 15 || item.getType() == 16 || item.getType() == 17) {
                value.openBillPage(item.getName(), item.getUtilityGroupId(), item.getType());
            } else if (item.getType() == 19) {
                // Here -1 fills the utility id slot; the type 19 case in the next branch passes -1
                // for the group id instead.
                value.openPageWithIds(item.getName(), -1, item.getUtilityGroupId());
            } else {
                value.openCategoryPage(item.getName(), item.getUtilityGroupId());
            }

        } else if (item.getUtilityId() != 0) {
            handleCategoryClick(item, groupName);
            if (item.getType() == 15) {
                value.openSubCategoryPage(item.getName(), item.getUtilityId(), item.getType());
            } else if (item.getType() == 19) {
                value.openPageWithIds(item.getName(), item.getUtilityId(), -1);
            } else if (item.getType() == 20) {
                value.openRemittance(item.getName(), item.getUtilityId());
            } else {
                value.openSubCategory(item.getName(), item.getUtilityId());
            }

        } else if (item.getEcommerceCategoryId() != 0) {
            // This branch tests the item id, not its type, and never calls handleCategoryClick.
            if (item.getId() == 15) {
                value.openRechargeCategory(item.getName());
                value.openEcommerceCategory(item);
            } else {
                value.openBrowseCategory(item);
                value.openCategoryItem(item);
            }
        } else {
            // Items whose three ids are all zero are routed by type first (14 or 18), then by item
            // id.
            if (item.getType() == 14) {
                value.openRechargeCategory(item.getName());
                value.openPageWithId(item.getName(), item.getType());
            } else if (item.getType() == 18) {
                value.openReferralCategory(item.getName());
                value.openCategoryDetail(item);
            } else {
                switch (item.getId()) {
                    case 24:
                        value.openTravelCategory(item.getName());
                        value.openOverview();
                        break;
                    case 25:
                        value.openTravelCategory(item.getName());
                        value.openBalanceHistory();
                        break;
                    case 26:
                        // The view to open depends on a result from saveItem, so nothing opens
                        // until openDriverSection runs.
                        interactor.saveItem((isDriver) -> openDriverSection(isDriver));
                        break;
                    case 27:
                        value.openHomeShortcut();
                        break;
                    case 45:
                        value.openBankPage();
                        break;
                    case 54:
                        value.openOnboarding();
                        break;
                    case 62:
                        value.openPhantomPage();
                        break;
                    case 32:
                        value.openFinancialCategory(item.getName());
                        value.openSettings();
                        break;
                    case 13:
                        value.openRechargeCategory(item.getName());
                        value.openDeepLink(item.getName());
                        break;
                    default:
                        // Unmatched ids only get the group-based call and open no page.
                        handleCategoryClick(item, groupName);
                        break;
                }
            }
        }
    }

    /**
     * Picks one of two views from the saveItem result, then calls openGrabCategory with Driver in
     * either case.
     */
    private void openDriverSection(boolean isDriver) {
        if (isDriver) {
            value.openWallet();
        } else {
            value.openBalance();
        }
        value.openGrabCategory("Driver");
    }

    @Override
    public final void hideLoading() {

        // showToast runs first, then the voucher load starts. Each outcome dismisses the progress
        // dialog before showing a voucher or an alert.
        value.showToast();

        interactor.loadGrabVoucher(new MainMenuContracts.TransferCallback() {
            @Override
            public void onVoucherLoaded(GrabVoucher voucher) {
                if (hasValue()) {
                    value.dismissProgressDialog();
                    value.openVoucher(voucher);
                }
            }

            @Override
            public void onTransferSuccess(String title, String message, String button) {
                // Transfer success and transfer failure both produce the same alert call, tagged
                // error_dialog.
                if (hasValue()) {
                    value.dismissProgressDialog();
                    value.showAlert(title, message, button, "error_dialog");
                }
            }

            @Override
            public void onTransferFailed(String title, String message, String button) {
                if (hasValue()) {
                    value.dismissProgressDialog();
                    value.showAlert(title, message, button, "error_dialog");
                }
            }
        });
    }

    @Override
    public final void showEmpty() {
        // Unregisters every handler that showLoadError added and empties the bookkeeping list
        // before calling clear().
        if (leanplumCallbacks != null) {
            for (VariablesChangedCallback callback : leanplumCallbacks) {
                Leanplum.removeVariablesChangedHandler(callback);
            }
            leanplumCallbacks.clear();
        }
        clear();
    }

    @Override
    public final void showRetry() {
        interactor.loadWalletBalance(new MainMenuContracts.BalanceView() {
            @Override
            public void onBalanceLoaded(WalletBalanceTotal walletBalanceTotal) {
                if (hasValue()) {
                    // Stops at the first sub-balance whose type equals wallet-ovo, ignoring case,
                    // and whose successLoad is 1; every earlier entry writes false. For example,
                    // [{savings,1},{WALLET-OVO,1}] leaves the field true after index 1.
                    for (int i = 0; i <= walletBalanceTotal.getSubBalances().size() - 1; i++) {
                        ovoWalletActive = walletBalanceTotal.getSubBalances()
                                .get(i).getType().equalsIgnoreCase("wallet-ovo")
                                && walletBalanceTotal.getSubBalances().get(i).getSuccessLoad() == 1;
                        if (ovoWalletActive) {
                            break;
                        }
                    }
                    if (!ovoWalletActive) {
                        value.showPromoTab();
                    } else {
                        // The amount shown comes from sub-balance 0, whichever index matched
                        // above.
                        value.showSearchResult(
                                NumberFormatUtils.formatCurrency(
                                        walletBalanceTotal.getSubBalances()
                                                .get(0).getBalance()));
                    }
                    // Saved balances load in both cases, as long as the view is present.
                    interactor.loadSavedBalances(ShopMenuPresenter.this::openWalletPayment);
                }
            }

            @Override
            public void onBalanceError() {
                if (hasValue()) {
                    value.showPromoTab();
                }
            }
        });
    }

    /**
     * Widens balance and points to double for formatCurrency. Used by showRetry, it updates
     * through updateTopUpDialog rather than showTopUp.
     */
    private void openWalletPayment(long balance, long points, String startupTitle,
                                   String startupContent, String startupAction,
                                   boolean ownerCall) {

        value.updateTopUpDialog(NumberFormatUtils.formatCurrency((double) balance),
                NumberFormatUtils.formatCurrency((double) points),
                startupTitle, startupContent, startupAction);
    }

    @Override
    public final void refreshData() {
        // Chain: the verification status is fetched first and passed to handleOvoUpgradeType.
        interactor.loadVerificationStatus(this::handleOvoUpgradeType);
    }

    /**
     * States 1, 2, 4 and 5 only set refreshing to true and stop. Any other state, for example 0 or
     * 3, clears refreshing and starts two independent loads. Both loads can end in
     * setEnabledState, so whichever callback runs later decides the final state.
     */
    private void handleOvoUpgradeType(int progressState) {
        if (hasValue()) {

            final boolean newWalletProgress = progressState == 1
                    || progressState == 2
                    || progressState == 5
                    || progressState == 4;

            if (!newWalletProgress) {
                value.setRefreshing(false);
                interactor.loadOvoType(new OvoTypeHandler(this));
                interactor.loadSavedOvoType(walletType -> loadWalletInfo(walletType));
            } else {
                value.setRefreshing(true);
            }
        }
    }

    @Override
    public final void showOfflineMessage() {
        // Reads the saved wallet type, then the upgradable status, and opens the home category
        // only for type 0 with a true status. Every other combination does nothing.
        interactor.loadSavedOvoType(walletType -> loadWalletUpgradeStatus(walletType));
    }

    private void loadWalletUpgradeStatus(int walletType) {
        interactor.loadUpgradableStatus(
                walletUpdated -> handleWalletLoad(walletType, walletUpdated));
    }

    private void handleWalletLoad(int walletType, boolean onlineType) {
        if (walletType == 0 && onlineType) {
            if (hasValue()) {
                value.openHomeCategory();
            }
        }
    }

    /**
     * Same lookup as loadWalletUpgradeStatus, but it ends in handleWalletInfo, which enables the
     * view only for type 0 with a true status and disables it otherwise.
     */
    private void loadWalletInfo(int walletType) {
        interactor.loadUpgradableStatus(
                walletUpdated -> handleWalletInfo(walletType, walletUpdated));
    }

    private void handleWalletInfo(int walletType, boolean catalogUpdated) {
        if (walletType == 0 && catalogUpdated) {
            if (hasValue()) {
                value.setEnabledState(true);
            }
        } else {
            if (hasValue()) {
                value.setEnabledState(false);
            }
        }
    }

    /**
     * Public because OvoTypeHandler calls it for wallet type 0. setLoading and the view's enabled
     * state receive true only when the status is upgradable. A status that is not upgradable and a
     * failed load both set false.
     */
    public final void checkOvoUpgrade() {
        interactor.loadOvoUpgradeStatus(new OvoContract.UpgradeStatusCallback() {
            @Override
            public void onUpgradeStatusLoaded(OvoUpgradeStatusEntity usStatus) {
                if (usStatus.isUpgradable()) {
                    interactor.setLoading(usStatus.isUpgradable());
                    if (hasValue()) {
                        value.setEnabledState(usStatus.isUpgradable());
                    }
                } else {
                    interactor.setLoading(false);
                    if (hasValue()) {
                        value.setEnabledState(false);
                    }
                }
            }

            @Override
            public void onUpgradeStatusFailed() {
                interactor.setLoading(false);
                if (hasValue()) {
                    value.setEnabledState(false);
                }
            }
        });
    }

    @Override
    public final void showContent() {
        // Uses the same saved balances as showRetry, but shows them through showTopUp and passes
        // ownerCall on.
        interactor.loadSavedBalances(ShopMenuPresenter.this::openWalletPaymentFixed);
    }

    private void openWalletPaymentFixed(long balance, long points, String startupTitle,
                                        String startupContent, String startupAction,
                                        boolean ownerCall) {
        value.showTopUp(NumberFormatUtils.formatCurrency((double) balance),
                NumberFormatUtils.formatCurrency((double) points),
                startupTitle, startupContent, startupAction, ownerCall);
    }

    /**
     * Maps the group code to one view call: 2 opens recharge, 1 opens bill and 8 opens financial.
     * Any other code does nothing.
     */
    private void handleCategoryClick(CategoryItem item, int groupName) {
        switch (groupName) {
            case 2:
                value.openRechargeCategory(item.getName());
                break;
            case 1:
                value.openBillCategory(item.getName());
                break;
            case 8:
                value.openFinancialCategory(item.getName());
                break;
            default:
                break;
        }
    }

    /**
     * Records the last index of each name and swaps only when both were found; otherwise the order
     * is untouched.
     */
    private static void swapOnlineAndTopupGroups(List<CategoryGroup> categoryGroups) {
        int onlineIndex = -1, isiUlangIndex = -1;
        for (int i = 0; i < categoryGroups.size(); i++) {
            if (categoryGroups.get(i).getName().equals("Isi Ulang")) {
                isiUlangIndex = i;
            }
            if (categoryGroups.get(i).getName().equals("Produk Online")) {
                onlineIndex = i;
            }
        }
        if (onlineIndex != -1 && isiUlangIndex != -1) {
            Collections.swap(categoryGroups, onlineIndex, isiUlangIndex);
        }
    }

    /**
     * Removes only the first item with this id. The break right after remove ends the for-each
     * before its iterator is used again on the changed list. The null check covers a group whose
     * item list is null.
     */
    private static void removeOnlineCategoryItem(List<CategoryGroup> categoryGroups,
                                                 int categoryIdToRemove) {

        CategoryGroup onlineGroup = findCategoryGroup(categoryGroups, "Produk Online");
        List<CategoryItem> itemList = onlineGroup.getCategoryItemList();
        if (itemList != null) {
            for (CategoryItem item : itemList) {
                if (item.getId() == categoryIdToRemove) {
                    itemList.remove(item);
                    break;
                }
            }
        }
    }

    /**
     * Moves the group by identity: remove(Object) takes it out, and add inserts it at moveTo,
     * which the caller has bounded by the size before removal.
     */
    private static void moveFinanceGroup(List<CategoryGroup> categoryGroups,
                                         int moveTo) {

        CategoryGroup financialGroup = findCategoryGroup(categoryGroups, "Layanan Keuangan");
        if (financialGroup.getName().equals("Layanan Keuangan")) {
            categoryGroups.remove(financialGroup);
            categoryGroups.add(moveTo, financialGroup);
        }
    }

    private static void movePartnershipGroup(List<CategoryGroup> categoryGroups,
                                             int moveTo) {

        CategoryGroup partnershipGroup = findCategoryGroup(categoryGroups, "Bermitra");
        if (partnershipGroup.getName().equals("Bermitra")) {
            categoryGroups.remove(partnershipGroup);
            categoryGroups.add(moveTo, partnershipGroup);
        }
    }

    /**
     * Renames every item with the matching name, not just the first, and does nothing when the
     * finance group is missing.
     */
    private static void renameFinanceItem(List<CategoryGroup> categoryGroups,
            String itemToFind, String itemWording) {

        CategoryGroup financialGroup = findCategoryGroup(categoryGroups, "Layanan Keuangan");
        if (financialGroup.getName().equals("Layanan Keuangan")) {

            for (int i = 0; i < financialGroup.getCategoryItemList().size(); i++) {
                CategoryItem categoryItem = financialGroup.getCategoryItemList().get(i);

                if (categoryItem.getName().equals(itemToFind)) {
                    categoryItem.setName(itemWording);
                }
            }
        }
    }

    private static void setPulsaIcon(List<CategoryGroup> categoryGroups) {
        CategoryGroup ovoGroupList = findCategoryGroup(categoryGroups, "Isi Ulang");
        List<CategoryItem> categoryItemList = ovoGroupList.getCategoryItemList();
        if (categoryItemList != null) {
            for (CategoryItem item : categoryItemList) {
                if (item.getId() == 13) {
                    item.setIconUrl("drawable://" + R.drawable.ic_pulsa_promo);
                    break;
                }
            }
        }
    }

    private void showEmptyPromos(final int position) {
        ArrayList<Promo> promoList = new ArrayList<>();
        // An empty list keeps the group at this position, unlike the empty-result path in
        // onScrolled, which removes it.
        value.updatePromoList(promoList, position);
    }

    /**
     * Static, so every instance of this class shares it.
     */
    private static final Object LOCK = new Object();
}
