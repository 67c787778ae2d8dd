/*
 * Base activity that turns the support action bar into either a search bar or a custom title view,
 * depending on searchMode. In search mode, tapping the seller or cart button focuses the search
 * field. Gaining focus calls submitSearch, which clears focus, asks orderManager to open the
 * entered text and logs an analytics state. The options menu is rebuilt on every resume, and its
 * seller item and the home button are handled here.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import dagger.android.AndroidInjection;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.product.utility.R;
import kudo.mobile.app.ui.KudoEditText;

public abstract class SearchActionBarActivity extends KudoActivity {

    /**
     * A value of 1 selects the search bar and makes submitSearch pass true; a value of 2 adds the
     * product search menu.
     */
    private int searchMode = 1;

    protected KudoEditText searchField;
    protected TextView titleView;

    AnalyticsTracker analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger-android expects for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null && searchMode == 1) {
            this.setupSearchBar(actionBar);
        } else {
            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);

                // Inflated with no parent and then set as the custom view, so layout params come
                // from the action bar.
                View titleView = LayoutInflater.from(this).inflate(R.layout.actionbar_title, null);
                this.titleView = (TextView) titleView.findViewById(R.id.actionbar_title_text);
                actionBar.setCustomView(titleView);
                this.titleView.requestFocus();
                this.titleView.setSelected(true);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces onCreateOptionsMenu to run again so the menu is rebuilt each time the screen
        // returns.
        supportInvalidateOptionsMenu();
    }

    public int getSearchLayout() {
        return R.layout.actionbar_search;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (searchMode == 2) {
            // Inflated first, so the product menu's items come before the common search items.
            getMenuInflater().inflate(R.menu.menu_search_product, menu);
        }
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_seller) {
            orderManager.openSellerPage(this);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setupSearchBar(ActionBar actionBar) {
        View searchBar = View.inflate(this, getSearchLayout(), null);
        // -1 is MATCH_PARENT, so the search bar fills both the width and the height.
        actionBar.setCustomView(searchBar, new ActionBar.LayoutParams(-1, -1));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle(null);

        // Assumes the custom view sits directly in a Toolbar; zero insets let the bar start at the
        // edge.
        Toolbar parent = (Toolbar) searchBar.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        searchField = (KudoEditText) searchBar.findViewById(R.id.search_field);

        View.OnClickListener searchClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchField.requestFocus();
            }
        };

        // Both buttons are optional in the layout, and each only focuses the field, which in turn
        // submits the search.
        View mainSellerButton = searchBar.findViewById(R.id.main_seller_button);
        if (mainSellerButton != null) {
            mainSellerButton.setOnClickListener(searchClickListener);
        }

        View cartButton = searchBar.findViewById(R.id.cart_button);
        if (cartButton != null) {
            cartButton.setOnClickListener(searchClickListener);
        }

        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus submits; submitSearch clears focus first, so a later tap can
                // trigger it again.
                if (hasFocus) {
                    submitSearch();
                }
            }
        });
    }

    protected void submitSearch() {
        searchField.clearFocus();
        // searchField must have been set by setupSearchBar; searchMode == 1 is passed as the flag.
        orderManager.openUrlOptional((Context) this, searchField.getText().toString(), searchMode == 1);
        analytics.trackState("GO_TO_SEARCH_FORM", "HOME");
    }

    protected final void hideKeyboard(View view) {
        // A null view is ignored.
        if (view != null) {
            view.clearFocus();
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected final void showKeyboard(View view) {
        if (view != null) {
            view.requestFocus();
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput hides the keyboard if it is already showing; SHOW_FORCED keeps it
            // open until it is closed explicitly.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
