/*
 * Shows the help-center sections of one category and opens a product screen when a section is
 * tapped. onCreate reads the category id from the launching intent, builds a SectionPresenter over
 * the injected repository and asks it to load. The presenter then calls back into setLoading,
 * showSections or showError on this activity. The repository field is filled by injection, so
 * injection has to run before the presenter is created.
 */
package kudo.mobile.app.help.section;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zendesk.sdk.model.helpcenter.Section;

import dagger.android.AndroidInjection;

import java.util.List;

import kudo.mobile.app.help.HelpResources;
import kudo.mobile.app.help.ZendeskItemAdapter;
import kudo.mobile.app.help.backwardcompatibility.KudoActivity;
import kudo.mobile.app.help.product.HelpProductActivity;

public class HelpSectionActivity extends KudoActivity implements SectionContract.SectionView {

  /**
   * Category whose sections are loaded; it comes from the "category_id" intent extra and is 0 when
   * that extra is absent.
   */
  private long categoryId;
  /**
   * Package-visible so SectionActivityMembersInjector can assign it directly.
   */
  SectionRepository repository;
  private ListView listView;
  private ProgressBar progressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(HelpResources.LayoutResources.activity_help_section);
    // Fills repository and the base-class members, which the presenter built below depends on.
    AndroidInjection.inject(this);
    listView = (ListView) findViewById(HelpResources.IdResources.section_list);
    progressBar = (ProgressBar) findViewById(HelpResources.IdResources.section_progress);
    setupActionBar(getString(HelpResources.StringResources.help_title), true);
    categoryId =
        getIntent().getLongExtra("category_id", 0);
    setupActionBar(getString(HelpResources.StringResources.section_title), true);
    SectionPresenter sectionPresenter =
        new SectionPresenter(this, repository);
    sectionPresenter.loadSections(categoryId);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The Up arrow closes this screen, and the item still falls through to the base class handler.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void showSections(List<Section> sections) {
    // A new adapter is built on each call and replaces any list shown before.
    ZendeskItemAdapter mSectionAdapter = new ZendeskItemAdapter<>(this, sections);
    listView.setAdapter(mSectionAdapter);
    // The lambda captures this adapter, so a tap resolves against the list that was shown at that
    // moment.
    listView.setOnItemClickListener(
        (parent, view, position, id) -> openProduct(mSectionAdapter, parent, view, position, id));
  }

  private void openProduct(ZendeskItemAdapter sectionAdapter, AdapterView parent, View view,
      int position, long id) {
    // The cast relies on the adapter holding Section objects, which holds because showSections
    // built it from a List<Section>.
    Section section = (Section) sectionAdapter.getItem(position);
    Intent productIntent = new Intent(this, HelpProductActivity.class);
    // The tapped section's id is passed to the product screen under the "sectionId" key.
    productIntent.putExtra("sectionId", section.getId());
    startActivity(productIntent);
  }

  @Override
  public final void showError() {
    showAlert(getString(HelpResources.StringResources.error_dialog_title),
        getString(HelpResources.StringResources.error_dialog_message),
        getString(HelpResources.StringResources.error_dialog_button),
        "error_Dialog");
  }

  @Override
  public final void setLoading(boolean loading) {
    // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
  }
}
