/*
 * Shows the user's favorited shop items in a paged list, loading ten per page from the wallet API
 * and appending pages as the user scrolls. Responses flow through itemsCallback and
 * networkCallback, which clear the loading flag and switch between list, empty and error views via
 * updateLoadingState and updateViews. Deleting one item or all items goes through a confirm dialog
 * to FavoriteManager, whose outcome comes back in onResult while the fragment is resumed.
 * pendingAction records the last request so retryPendingAction can repeat it, and item clicks open
 * the detail screen for a result whose returned position removes that card.
 */
package kudo.mobile.app.product.online;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.event.NoOpMarkerI;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.app.util.FavoriteManager;
import kudo.mobile.app.util.ResourceMessages;

public class FavoriteItemListFragment extends BaseKudoFragment
        implements FavoriteManager.FavoriteListener, FavoriteItemAdapter.FavoriteItemListener {

    private final List<OnlineShopItem> items = new ArrayList<>();

    /**
     * Page 1 replaces the list, while later pages append with a range insert starting at the old
     * size; for example, 10 held plus 10 received inserts positions 10 to 19. An empty page ends
     * paging by removing the scroll listener and shows the empty state only if no page had items
     * yet. A null response counts as an error.
     */
    private final ResultCallback<List<OnlineShopItem>> itemsCallback = new ResultCallback<List<OnlineShopItem>>() {
        @Override
        public void onSuccess(final List<OnlineShopItem> response) {
            loading = false;
            updateLoadingState();
            if (response != null) {
                hasError = false;
                if (!response.isEmpty()) {
                    firstPage = false;
                    updateViews(false);

                    if (FavoriteItemListFragment.this.adapter == null) {
                        setupAdapter();
                    } else if (page == 1) {
                        synchronized (items) {
                            if (!items.isEmpty()) {
                                items.clear();
                            }
                            items.addAll(response);
                            FavoriteItemListFragment.this.adapter.notifyDataSetChanged();
                        }
                    } else if (page > 1) {
                        synchronized (items) {
                            int startPosition = items.size();
                            items.addAll(response);
                            adapter.notifyItemRangeInserted(startPosition, response.size());
                        }
                    }
                } else {
                    if (firstPage) {
                        updateViews(true);
                    }
                    removeScrollListener();
                }
            } else {
                hasError = true;
                updateViews(true);
            }
        }

        @Override
        public void onError(final int requestCode, final String errorMessage) {
            loading = false;
            hasError = true;
            updateLoadingState();
            updateViews(true);
        }

        @Override
        public void onFailure(final Throwable throwable) {
            loading = false;
            hasError = true;
            updateLoadingState();
            updateViews(true);
        }
    };
    /**
     * onRetry shows the no-internet message rather than sending the request again. onCancel shows
     * the generic error.
     */
    private final RetryCallback networkCallback = new RetryCallback() {

        @Override
        public void onRetry() {
            loading = false;
            showNoInternet();
        }

        @Override
        public void onCancel() {
            loading = false;
            hasError = true;
            updateLoadingState();
            updateViews(true);
        }
    };
    /**
     * Acts only on the positive button. deleteAll, set before the dialog opens, picks between
     * deleting everything and removing the single item stored by onDeleteClick.
     */
    private final DialogInterface.OnClickListener deleteConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (FavoriteItemListFragment.this.deleteAll) {
                    FavoriteManager.getInstance().deleteAllFavorites(app, userId);
                } else {
                    FavoriteManager.getInstance().removeFavorite(app, vendorId, itemReference, userId);
                }
            }
        }
    };
    AppPrefs session;

    RelativeLayout emptyLayout;

    RecyclerView recyclerView;

    KudoButton loadMoreButton;

    ProgressBar initialProgressBar;

    ProgressBar loadMoreProgressBar;

    ImageView emptyImage;

    TextView errorText;

    TextView emptyText;

    ScrollView scrollView;

    KudoButton retryButton;

    private String userId;

    private FavoriteItemAdapter adapter;

    private EndlessScrollListener scrollListener;

    // Layout manager
    private LinearLayoutManager layoutManager;

    private int vendorId;

    private String itemReference;

    String lastItemReference;

    private boolean deleteAll;

    private boolean hasError;

    private boolean noInternet;

    /**
     * Position of the card a delete targets. It is set by onDeleteClick or from the detail
     * screen's result, and removeSelectedItem uses it.
     */
    private int selectedPosition;

    int page = 1;

    private String sortOrder = "desc";

    private String sortType = "newFavourite";

    boolean loading;

    boolean initialLoad;

    /**
     * Last requested action, as read by retryPendingAction and removeSelectedItem: 2 removes one
     * item, 3 deletes all and 4 loads a page. -1 means no action has been recorded yet.
     */
    private int pendingAction = -1;

    /**
     * True until a non-empty page arrives, and again after all items are cleared. An empty
     * response therefore shows the empty state only when nothing is listed.
     */
    private boolean firstPage = true;

    /**
     * Resets paging to page 1 and installs a scroll listener that asks for the next page only when
     * its page number is past the current one and no load is running. It then starts the first
     * load unless one is already in flight. Nothing loads when recyclerView is null.
     */
    public final void initView() {

        if (recyclerView != null) {
            recyclerView.addItemDecoration(new HorizontalSpacingDecoration(getResources()
                    .getDimensionPixelOffset(R.dimen.main_padding_extra_very_small), 0));
        }

        setupLayoutManager();

        setupAdapter();

        emptyText.setText(Html.fromHtml(getString(R.string.favorite_item_list_empty_message_text)));

        initialLoad = false;
        setupLayoutManager();
        setupAdapter();

        if (recyclerView != null) {
            userId = session.getAgentId().get();
            firstPage = true;
            page = 1;
            if (layoutManager != null && recyclerView != null) {
                scrollListener = new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(final int page) {
                        // Setting initialLoad here makes updateLoadingState use initialProgressBar
                        // for scroll-triggered loads.
                        if (page > FavoriteItemListFragment.this.page && !loading) {
                            FavoriteItemListFragment.this.page = page;
                            initialLoad = true;
                            loadFavorites();
                        }
                    }
                };
                recyclerView.addOnScrollListener(scrollListener);
            }

            if (scrollListener != null) {
                scrollListener.reset(page);
            }

            if (!loading) {
                loadFavorites();
            }
        }
        app.getAnalyticsTracker().advanceTo("FAVORITE_HOME");
    }

    private void setupAdapter() {
        adapter = new FavoriteItemAdapter(getContext(), items, FavoriteItemListFragment.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // FavoriteManager results reach this fragment only between here and onPause, which clears
        // the listener.
        FavoriteManager.getInstance().setListener(this);
    }

    private void setupLayoutManager() {
        if (getActivity() != null) {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }

        if (recyclerView != null && layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FavoriteManager.getInstance().clearListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paging stops once the fragment is stopped; initView installs a new scroll listener.
        removeScrollListener();
    }

    private void showNoInternet() {
        noInternet = true;
        hasError = true;
        updateLoadingState();
        updateViews(true);
    }

    private void removeScrollListener() {
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Marks a load as in flight and records action 4, so a retry requests the same page again. 10
     * is the page size, and page starts at 1.
     */
    public void loadFavorites() {
        this.loading = true;
        noInternet = false;
        pendingAction = 4;
        updateLoadingState();
        app.getWalletApi().getFavoriteItemList(this.userId, sortOrder, sortType, 10, page)
                .enqueue(this.itemsCallback, this.networkCallback);
    }

    /**
     * initialLoad picks which of the two spinners follows the loading flag, and the other spinner
     * is hidden. While loading, the load-more button, scroll view, error text and retry button are
     * hidden.
     */
    public final void updateLoadingState() {
        if (initialLoad) {
            initialProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            loadMoreProgressBar.setVisibility(View.GONE);
        } else {
            loadMoreProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            initialProgressBar.setVisibility(View.GONE);
        }

        loadMoreButton.setVisibility(loading ? View.GONE : View.VISIBLE);

        if (loading) {
            scrollView.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        }
    }

    protected final void onDeleteAllClicked() {

        if (!loading) {
            deleteAll = true;
            confirmDelete();
        }
    }

    @Override
    public final void onResult(final int action, final int code, final String message) {

        // The action is recorded before the activity check, so a later retry can repeat it even
        // when no UI was updated.
        pendingAction = action;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (code == 1000) {
            // On success, a NoOpMarkerI event is posted when everything was deleted or when the
            // removed item matches lastItemReference. The deleteAll check comes first, so
            // itemReference is not compared in that case.
            if (deleteAll || itemReference.equals(lastItemReference)) {
                de.greenrobot.event.EventBus.getDefault().post(new NoOpMarkerI());
            }

            deleteAll = false;

            showAlert(ResourceMessages.getFavoriteTitle(getActivity(), code),
                    ResourceMessages.getFavoriteMessage(getActivity(), action), getString(R.string.ok),
                    "favorite_notification_tag");

            removeSelectedItem();
        } else if (code == -3) {
            showAlert(ResourceMessages.getFavoriteTitle(getActivity(), code),
                    getString(R.string.generic_error_message), getString(R.string.ok),
                    "favorite_alert_tag");
        } else if (code == -4 || code == -5) {
            showNoInternet();
        } else {
            ErrorDialogFragment.newInstance(ResourceMessages.getFavoriteTitle(getActivity(), code),
                    message, code).show(getFragmentManager(), "error_dialog");
        }
    }

    /**
     * Action 2 removes the card at selectedPosition and shows the empty state when the last card
     * goes. Action 3 clears every card, and other actions change nothing.
     */
    private void removeSelectedItem() {
        if (pendingAction == 2) {
            if (adapter.getItemCount() > 0 && !items.isEmpty()) {
                synchronized (items) {
                    items.remove(selectedPosition);
                    adapter.notifyItemRemoved(selectedPosition);
                }
                if (items.isEmpty()) {
                    updateViews(true);
                }
            }
        } else if (pendingAction == 3) {
            clearAllItems();
        }
    }

    private void clearAllItems() {
        if (adapter.getItemCount() > 0 && !items.isEmpty()) {
            synchronized (items) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            // Resetting firstPage lets a later empty page show the empty state again.
            firstPage = true;
        }
        updateViews(true);
    }

    private void showAlert(final CharSequence title, final CharSequence message,
                           final CharSequence positiveButton, final String fragmentTag) {
        showAlertDialog(title, message, positiveButton, fragmentTag);
    }

    private void showAlertDialog(final CharSequence title, final CharSequence message,
                                 final CharSequence positiveButton, final String fragmentTag) {
        CustomAlertDialogFragment.newInstance(title, message, positiveButton, null)
                .show(getFragmentManager(), fragmentTag);
    }

    @Override
    public final void onItemClick(final OnlineShopItem item, final int selectedPosition) {
        if (!loading) {
            OnlineProductDetailActivity_.intent(this)
                    .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .favoriteItemSelectedPosition(selectedPosition)
                    .extra("onlineShop", Parcels.wrap(item))
                    .extra("purchaseReferral", Parcels.wrap(new PurchaseReferral("favorit")))
                    .startForResult(10);
        }
    }

    @Override
    public final void onDeleteClick(final OnlineShopItem item, final int selectedPosition) {
        if (!loading) {
            vendorId = item.getVendorId();
            itemReference = item.getItemReferenceId();
            deleteAll = false;
            // Showing the dialog returns before the user can answer, so selectedPosition is set
            // before the confirm listener can run.
            confirmDelete();
            this.selectedPosition = selectedPosition;
        }
    }

    private void confirmDelete() {
        final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstanceWithTheme(
                getString(R.string.favorite_item_activity_title),
                getDeleteMessage(),
                getResources().getString(R.string.kudo_tutorial_option_dialog_message_confirmation_ok),
                getResources().getString(R.string.kudo_tutorial_option_dialog_message_confirmation_no), R.style.AppTheme_Kudo_Dialog_Alert_Reversed
        );
        dialog.setClickListener(deleteConfirmListener);
        dialog.show(getFragmentManager(), "favorite_delete_confirmation_message");
    }

    /**
     * When state is true, the list and load-more button are hidden and the scroll view is shown,
     * or the error text and retry button when hasError is set. Paging also ends because the scroll
     * listener is removed.
     */
    private void updateViews(final boolean state) {
        emptyImage.setVisibility(state ? View.GONE : View.VISIBLE);
        loadMoreButton.setVisibility(state ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(state ? View.GONE : View.VISIBLE);

        if (!hasError) {
            scrollView.setVisibility(state ? View.VISIBLE : View.GONE);
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // getString needs the fragment attached to an activity, hence the activity check.
                errorText.setText(getErrorMessage());
            }
        }

        errorText.setVisibility(hasError ? View.VISIBLE : View.GONE);

        retryButton.setVisibility(hasError ? View.VISIBLE : View.GONE);

        if (state) {
            removeScrollListener();
        }
    }

    private String getErrorMessage() {
        if (noInternet) {
            return getString(R.string.no_internet_access);
        } else {
            return getString(R.string.generic_error_message);
        }
    }

    private CharSequence getDeleteMessage() {
        if (deleteAll) {
            return getString(R.string.favorite_item_delete_all_action_confirmation_message);
        } else {
            return getString(R.string.favorite_item_delete_action_confirmation_message);
        }
    }

    final void handleDeleteResult(final int requestCode, final Intent data) {
        // 10 matches the request code passed by onItemClick. A missing position extra defaults to
        // 0, and the result is then handled as a single removal.
        if (requestCode == 10) {
            if (data != null) {
                pendingAction = 2;
                selectedPosition = data.getIntExtra("favorite_item_selected_position", 0);
                removeSelectedItem();
            }
        }
    }

    /**
     * Repeats the action recorded in pendingAction, using the vendor, item reference and user
     * stored from the last request.
     */
    public final void retryPendingAction() {
        if (pendingAction == 2) {
            FavoriteManager.getInstance().removeFavorite(app, vendorId, itemReference, userId);
        } else if (pendingAction == 3) {
            FavoriteManager.getInstance().deleteAllFavorites(app, userId);
        } else if (pendingAction == 4) {
            loadFavorites();
        }
    }
}
