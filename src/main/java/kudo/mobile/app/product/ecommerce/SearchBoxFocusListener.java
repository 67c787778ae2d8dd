/*
 * Opens the search form through the activity whenever the search box gains focus; losing focus
 * does nothing.
 */
package kudo.mobile.app.product.ecommerce;

import android.view.View;

final class SearchBoxFocusListener implements View.OnFocusChangeListener {
    final EcommercePageActivity activity;

    SearchBoxFocusListener(final EcommercePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.openSearchForm();
        }
    }
}
