/*
 * A search screen that lists the regions under a chosen parent utility item and filters them as
 * the user types. setupViews wires a RegionSearchPresenter to the list adapter and search field,
 * and the presenter calls back through the view methods to show results, suggestions, the empty
 * view and the clear button. loadArguments must run before setupViews, because the presenter loads
 * regions for parentItem. Picking a region passes the product code, search text, request code,
 * parent and chosen region on to the amount screen.
 */
package kudo.mobile.app.product.utility;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.parceler.Parcels;

import java.util.List;

import dagger.android.AndroidInjection;
import kudo.mobile.app.product.utility.backwardcompatibility.SearchActionBarActivity;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public class PdamRegionSearchAutoCompleteActivity extends SearchActionBarActivity
		implements RegionSearchContract.RegionSearchView {

	String productCode;

	String customerId;

	int requestCode;

	String searchText;

	/**
	 * Wrapped parent item, unwrapped into parentItem by loadArguments.
	 */
	Parcelable savedParcelable;

	String parentName;

	UtilityInteractor itemHolder;

	RecyclerView resultList;

	LinearLayout emptyView;

	ImageView clearButton;

	private ProductsUtilityChild parentItem;

	private SearchableGrandChildAdapter resultAdapter;
	private RegionSearchPresenter presenter;

	/**
	 * Must run before setupViews, since loadRegions and openNextScreen both read parentItem.
	 */
	protected final void loadArguments() {
		parentItem = (ProductsUtilityChild) Parcels.unwrap(savedParcelable);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Injection runs before super.onCreate so dependencies are set before the base class's
		// creation logic.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
	}

	protected final void setupViews() {
		// The presenter is created first because the text watcher and loadRegions below both call
		// it.
		presenter = new RegionSearchPresenter(this, itemHolder);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			final Drawable backArrow = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
			// SRC_ATOP tints the arrow's visible pixels with the toolbar icon colour while keeping
			// its shape.
			backArrow.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_icon),
					PorterDuff.Mode.SRC_ATOP);
			actionBar.setHomeAsUpIndicator(backArrow);
		}

		resultList.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL,
				false));
		// Taps on a result go to openNextScreen with the tapped view and region.
		resultAdapter = new SearchableGrandChildAdapter(this, this::openNextScreen);
		resultList.setAdapter(resultAdapter);
		// The hint shows the customerId value.
		searchField.setHint(customerId);
		searchField.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(final CharSequence s,
			                                    final int start,
			                                    final int count,
			                                    final int after) { /*do nothing*/ }

			@Override
			public final void onTextChanged(final CharSequence s,
			                                final int start,
			                                final int before,
			                                final int count) { /*do nothing*/ }

			@Override
			public final void afterTextChanged(final Editable s) {
				// Every edit filters with the trimmed text, e.g. "  abc " filters for "abc";
				// clearing the field filters with "".
				final String query = s.toString().trim();
				presenter.filterRegions(query);
			}
		});
		// Loads regions last, once the adapter is attached, so results the presenter delivers
		// through showResults have somewhere to go.
		presenter.loadRegions(parentItem);
	}

	/**
	 * Both Parcelable objects are wrapped again so the next screen receives them as extras.
	 */
	private void openNextScreen(final View itemView, final ProductsUtilityGrandChild child) {
		UtilityNavigator.openUtilityAmount(this,
				productCode,
				searchText,
				requestCode,
				Parcels.wrap(parentItem),
				parentName,
				Parcels.wrap(child));
	}

	@Override
	public final int getSearchLayout() {
		return R.layout.toolbar_search;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return true;
	}

	@Override
	protected final void setupSearchBar(final ActionBar actionBar) {
		super.setupSearchBar(actionBar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The keyboard opens as soon as the search bar is set up.
		showKeyboard(searchField);
	}

	@Override
	protected final void submitSearch() { /*do nothing*/ }

	@Override
	public void finish() {
		super.finish();
		hideKeyboard(searchField);
		// Passing 0 and 0 turns off the closing transition animation.
		overridePendingTransition(0, 0);
	}

	@Override
	public final void showResults(final List<ProductsUtilityGrandChild> items) {
		resultAdapter.setItems(items);
	}

	@Override
	public final void showSuggestions(final List<ProductsUtilityGrandChild> items) {
		resultAdapter.setHeaderItems(items);
	}

	@Override
	public final void showSearchQuery(final String query) {
		resultAdapter.setQuery(query);
	}

	@Override
	public final void clearResults() {
		resultAdapter.clear();
	}

	@Override
	public final void clearText() {
		searchField.setText(null);
	}

	@Override
	public final void hideKeyboard() {
		hideKeyboard(searchField);
	}

	@Override
	public final void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public final void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showClearButton() {
		clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideClearButton() {
		clearButton.setVisibility(View.GONE);
	}

	/**
	 * Hands the reset to the presenter, which decides what to clear through the view callbacks.
	 */
	final void cancelSearch() {
		presenter.resetSearch();
	}
}
