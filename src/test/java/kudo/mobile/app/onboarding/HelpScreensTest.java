/*
 * Robolectric tests that walk the help centre through a newly started AppHost per test. They open
 * the help menu or a help screen with an explicit intent and follow it with host.step clicks and
 * typing. The checks cover which activity each button leads to and the category, section and
 * article titles that AppHost.describe reports. They also cover the support ticket form, both its
 * rejection of a malformed e-mail and its path from submit to the created screen.
 */
package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.ListView;

import kudo.mobile.app.R;
import kudo.mobile.app.help.HelpZendeskActivity_;
import kudo.mobile.app.help.article.HelpArticleActivity;
import kudo.mobile.app.help.category.HelpCategoryActivity;
import kudo.mobile.app.help.product.HelpProductActivity;
import kudo.mobile.app.help.section.HelpSectionActivity;
import kudo.mobile.app.help.ticket.HelpCreateTicketActivity;
import kudo.mobile.app.help.ticket.HelpTicketCreatedActivity;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The help centre: its menu, categories, sections, articles, the contact screens and support
 * tickets, reached as the help menu reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    OnboardingDevice.prepare();
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * Each call opens a new help menu on top, so a test can return to the menu between checks.
   */
  private Activity openHelp() {
    return host.open(new Intent(RuntimeEnvironment.getApplication(), HelpZendeskActivity_.class));
  }

  @Test
  public void helpMenuOpensCategoriesProductsAndContactUs() {
    openHelp();
    // step returns the activity the click leads to, which is checked by type before its list view
    // is looked up.
    Activity categories = host.step("click:category_button");
    assertTrue(AppHost.describe(categories), categories instanceof HelpCategoryActivity);
    assertTrue(AppHost.find(categories, "category_listview") instanceof ListView);
    // The topics page's categories, each opening its section and that section's articles.
    host.step("click:\"Layanan Grab\"");
    // Clicking "Grab" in the section list must show that section's article title.
    String articles = AppHost.describe(host.step("click:\"Grab\""));
    assertTrue(articles, articles.contains("Voucher dan saldo Grab"));

    // The menu is reopened before each button because the previous clicks left other screens on
    // top.
    openHelp();
    Activity product = host.step("click:product_button");
    assertTrue(AppHost.describe(product), product instanceof HelpProductActivity);
    // Its first button dials customer service.
    assertTrue(AppHost.describe(product),
        AppHost.describe(product).contains("Telepon layanan pelanggan"));

    openHelp();
    Activity contactUs = host.step("click:contact_us_button");
    assertTrue(AppHost.describe(contactUs),
        contactUs instanceof kudo.mobile.app.help.contactus.HelpZendeskContactUsActivity_);
  }

  /** The help menu lists the help centre's categories and its top articles. */
  @Test
  public void helpMenuListsCategoriesAndArticles() {
    // Only the menu is described, so its category and article titles must show without any click.
    String screen = AppHost.describe(openHelp());
    assertTrue(screen, screen.contains("Akun dan Pendaftaran")
        && screen.contains("Transaksi dan Pembayaran"));
    assertTrue(screen, screen.contains("Cara mendaftar jadi agen") && screen.contains("Lupa kata sandi"));
  }

  @Test
  public void supportTicketIsSentAndConfirmed() {
    host.open(new Intent(RuntimeEnvironment.getApplication(), HelpProductActivity.class));
    // The form is reached from the product screen's ticket button. Submitting four typed fields
    // with a valid e-mail must close the form and open the created screen.
    Activity form = host.step("click:product_item_ticket_button");
    assertTrue(AppHost.describe(form), form instanceof HelpCreateTicketActivity);
    host.step("type:name_input=Sari");
    host.step("type:email_input=sari@toko.test");
    host.step("type:title_input=Saldo belum masuk");
    host.step("type:desc_input=Top up kemarin belum masuk");
    Activity created = host.step("click:submit_button");

    assertTrue("the form closes", form.isFinishing());
    assertTrue(AppHost.describe(created), created instanceof HelpTicketCreatedActivity);
    // done_button must finish the created screen.
    host.step("click:done_button");
    assertTrue(created.isFinishing());
  }

  @Test
  public void ticketWithABadEmailIsNotSent() {
    Activity form = host.open(
        new Intent(RuntimeEnvironment.getApplication(), HelpCreateTicketActivity.class));
    host.step("type:name_input=Sari");
    // Only the e-mail is malformed, so the form must stay open with error_invalid_email on
    // email_layout alone.
    host.step("type:email_input=sari-at-toko");
    host.step("type:title_input=Saldo");
    host.step("type:desc_input=Belum masuk");
    host.step("click:submit_button");

    assertFalse(form.isFinishing());
    assertEquals(form.getString(R.string.error_invalid_email),
        String.valueOf(((TextInputLayout) AppHost.find(form, "email_layout")).getError()));
    // getError is null when no error is set, and String.valueOf turns that into "null". The
    // replace makes it "", so the check passes both for no error and for an empty one.
    assertEquals("", String.valueOf(
        ((TextInputLayout) AppHost.find(form, "name_layout")).getError()).replace("null", ""));
  }

  @Test
  public void sectionListOpensForACategory() {
    // The category id is passed as a long extra under category_id.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpSectionActivity.class)
        .putExtra("category_id", 7L);
    Activity sections = host.open(intent);
    assertFalse(sections.isFinishing());
    assertTrue(AppHost.find(sections, "section_list") instanceof ListView);
  }

  @Test
  public void missingArticleShowsTheLoadError() {
    // Section 99 is expected to have no article, so a fragment tagged error_Dialog must be shown.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpArticleActivity.class)
        .putExtra("section_id", 99L);
    Activity article = host.open(intent);
    assertTrue("the help centre has no such article: the error shows",
        ((android.support.v4.app.FragmentActivity) article).getSupportFragmentManager()
            .findFragmentByTag("error_Dialog") != null);
  }
}
