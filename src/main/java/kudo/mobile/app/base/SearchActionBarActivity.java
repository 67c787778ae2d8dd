/*
 * Base activity whose action bar holds either a tappable search box (the default mode) or a
 * marquee title plus a search menu icon, chosen by searchMode when onCreate runs. Either path
 * opens the search screen through SearchActivity_ with no animation, but only the box mode passes
 * the typed keyword. The shop menu is always inflated. Each onResume invalidates the menu so
 * onPrepareOptionsMenu can redraw the cart icon from CartUtil's total quantity.
 */
package kudo.mobile.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.event.notification.MarkAllAsReadEvent;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.search.SearchActivity_;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.util.CartUtil;

public abstract class SearchActionBarActivity extends KudoActivity {

    private static final int SEARCH_CLICK = 1;
    private static final int SEARCH_ICON = 2;

    public AppPrefs actionHelper;

    protected KudoEditText searchBox;
    protected TextView     titleView;

    /**
     * Read in onCreate after super.onCreate returns, so enableSearchMode must be called before
     * that point, for example before a subclass calls super.onCreate.
     */
    private int searchMode = SEARCH_CLICK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();

        // With no action bar neither searchBox nor titleView is created, so setSearchText needs an
        // action bar to be present.
        if (actionBar != null && searchMode == SEARCH_CLICK) {
            setupSearchBar(actionBar);
        } else if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The custom view replaces the default title; focusing and selecting the TextView is
            // what lets a marquee-ellipsized title scroll.
            View customView = LayoutInflater.from(SearchActionBarActivity.this)
                    .inflate(R.layout.view_marquee_actionbar, null);
            titleView = (TextView) customView.findViewById(R.id.tv_title);
            actionBar.setCustomView(customView);
            titleView.requestFocus();
            titleView.setSelected(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces onPrepareOptionsMenu to run again, so the cart icon reflects changes made while
        // another screen was on top.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int totalItem = CartUtil.getTotalQuantity();
        // A positive total draws the cart icon with its count and returns true without calling
        // super; a zero total leaves the menu to the superclass.
        if (totalItem > 0) {
            setupCartMenuIcon(menu, totalItem);
            return true;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (searchMode == SEARCH_ICON) {
            getMenuInflater().inflate(R.menu.menu_search, menu);
        }

        // In icon mode the search item is inflated before the shop items, so it precedes them in
        // the menu.
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cart:
                openShoppingCart();
                return true;
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                launchSearch();
                return true;
            case R.id.action_mark_as_all_read:
                // Only posts the event; whatever subscribes on the default EventBus does the
                // marking.
                EventBus.getDefault().post(new MarkAllAsReadEvent());

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setupSearchBar(ActionBar actionBar) {
        View actionBarSearchBox = View.inflate(this, getSearchLayout(), null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        // The custom view's parent must be a Toolbar for the cast below, which clears its content
        // insets so the box spans the full width.
        actionBar.setCustomView(actionBarSearchBox, params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle(null);

        ((Toolbar) actionBarSearchBox.getParent()).setContentInsetsAbsolute(0, 0);

        searchBox = (KudoEditText) actionBarSearchBox.findViewById(R.id.actionbar_et_search_box);

        // Both icons only focus the box; gaining focus is what opens search, through the focus
        // listener set at the end.
        View.OnClickListener openSearchBox = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox.requestFocus();
            }
        };

        View leftIcon = actionBarSearchBox.findViewById(R.id.actionbar_iv_left_icon);
        if (leftIcon != null) {
            leftIcon.setOnClickListener(openSearchBox);
        }

        View cancelSearch = actionBarSearchBox.findViewById(R.id.actionbar_iv_cancel_search);
        if (cancelSearch != null) {
            cancelSearch.setOnClickListener(openSearchBox);
        }

        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    openSearch();
                }
            }
        });
    }

    protected void openSearch() {
        // Focus is cleared first so the next tap can focus the box again and fire the listener; a
        // box that stays focused gets no new focus change.
        searchBox.clearFocus();

        SearchActivity_.SearchActivityBuilder intentBuilder = SearchActivity_.intent(SearchActionBarActivity.this)
                .flags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (searchMode == SEARCH_CLICK) {
            // The keyword is forwarded only in box mode; in icon mode no keyword is passed.
            intentBuilder.keyword(searchBox.getText().toString());
        }
        intentBuilder.start();

        application.getAnalytics().trackStateEvent("GO_TO_SEARCH_FORM", "HOME");
    }

    public final void enableSearchMode() {
        searchMode = SEARCH_ICON;
    }

    public void setSearchText(String search) {
        if (searchMode == SEARCH_CLICK) {
            searchBox.setText(search);
        } else if (searchMode == SEARCH_ICON) {
            titleView.setText(search);
        }
    }

    protected void launchSearch() {
        // Used by the menu search icon; unlike openSearch it passes no keyword and logs no
        // analytics event.
        SearchActivity_.intent(SearchActionBarActivity.this)
                .flags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .start();
    }

    /**
     * An overriding layout must still contain actionbar_et_search_box as a KudoEditText, because
     * setupSearchBar casts it and attaches the focus listener to it.
     */
    public int getSearchLayout() {
        return R.layout.view_decor_search_box_actionbar;
    }
}
