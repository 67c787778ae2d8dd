/*
 * Hosts the search screen. It builds the data sources, presenter and result adapter, forwards
 * text, click and IME events to the presenter, and carries out the view calls the presenter makes
 * back. Typing flows through the TextWatcher to onQueryChanged, whose results land in
 * showSuggestions. Picking a row or submitting text opens the product listing through
 * openSearchResult, which also finishes this activity.
 */
package kudo.mobile.app.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.base.SearchActionBarActivity;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.SearchAutoComplete;
import kudo.mobile.app.product.online.OnlineProductListingActivity_;

public class SearchActivity extends SearchActionBarActivity implements SearchContracts.SearchView2 {

    public static final String TAG = "SearchActivity";

    RecyclerView resultList;
    LinearLayout hintLayout;
    ImageView cancelButton;

    // state
    private SearchContracts.SearchPresenter presenter;
    private SearchResultAdapter adapter;
    /**
     * Initial search text from the launching intent; empty when none was passed.
     */
    String keyword = "";

    /**
     * Runs after the views are bound, so resultList, hintLayout, cancelButton and searchBox must
     * already be set.
     */
    protected final void initViews() {
        // All three sources are singletons, so reopening the screen reuses the helper and API
        // passed in the first time.
        LocalHistoryStore localDataSource = LocalHistoryStore.getInstance(
            KudoMobileApplication_.cancelNotifications().getAccountStore());
        RemoteSearchSource remoteDataSource = RemoteSearchSource.getInstance(
            KudoMobileApplication_.cancelNotifications().getUserApi());
        SearchRepository searchRepository = SearchRepository.getInstance(localDataSource, remoteDataSource);

        presenter = new SearchPresenterImpl(this, searchRepository);

        // Starts with an empty list that the adapter owns; row clicks come back through
        // onSuggestionTagClicked.
        adapter = new SearchResultAdapter(this, new ArrayList<>(), this::onSuggestionTagClicked);

        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(adapter);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit, before afterTextChanged, cancelling any remote request still
            // pending for the previous text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onQueryCleared();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so " ab " counts as the two-character query "ab".
                presenter.onQueryChanged(s.toString().trim());
            }
        });

        cancelButton.setOnClickListener(this::onCancelClicked);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Tints the standard back arrow grey; if the drawable cannot be loaded, null is still
            // passed to setHomeAsUpIndicator.
            Drawable icon = AppCompatResources.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            if (icon != null) {
                icon.setColorFilter(
                    ContextCompat.getColor(this, R.color.primary_dark_grey),
                    PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(icon);
        }

        // The TextWatcher is already attached, so a non-empty keyword set here also runs through
        // onQueryChanged before the history is loaded.
        presenter.onInitialQuery(keyword);
        // Moves the cursor to the end of a prefilled keyword so typing continues it.
        if (searchBox.getText() != null && !TextUtils.isEmpty(searchBox.getText())) {
            searchBox.setSelection(searchBox.getText().length());
        }

        application.getAnalyticsTracker().advanceTo("SEARCH_FORM");
    }

    @Override
    protected final void openSearch() {
        // NOTHING
    }

    /**
     * During binding the adapter stores each row's SearchAutoComplete as the view tag; any other
     * tag throws.
     */
    private void onSuggestionTagClicked(View view) {
        Object object = view.getTag();
        if (object instanceof SearchAutoComplete) {
            SearchAutoComplete transaction = (SearchAutoComplete) object;
            presenter.onItemSelected(transaction);
        } else {
            throw new RuntimeException("Wrong object set as tag");
        }
    }

    private void onCancelClicked(View view) {
        presenter.onClear();
    }

    /**
     * Hides the keyboard after finishing and turns off the exit animation by passing 0, 0.
     */
    @Override
    public void finish() {
        super.finish();

        presenter.onFocusLost();

        overridePendingTransition(0, 0);
    }

    @Override
    protected final void setupSearchBar(ActionBar bar) {
        super.setupSearchBar(bar);

        bar.setDisplayHomeAsUpEnabled(true);

        if (searchBox != null) {
            // Focuses the box and forces the soft keyboard open as the screen appears.
            searchBox.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        searchBox.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * An empty submission returns true, so the IME action is consumed and nothing opens. A
     * non-empty query is submitted, and returning false lets default handling continue, as it also
     * does for other actions.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = v.getText().toString().trim();
            if (query.isEmpty()) {
                return true;
            }
            presenter.onSearchSubmitted(query);
        }
        return false;
    }

    /**
     * Returns true without inflating anything, so no menu items are added here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final int getSearchLayout() {
        return R.layout.view_search_box_actionbar;
    }

    @Override
    public final void clearSuggestions() {
        adapter.clearItems();
    }

    @Override
    public final void clearQuery() {
        // Fires the TextWatcher with an empty string, which reloads history and hides the cancel
        // button.
        searchBox.setText("");
    }

    @Override
    public final void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public final void hideKeyboard() {
        searchBox.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
    }

    @Override
    public final void showSuggestions(List<SearchAutoComplete> suggestions) {
        hintLayout.setVisibility(View.GONE);
        adapter.replaceItems(suggestions);
    }

    @Override
    public final void openSearchResult(SearchAutoComplete result, String searchMethod) {
        OnlineProductListingActivity_.OnlineProductListingIntentBuilder intentBuilder = OnlineProductListingActivity_
                .intentBuilder(this);
        // Category and vendor results carry their id as a filter; other types, such as submitted
        // keywords with id -1, pass only the tag.
        if (result.getType().equals("category")) {
            intentBuilder.setCategoryId(result.getId());
        } else if (result.getType().equals("vendor")) {
            intentBuilder.setVendorId(result.getId());
        }

        intentBuilder.setFullTag(result.getFullTag());
        intentBuilder.setKeyword(result.getTag());
        // If a listing activity is already in the task, the activities above it are closed and it
        // receives this intent.
        intentBuilder.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentBuilder.extra("purchaseReferral",
                Parcels.wrap(new PurchaseReferral("search", result.getTag())));
        intentBuilder.setPreviousPage(TAG);
        intentBuilder.start();

        Map<String, Object> param = new HashMap<>();
        param.put("search_term", result.getTag());
        param.put("search_method", searchMethod);
        // Logs the chosen term and the presenter's label for how it was chosen.
        application.getAnalyticsTracker().trackStateMap("SEARCH_FORM_SEARCH", "SEARCH_FORM", param);

        // Removes the search screen; finish also hides the keyboard.
        finish();
    }

    @Override
    public final void setQuery(String query) {
        // Setting text fires the TextWatcher, so the presenter sees this text again through
        // onQueryCleared and onQueryChanged.
        searchBox.setText(query);
    }

    @Override
    public final void showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showHint() {
        hintLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void trackSearch(String query) {
        String loginName = actionHelper.getAgentId().get();
        // Attaches the agent id from actionHelper as custom dimension 5.
        KudoCustomDimension customDimension = new KudoCustomDimension(5, loginName);
        application.getAnalyticsTracker().sendEvent("search", "query", query, customDimension);
    }

    @Override
    public final void setAdapterQuery(String tag) {
        adapter.setQuery(tag);
    }

}
