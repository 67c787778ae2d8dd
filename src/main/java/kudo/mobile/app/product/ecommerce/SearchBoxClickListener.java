/*
 * Click handler for the action bar icons that only moves focus to the search box; the focus change
 * then lets SearchBoxFocusListener open the search screen.
 */
package kudo.mobile.app.product.ecommerce;

import android.view.View;

import kudo.mobile.app.ui.KudoEditText;

final class SearchBoxClickListener implements View.OnClickListener {
    final EcommercePageActivity activity;
    final KudoEditText searchBox;

    SearchBoxClickListener(final EcommercePageActivity activity, final KudoEditText searchBox) {
        this.activity = activity;
        this.searchBox = searchBox;
    }

    @Override
    public void onClick(View view) {
        searchBox.requestFocus();
    }
}
