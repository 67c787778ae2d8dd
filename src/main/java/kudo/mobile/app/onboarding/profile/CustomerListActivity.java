/*
 * Shows the customer list as two tabs over a ViewPager, with a collapsible search box in the
 * action bar. Submitting a search posts a SortQuery with the typed text on the default EventBus,
 * and collapsing the search posts one with an empty query, so whatever is subscribed can filter or
 * reset. The view fields are not set here: setupTabs needs them to be bound first, which the
 * subclass does right after the layout is set. The activity is registered on the bus only between
 * onResume and onPause, and onDestroy clears two stored date values.
 */
package kudo.mobile.app.onboarding.profile;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.customerlist.CustomerList;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.event.SortQuery;
import kudo.mobile.app.onboarding.CustomerListPagerAdapter;

public class CustomerListActivity extends KudoActivity {

  private static final String TAG9 = CustomerListActivity.class.getSimpleName();

  /**
   * Package-private and never assigned in this class: viewPager, tabLayout and hintLayout must be
   * bound before setupTabs or any menu listener touches them.
   */
  ViewPager viewPager;

  TabLayout tabLayout;

  RelativeLayout hintLayout;

  private CustomerListPagerAdapter pagerAdapter;

  private SortByFilter sortByFilter = new SortByFilter(0, "transaction", "asc", "List Pelanggan");

  /**
   * Only configures the action bar; the layout is set afterwards by the subclass, and setupTabs
   * replaces this title.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setTitle(getString(R.string.back));
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {

    // Inflate menu to add items to action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_customer_list, menu);

    // Giving the SearchView this component's searchable info lets it use the activity's search
    // configuration.
    final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

    MenuItem searchItem = menu.findItem(R.id.action_search);

    SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

    // Looked up here so the reflection at the end of this method can change its cursor drawable.
    AutoCompleteTextView searchTextView =
        (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);

    searchView.setQueryHint(getString(R.string.customer_list_search_hint));
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      // Returning true marks the submit as handled, so SearchView does not fall back to its
      // default search action; clearing focus first drops the cursor from the field.
      @Override public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();

        EventBus.getDefault().post(new SortQuery(query));

        return true;
      }

      // Returning false leaves text changes to SearchView, so no event is posted per keystroke and
      // filtering happens only on submit.
      @Override public boolean onQueryTextChange(String newText) {
        return false;
      }
    });

    MenuItemCompat.setActionView(searchItem, searchView);

    MenuItemCompat.setOnActionExpandListener(searchItem,
        new MenuItemCompat.OnActionExpandListener() {
          // Index 1 is the tab that setupTabs labels with getTabAll, since tabs are added Top10
          // first; getTabAt returns null if the tabs are not added yet, hence the check. Returning
          // true lets the expansion go ahead.
          @Override public boolean onMenuItemActionExpand(MenuItem item) {

            tabLayout.setVisibility(View.GONE);
            //when searchview is expanded, select the second tab
            TabLayout.Tab tabTop10 = tabLayout.getTabAt(1);
            if (tabTop10 != null) {
              tabTop10.select();
            }

            return true;
          }

          // Returning true allows the collapse; tabs reappear and the empty query resets any
          // filter.
          @Override public boolean onMenuItemActionCollapse(MenuItem item) {
            tabLayout.setVisibility(View.VISIBLE);
            //if searchView is collapsed, search query will be cleared
            EventBus.getDefault().post(new SortQuery(""));
            return true;
          }
        });

    //Ketika searchview di dismiss, cursor dari searchbar juga harus hilang
    View searchCloseButton = searchView.findViewById(R.id.search_close_btn);
    // Replaces the close button's own handling: collapsing the item runs onMenuItemActionCollapse
    // above, which shows the tabs and posts the empty query.
    searchCloseButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        searchItem.collapseActionView();
      }
    });

    //custom search cursor
    Field f;
    // The private TextView field is set by reflection; if the platform lacks it, the exception is
    // only logged and the default cursor stays.
    try {
      f = TextView.class.getDeclaredField("mCursorDrawableRes");
      f.setAccessible(true);
      f.set(searchTextView, R.drawable.cursor);
    } catch (Exception e) {
      CrashReporter.logError(e);
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Home makes the tabs visible again before finishing; action_search hides them, as the expand
   * listener also does.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      case R.id.action_search:
        tabLayout.setVisibility(View.GONE);
        return true;

      case android.R.id.home:
        tabLayout.setVisibility(View.VISIBLE);
        finish();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Adds tabs and listeners each time it runs, so it must run once per bound view set. Tab
   * positions match pager pages one to one: swipes update the tab through the page-change
   * listener, and tab taps move the pager through setCurrentItem.
   */
  public final void setupTabs() {

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(getString(R.string.profile_agent_menu_customer_list_menu));
    }
    // Add tabs
    tabLayout.addTab(tabLayout.newTab().setText(CustomerList.getTabTop10()));
    tabLayout.addTab(tabLayout.newTab().setText(CustomerList.getTabAll()));

    // Set up the ViewPager with the sections adapter.
    pagerAdapter = new CustomerListPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());

        CustomerList.getTabTop10();
        if (tab.getPosition() == 1) {
          CustomerList.getTabAll();
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    // Reports this screen to the application tracker once the tabs are ready.
    application.getTracker().advanceTo("MY_CUSTOMERS_LIST");
  }

  @Override public void onResume() {
    super.onResume();
    // The isRegistered guards keep repeated resume or pause calls from registering or
    // unregistering twice; events reach this activity only while it is in the foreground.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  }

  @Override public void onPause() {
    super.onPause();
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Both stored date history values are overwritten with empty strings when the activity is
    // destroyed.
    storage.getStartDateHistoryTrx().put("");
    storage.getEndDateHistoryTrx().put("");
  }
}
