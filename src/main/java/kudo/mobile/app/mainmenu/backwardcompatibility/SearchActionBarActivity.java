/*
 * Abstract activity that fills the support action bar either with a search field or with a
 * scrolling title view, chosen by mode, and builds the options menu around a cart badge. mode
 * starts at 1 and no code here changes it, so onCreate installs the search bar and
 * onCreateOptionsMenu inflates the search menu; mode 2 would select the product-list shortcut
 * menu. Focusing the search field does not allow typing: the field drops focus at once and its
 * text goes to navigator.openSearchForm. onResume invalidates the menu so onPrepareOptionsMenu
 * redraws the badge count each time the activity returns.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.event.state.MenuItemClickEvent;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.ui.KudoEditText;

@SuppressWarnings("WeakerAccess") public abstract class SearchActionBarActivity
        extends KudoActivity {

    private TextView titleView;

    private int mode = 1;

    private KudoEditText searchField;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar ab = getSupportActionBar();

        // Both branches need an action bar; with none, nothing is set up.
        if (ab != null && mode == 1) {
            setupSearchBar(ab);
        } else if (ab != null) {
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
            final View actionbarView =
                    LayoutInflater.from(this).inflate(MainMenuResources.IncludeIds.actionbar_title, null);
            titleView = (TextView) actionbarView.findViewById(MainMenuResources.Id.actionbar_title_text);
            ab.setCustomView(actionbarView);
            // Focus and selection let the title scroll as a marquee if its layout enables that.
            titleView.requestFocus();
            titleView.setSelected(true);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        supportInvalidateOptionsMenu();
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        // The badge count comes from getAppVersionCode; a positive value draws the badge and skips
        // super, while zero or less falls back to the default preparation.
        final int count = cartManager.getAppVersionCode();
        if (count > 0) {
            tintMenuIcon(menu, count);
            return true;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        if (mode == 2) {
            getMenuInflater().inflate(MainMenuResources.Menus.menu_product_list_shortcut, menu);
        } else {
            getMenuInflater().inflate(MainMenuResources.Menus.menu_search, menu);
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MainMenuResources.Id.action_seller_page) {
            navigator.openSellerPage(this);
            return true;
        } else if (item.getItemId() == MainMenuResources.Id.action_close) {
            finish();
            return true;
        } else if (item.getItemId() == MainMenuResources.Id.action_cart) {
            openShoppingCart();
            return true;
        } else if (item.getItemId() == MainMenuResources.Id.action_post_event) {
            // Posted for other subscribers; this class has no handler for it.
            EventBus.getDefault().post(new MenuItemClickEvent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setupSearchBar(ActionBar ab) {
        final View searchBar = View.inflate(this, MainMenuResources.IncludeIds.actionbar_search, null);
        ab.setCustomView(searchBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        ab.setDisplayShowCustomEnabled(true);
        ab.setTitle(null);

        // The custom view's parent is cast to Toolbar; zero insets let the search bar span the
        // full width.
        Toolbar toolbar = (Toolbar) searchBar.getParent();
        toolbar.setContentInsetsAbsolute(0, 0);

        searchField = (KudoEditText) searchBar.findViewById(MainMenuResources.Id.search_field);
        final View.OnClickListener imageListener = this::onSearchIconClick;
        View imageSearch = searchBar.findViewById(MainMenuResources.Id.search_icon);
        // The icon is optional in the layout, unlike search_field, which is used without a check.
        if (imageSearch != null) {
            imageSearch.setOnClickListener(imageListener);
        }
        searchField.setOnFocusChangeListener(this::onSearchFocusChanged);
    }

    private void onSearchIconClick(View v) {
        searchField.requestFocus();
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Clearing focus first lets a later tap focus the field again and re-trigger
            // navigation; the boolean passed on is true in search-bar mode.
            searchField.clearFocus();
            final String keyword = searchField.getText().toString();
            navigator.openSearchForm(this, keyword, mode == 1);
            analyticsTracker.trackStateEvent("GO_TO_SEARCH_FORM", "HOME");
        }
    }
}
