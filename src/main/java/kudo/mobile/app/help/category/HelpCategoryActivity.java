/*
 * Shows two lists of help categories, Kudo and product, and opens the section screen for the
 * tapped category. The presenter is built in onCreate with the injected data source. It is called
 * only from the Leanplum variables-changed handler, which first copies the current section id
 * strings. That handler is removed in onDestroy. Results come back through the CategoryView
 * methods, and each one replaces its list's adapter and click listener.
 */
package kudo.mobile.app.help.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;
import com.zendesk.sdk.model.helpcenter.Category;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.help.R;
import kudo.mobile.app.help.ZendeskItemAdapter;
import kudo.mobile.app.help.backwardcompatibility.KudoActivity;
import kudo.mobile.app.help.config2.ZendeskFaqIds;
import kudo.mobile.app.help.data.HelpCenterDataSource;
import kudo.mobile.app.help.section.HelpSectionActivity;

public class HelpCategoryActivity extends KudoActivity implements HelpCategoryContract.CategoryView {

    private ListView           categoryListView;
    private ListView           sectionListView;
    private HelpCategoryContract.CategoryPresenter presenter;

    private ZendeskItemAdapter<Category> kudoCategoryAdapter;
    private ZendeskItemAdapter<Category> productCategoryAdapter;
    /**
     * Both strings start from the static section id values, and the change handler overwrites them
     * before each load.
     */
    private String             kudoSectionIds    = ZendeskFaqIds.sZendeskFaqKudoSectionIds;
    private String             productSectionIds = ZendeskFaqIds.sZendeskFaqProductSectionIds;
    private VariablesChangedCallback variablesChangedCallback;

    @Inject
    HelpCenterDataSource helpService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_category);
        // Injection must run before the presenter is created below, because helpService is passed
        // into it.
        AndroidInjection.inject(this);
        setupActionBar(getString(R.string.help_center), true);

        categoryListView = (ListView) findViewById(R.id.category_listview);
        sectionListView = (ListView) findViewById(R.id.section_listview);
        presenter = new CategoryPresenterImpl(this, helpService);

        // reload the categories whenever the section ids change
        variablesChangedCallback = new VariablesChangedCallback() {
            @Override
            public void variablesChanged() {
                kudoSectionIds = ZendeskFaqIds.sZendeskFaqKudoSectionIds;
                productSectionIds = ZendeskFaqIds.sZendeskFaqProductSectionIds;
                presenter.loadCategories(kudoSectionIds, productSectionIds);
            }
        };
       Leanplum.addVariablesChangedHandler(variablesChangedCallback);
    }

    @Override
    protected void onDestroy() {
        // Removing the handler stops later variable changes from starting loads for a destroyed
        // activity, and it drops Leanplum's reference to it.
        Leanplum.removeVariablesChangedHandler(variablesChangedCallback);
        super.onDestroy();
    }

    @Override
    public void showKudoCategories(List<Category> categories) {
        // A new adapter is built for each result, and the click handler reads this field, so taps
        // resolve against the latest list.
        kudoCategoryAdapter = new ZendeskItemAdapter<>(this, categories);
        categoryListView.setAdapter(kudoCategoryAdapter);
        categoryListView.setOnItemClickListener(this::onKudoCategoryClick);
    }

    private void onKudoCategoryClick(AdapterView<?> adapterView, View view, int index, long rowId) {
        Category category = (Category) kudoCategoryAdapter.getItem(index);
        openSection(category);
    }

    private void openSection(Category category) {
        Intent intent = new Intent(this, HelpSectionActivity.class);
        // The section screen receives the category id as a long extra under "category_id".
        intent.putExtra("category_id", category.getId());
        startActivity(intent);
    }

    @Override
    public void showProductCategories(List<Category> categories) {
        productCategoryAdapter = new ZendeskItemAdapter<>(this, categories);
        sectionListView.setAdapter(productCategoryAdapter);
        sectionListView.setOnItemClickListener(this::onProductCategoryClick);
    }

    private void onProductCategoryClick(AdapterView<?> adapterView, View view, int index, long rowId) {
        Category category = (Category) productCategoryAdapter.getItem(index);
        openSection(category);
    }

    @Override
    public void showLoadError() {
        // One generic alert covers server errors, network failures and bad section ids reported by
        // the presenter.
        showAlert(getString(R.string.oops),
            getString(R.string.something_wrong),
            getString(R.string.okay),
            "error_dialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
