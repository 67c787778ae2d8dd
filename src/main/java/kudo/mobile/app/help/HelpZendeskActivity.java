/*
 * Help-center home screen that shows an FAQ article list and a category list, acting as the
 * HelpContract.HelpView. After its list and progress fields are set, registerVariablesHandler
 * creates the presenter and registers a Leanplum callback. Each variables change reads section ids
 * from ZendeskFaqIds and loads the FAQ section. A successful article load calls showArticles,
 * which then requests the top categories. Taps on rows open detail screens with the chosen id, and
 * the contact and email flows end in handleContactResult and handleEmailResult.
 */
package kudo.mobile.app.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;

import java.util.List;

import dagger.android.AndroidInjection;
import kudo.mobile.app.help.article.HelpArticleActivity;
import kudo.mobile.app.help.backwardcompatibility.KudoActivity;
import kudo.mobile.app.help.config.HelpInitializer;
import kudo.mobile.app.help.config2.ZendeskFaqIds;
import kudo.mobile.app.help.data.HelpCenterDataSource;
import kudo.mobile.app.help.product.HelpProductActivity;
import kudo.mobile.app.help.section.HelpSectionActivity;

public class HelpZendeskActivity extends KudoActivity implements HelpContract.HelpView {

    /**
     * The list and progress fields are assigned from the layout by
     * HelpZendeskActivity_.onViewChanged before registerVariablesHandler runs.
     */
    ListView articleList;

    ListView categoryList;

    ProgressBar articleProgress;

    ProgressBar categoryProgress;

    /**
     * Set by injection; registerVariablesHandler passes it to the presenter, so injection has to
     * happen first.
     */
    HelpCenterDataSource repository;

    HelpInitializer contactHelper;

    HelpContract.HelpPresenter presenter;

    private ZendeskItemAdapter<Category> categoryAdapter;

    private ZendeskItemAdapter<Article> articleAdapter;

    /**
     * Null until the first variables change; showArticles hands it to loadTopFaqSections.
     */
    private String topFaqSectionIds;

    private long faqSectionId;

    private long newUserFaqSectionId;

    /**
     * Kept so onDestroy can remove the same callback instance that was registered.
     */
    private VariablesChangedCallback variablesCallback;

    public final void registerVariablesHandler() {
        presenter = new HelpPresenterImpl(this, repository);
        variablesCallback = new VariablesChangedCallback() {
            @Override
            public final void variablesChanged() {
                // topFaqSectionIds is assigned before the article load starts, because a
                // successful load leads to showArticles reading it.
                faqSectionId = ZendeskFaqIds.sZendeskFaqSectionId;
                topFaqSectionIds = ZendeskFaqIds.sZendeskTopFaqSectionIds;
                presenter.loadFaqSection(faqSectionId);
                newUserFaqSectionId = ZendeskFaqIds.sZendeskNewUserFaqSectionId;
            }
        };
        Leanplum.addVariablesChangedHandler(variablesCallback);
    }

    public HelpZendeskActivity() {
        // Defaults that stay in place until the Leanplum callback overwrites them from
        // ZendeskFaqIds.
        faqSectionId = 360000840794L;
        newUserFaqSectionId = 360000829514L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before anything reads repository or contactHelper.
        AndroidInjection.inject(this);
        setupActionBar(getString(HelpResources.StringResources.helpTitle), true);
    }

    @Override
    protected void onDestroy() {
        Leanplum.removeVariablesChangedHandler(variablesCallback);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Reports every item as handled; only home acts, by going back.
        return true;
    }

    @Override
    public final void showArticles(List<Article> articles) {
        // A fresh adapter is built for each result; openArticle reads from this field, so it must
        // refer to the adapter the list is showing.
        articleAdapter = new ZendeskItemAdapter<>(this, articles);
        articleList.setAdapter(articleAdapter);
        articleList.setOnItemClickListener((parent, view, position, id) -> {
            openArticle(parent, view, position, id);
        });
        // Categories load only after articles succeed, and again after every article reload.
        presenter.loadTopFaqSections(topFaqSectionIds);
    }

    private void openArticle(AdapterView parent, View view, int position, long id) {
        // The article id is passed under the extra key "section_id".
        Article article = (Article) articleAdapter.getItem(position);
        Intent articleIntent = new Intent(this, HelpArticleActivity.class);
        articleIntent.putExtra("section_id", article.getId());
        startActivity(articleIntent);
    }

    @Override
    public final void showCategories(List<Category> categories) {
        categoryAdapter = new ZendeskItemAdapter<>(this, categories);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener((parent, view, position, id) -> openCategory(parent, view, position, id));
    }

    private final void openCategory(AdapterView parent, View view, int position, long id) {
        Category category = (Category) categoryAdapter.getItem(position);
        Intent categoryIntent = new Intent(this, HelpSectionActivity.class);
        categoryIntent.putExtra("category_id", category.getId());
        startActivity(categoryIntent);
    }

    @Override
    public final void showNetworkError() {
        // Server errors and connection errors show the same title and message.
        showAlert(getString(HelpResources.StringResources.errorTitle),
            getString(HelpResources.StringResources.errorMessage),
            getString(HelpResources.StringResources.dialogButtonLabel), "error_Dialog");
    }

    @Override
    public final void showConnectionError() {
        showAlert(getString(HelpResources.StringResources.errorTitle),
            getString(HelpResources.StringResources.errorMessage),
            getString(HelpResources.StringResources.dialogButtonLabel), "error_Dialog");
    }

    @Override
    public final void showEmptyArticlesError() {
        // The two empty-result errors use showAlertDialog rather than showAlert, with the shared
        // "error_Dialog" tag.
        showAlertDialog(getString(HelpResources.StringResources.errorTitle),
            getString(HelpResources.StringResources.emptyArticlesMessage),
            getString(HelpResources.StringResources.dialogButtonLabel), "error_Dialog");
    }

    @Override
    public final void showEmptyCategoriesError() {
        showAlertDialog(getString(HelpResources.StringResources.emptyCategoriesTitle),
            getString(HelpResources.StringResources.emptyCategoriesMessage),
            getString(HelpResources.StringResources.dialogButtonLabel), "error_Dialog");
    }

    @Override
    public final void setArticlesLoading(boolean loading) {
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        articleProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setCategoriesLoading(boolean loading) {
        categoryProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final void openProductScreen() {
        Intent productIntent = new Intent(this, HelpProductActivity.class);
        // Uses the new-user section id, whether it is the default or one taken from ZendeskFaqIds.
        productIntent.putExtra("sectionId", newUserFaqSectionId);
        startActivity(productIntent);
    }

    public final void handleContactResult(int resultCode) {
        // Called with the result of request 100, or directly with RESULT_OK; any other result code
        // does nothing.
        if (resultCode == RESULT_OK) {
            contactHelper.initialize(this);
        }
    }

    public final void handleEmailResult(int resultCode) {
        // Called with the result of request 101, or directly with RESULT_OK; any other result code
        // does nothing.
        if (resultCode == RESULT_OK) {
            contactHelper.release(this);
        }
    }
}
