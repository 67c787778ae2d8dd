/*
 * Horizontal promo carousel for one category group, with edge spacing and paging snap attached at
 * construction. bind picks one of three outcomes from the group's loaded flag and promo list. With
 * promos loaded it sets a promo adapter and scrolls to a middle position. With an empty loaded
 * list it shows a state whose tap retries the load. If the list is not loaded yet, it shows a
 * loading state and at once asks the callback for the group's promo range, tagged with the main
 * menu index.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.ui.EdgeSpacingDecoration;
import kudo.mobile.app.ui.listener.PagingSnapHelper;

public class PromoBoxViewHolder extends CategoryGroupViewHolder {

    public PromoBoxViewHolder(View v, Context context, CategoryCallback listener) {
        super(v, context, listener);

        itemsView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        int edgeSpacing =
                context.getResources().getDimensionPixelOffset(MainMenuResources.MainMenuDimens.EDGE_SPACING);
        itemsView.addItemDecoration(new EdgeSpacingDecoration(edgeSpacing));

        PagingSnapHelper pagingSnapHelper = new PagingSnapHelper(context);
        pagingSnapHelper.attachToRecyclerView(itemsView);
    }

    public void bind(CategoryGroup categoryGroup, int mainMenuIndex) {
        super.bind(categoryGroup);

        // Always visible here, and any tap goes to the callback's onViewAllClicked, whichever
        // group is bound.
        viewAllButton.setVisibility(View.VISIBLE);
        viewAllButton.setOnClickListener(v -> onPromoBoxClicked(categoryGroup, v));

        new StringBuilder("display id = ").append(categoryGroup.getPromoboxDisplayId());
        new StringBuilder("promo loaded = ").append(categoryGroup.isPromoListLoaded());
        if (categoryGroup.isPromoListLoaded()) {
            if (!categoryGroup.getPromoList().isEmpty()) {
                stateView.setViewState(0);
                itemsView.setAdapter(new PromoAdapter(categoryGroup.getPromoList(), listener));

                // Make the promobox automatically scrolling
                int promoSize = categoryGroup.getPromoList().size();
                // With a single promo there is nothing to scroll, so the list stays at its start.
                if (promoSize > 1) {
                    // For 4 promos: 4 * 100 / 2 = 200, so the list jumps to 199 and then
                    // smooth-scrolls one step to 200.
                    int automaticPosition = (promoSize * 100) / 2;
                    itemsView.scrollToPosition(automaticPosition - 1);
                    // The no-argument Handler binds to the calling thread's looper, so bind must
                    // run on a looper thread. The 15 ms delay lets the jump to automaticPosition -
                    // 1 settle before the smooth scroll starts.
                    new Handler().postDelayed(() -> scrollTo(automaticPosition), 15);
                }
            } else {
                // State 1's view holds the EMPTY_PROMO target; tapping it switches to state 3 and
                // repeats the load request.
                stateView.setViewState(1);
                stateView.getView(1)
                        .findViewById(MainMenuResources.Id.EMPTY_PROMO)
                        .setOnClickListener(view -> onEmptyPromoClicked(mainMenuIndex,
                                categoryGroup, view));
            }
        } else {
            // State 3 is the same state the empty-promo retry shows while a request is pending.
            stateView.setViewState(3);
            onPromoLoadRequested(mainMenuIndex, categoryGroup);
        }
    }

    private void onPromoBoxClicked(CategoryGroup categoryGroup, View view) {
        listener.onViewAllClicked();
    }

    private void scrollTo(int automaticPosition) {
        itemsView.smoothScrollToPosition(automaticPosition);
    }

    private void onEmptyPromoClicked(int mainMenuIndex, CategoryGroup categoryGroup, View v) {
        stateView.setViewState(3);
        onPromoLoadRequested(mainMenuIndex, categoryGroup);
    }

    /**
     * Passes the main menu index and the group's promobox display id as the range id to
     * onRangeSelected.
     */
    public void onPromoLoadRequested(int mainMenuIndex, CategoryGroup categoryGroup) {
        listener.onRangeSelected(mainMenuIndex, categoryGroup.getPromoboxDisplayId());
    }
}
