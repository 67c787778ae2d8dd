/*
 * A search screen for regions under one parent utility item that reads regions and search history
 * straight from UtilityHistoryDao, with no presenter. setupList unwraps the parent from the
 * intent, fills the full region list, builds up to three recent regions from the history, and
 * wires the search field and clear button. SearchTextWatcher then swaps the list between a code
 * search and the full list as the text changes, and picking a region opens the amount screen and
 * closes this one. setupList needs the views and regionRepository to be set before it runs.
 */
package kudo.mobile.app.product.utility;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjection;
import kudo.mobile.app.product.utility.backwardcompatibility.SearchActionBarActivity;
import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistory;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;

public class PdamRegionSearchAutoCompleteActivityOld extends SearchActionBarActivity {

	RecyclerView resultList;

	LinearLayout emptyView;

	ImageView clearButton;

	String customerId;

	/**
	 * Source of both region lists and the search history.
	 */
	UtilityHistoryDao regionRepository;

	private String searchText;
	private UtilityAreaAdapter resultAdapter;
	private ProductsUtilityChildOld parentItem;
	/**
	 * Both lists are handed to the adapter at construction, and updateData pushes the lists held
	 * here whenever they are reloaded.
	 */
	private List<ProductsUtilityGrandChildOld> recentItems = new ArrayList<>();
	private List<ProductsUtilityGrandChildOld> searchResults = new ArrayList<>();

	/**
	 * Opens the amount screen with customerId as the phone number plus the wrapped parent and
	 * chosen region.
	 */
	private void openAmountScreen(View itemView, ProductsUtilityGrandChildOld item) {
		UtilityAmountActivityOld_.createIntentBuilder(this)
				.setNumberTelp(customerId)
				.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.extra("utility_amount", Parcels.wrap(parentItem))
				.extra("utility_pdam", Parcels.wrap(item))
				.start();
		// Closes this search screen once the amount screen has been started.
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
	}

	final void setupList() {
		// The parent item arrives under the "product_utility_parent" extra; without it, parentItem
		// stays as it was.
		final Parcelable parcelable = getIntent().getExtras()
				.getParcelable("product_utility_parent");
		if (parcelable != null) {
			parentItem = (ProductsUtilityChildOld) Parcels.unwrap(parcelable);
			getIntent().getExtras().remove("product_utility_parent");
		}

		// load toolbar
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			final Drawable backArrow = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
			backArrow.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_icon),
					PorterDuff.Mode.SRC_ATOP);
			actionBar.setHomeAsUpIndicator(backArrow);
		}
		// Built with the initial empty lists; the loaded data reaches it through updateData at the
		// end of setupList.
		resultAdapter =
				new UtilityAreaAdapter(this, searchResults, recentItems, this::openAmountScreen);

		resultList.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL,
				false));


		resultList.setAdapter(resultAdapter);

		// Full list of regions under the parent, before any text is typed.
		searchResults = regionRepository.getGrandChildren(parentItem.getId());
		List<PdamRegionSearchHistory> histories = regionRepository.getSearchHistories();

		// keep up to three recent regions that still exist for this parent
		for (PdamRegionSearchHistory history : histories) {
			int id = history.getId();

			boolean exist = false;
			for (ProductsUtilityGrandChildOld item : searchResults) {
				if (item.getId() == id) {
					exist = true;
					break;
				}
			}

			// Histories are checked in order, e.g. ids 7, 3, 9, 4 with all four present give 7, 3
			// and 9; 4 is skipped because three are already kept. Each kept entry is rebuilt from
			// the history's fields.
			if (exist && recentItems.size() < 3) {
				recentItems.add(new ProductsUtilityGrandChildOld(history.getId(),
						history.getParentId(),
						history.getName(),
						history.getDesc(),
						history.getRefId(),
						history.getPrice(),
						history.getResPrice(),
						history.getImage(),
						history.isPublished(),
						history.getItemKomisi(),
						history.getVendorId()));
			}
		}

		searchField.addTextChangedListener(new SearchTextWatcher());
		// Setting the text to null fires afterTextChanged with empty text, which restores the full
		// list and hides this button.
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				searchField.setText(null);
				hideKeyboard(searchField);
			}
		});

		searchField.setHint(R.string.pdam_region_search_hint);

		// Shows the recent regions and full list with an empty query, matching the empty search
		// field.
		resultAdapter.updateData(recentItems, searchResults);
		resultAdapter.setSearchQuery("");
	}

	@Override
	protected final void submitSearch() { /*do nothing*/ }

	@Override
	public final int getSearchLayout() {
		return R.layout.toolbar_search;
	}

	@Override
	protected final void setupSearchBar(final ActionBar actionBar) {
		super.setupSearchBar(actionBar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		showKeyboard(searchField);
	}

	@Override
	public void finish() {
		super.finish();
		hideKeyboard(searchField);
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return true;
	}

	/**
	 * Reacts only after each edit, switching the list between code-search results and the full
	 * region list.
	 */
	final class SearchTextWatcher implements TextWatcher {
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
			searchText = s.toString().trim();

			// The empty view is hidden first and shown again only when a non-empty query finds
			// nothing.
			emptyView.setVisibility(View.GONE);
			if (searchText.length() > 0) {
				if (clearButton.getVisibility() != View.VISIBLE) {
					clearButton.setVisibility(View.VISIBLE);
				}
				// A non-empty query searches the parent's regions by code with the trimmed text.
				searchResults = regionRepository.getGrandChildrenByCode(parentItem.getId(),
						searchText);

				resultAdapter.updateData(recentItems, searchResults);

				if (searchResults.isEmpty()) {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				// Empty text clears the adapter, reloads every region under the parent and hides
				// the clear button.
				resultAdapter.clearData();
				searchResults = regionRepository.getGrandChildren(parentItem.getId());
				resultAdapter.updateData(recentItems, searchResults);

				if (clearButton.getVisibility() != View.GONE) {
					clearButton.setVisibility(View.GONE);
				}
			}
			// The adapter always gets the current query, including "" after clearing.
			resultAdapter.setSearchQuery(searchText);
		}
	}
}
