/*
 * Lets the user pick one city item from a searchable list and returns it to the caller as an
 * activity result. setupViews builds the presenter over a chain of data sources, attaches the
 * adapter and starts the load. The presenter gets this activity as its view and calls back into
 * showCities, setLoading, setSearchText, clearResults and showSelectedCity. Typed text goes
 * through SearchTextWatcher to presenter.onSearchChanged, and each adapter publish feeds the row
 * count back through refreshCount. The GrabSubcityActivity_ subclass fills in the views and extras
 * before setupViews runs.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.SearchActionBarActivity;
import kudo.mobile.app.entity.grab.CityItem;
import kudo.mobile.app.ui.KudoTextView;
import org.parceler.Parcels;

public class GrabSubcityActivity extends SearchActionBarActivity implements SubcityContract.SubcityView {

    public static final String TAG = "GrabSubcityActivity";

    RecyclerView recyclerView;
    LinearLayout hintLayout;
    ImageView clearButton;
    ImageView cancelSearchIcon;
    KudoTextView emptyText;

    /**
     * Handed to the adapter in setupViews; read from the "grabType" extra, and left at 0 when that
     * extra is absent.
     */
    int grabType;

    String currentKeyword = "";

    private CitySearchAdapter adapter;
    private SubcityContract.SubcityPresenter presenter;

    /**
     * Shared by every row; it expects the clicked view's tag to hold that row's CityItem, and a
     * tag of any other type throws ClassCastException.
     */
    View.OnClickListener onItemClickListener = v -> {
        CityItem item = (CityItem) v.getTag();
        presenter.onCitySelected(item);
    };

    /**
     * Needs recyclerView and searchBox already bound. Each call builds a new presenter and
     * adapter and starts a fresh load.
     */
    protected void setupViews() {
        presenter = new SubcityPresenterImpl(this,
            CityDataSourceWrapper.getInstance(CityRemoteDataSource.getInstance(
                KudoMobileApplication_.getInstance().getUserApi())));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CitySearchAdapter(this, onItemClickListener, grabType);
        // Each time the adapter publishes, its current row count is passed on to the presenter.
        adapter.setPublishListener(this::refreshCount);
        recyclerView.setAdapter(adapter);
        presenter.onLoadRequested();

        searchBox.addTextChangedListener(new SearchTextWatcher());
        searchBox.setHint(getString(R.string.select_subcity));

    }

    private void refreshCount() {
        presenter.onCityCountChanged(adapter.getItemCount());
    }

    @Override
    public void showCities(List<CityItem> cityItems) {
        adapter.setCities(cityItems);
    }

    @Override
    public void setLoading(boolean status) {
        // true hides the list and shows the hint layout with the empty-subcity message; false
        // shows the list, hides the hint and clears that text.
        recyclerView.setVisibility(status ? View.GONE : View.VISIBLE);
        hintLayout.setVisibility(status ? View.VISIBLE : View.GONE);
        emptyText.setText(status ? getString(R.string.msg_empty_subcity_grab) : "");
    }

    @Override
    protected void openSearch() {

    }

    @Override
    public int getSearchLayout() {
        return R.layout.view_search_box_actionbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown.
        return false;
    }

    @Override
    protected void setupSearchBar(ActionBar actionBar) {
        super.setupSearchBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    final class SearchTextWatcher implements TextWatcher {

        @Override public final void beforeTextChanged(CharSequence c, int i, int i1, int i2) {

        }

        @Override public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // This only hides the clear button on empty text; it becomes visible again through
            // clearResults.
            if (TextUtils.isEmpty(charSequence)) {
                clearButton.setVisibility(View.GONE);
            }
        }

        @Override public final void afterTextChanged(Editable editable) {
            presenter.onSearchChanged(editable.toString());
        }
    }

    @Override
    public void setSearchText(String q) {
        if (adapter != null) {
            // An empty query restores the list through refreshFilteredList instead of running the
            // filter. A non-empty one goes to the adapter's Filter, which Android runs
            // asynchronously. The null check covers calls made before setupViews has created the
            // adapter.
            if (q.isEmpty()) {
                adapter.refreshFilteredList();
            } else {
                adapter.getFilter().filter(q);
            }
        }
    }

    @Override
    public void clearResults() {
        clearButton.setVisibility(View.VISIBLE);
    }

    public void clearSearchText() {
        searchBox.setText("");
    }

    @Override
    public void showSelectedCity(CityItem item) {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // The caller unwraps two levels: first the bundle under "SELECTED_CITY_ITEM_BUNDLE_TAG",
        // then the Parceler-wrapped item under "SELECTED_CITY_ITEM_TAG" through Parcels.unwrap.
        bundle.putParcelable("SELECTED_CITY_ITEM_TAG", Parcels.wrap(item));
        i.putExtra("SELECTED_CITY_ITEM_BUNDLE_TAG", bundle);
        setResult(RESULT_OK, i);
        finish();
    }
}
