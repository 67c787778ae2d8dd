/*
 * Lists the help articles of one section and offers three ways to get support: a phone dialer, a
 * live chat and a ticket form. onCreate wires the buttons, reads the section id from the intent
 * and hands a presenter the injected data sources; the presenter then calls back into the
 * ProductView methods here with articles, the contact channel, loading state or errors. The phone
 * number kept by showContactChannel is the only state shared between those callbacks and the click
 * handler. Opening the chat may first detour through the system overlay-permission screen and come
 * back through onActivityResult.
 */
package kudo.mobile.app.help.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.List;

import dagger.android.AndroidInjection;
import kudo.mobile.app.help.R;
import kudo.mobile.app.help.ZendeskItemAdapter;
import kudo.mobile.app.help.article.HelpArticleActivity;
import kudo.mobile.app.help.backwardcompatibility.KudoActivity;
import kudo.mobile.app.help.config.HelpTextProvider;
import kudo.mobile.app.help.data.CompositeHelpDataSource;
import kudo.mobile.app.help.data.HelpCenterDataSource;
import kudo.mobile.app.help.data.LegacyHelpDataSource;
import kudo.mobile.app.help.entity.ContactChannel;
import kudo.mobile.app.help.ticket.HelpCreateTicketActivity;

/**
 * Screen of article listing of a product.
 */
public class HelpProductActivity extends KudoActivity implements View.OnClickListener, ProductContract.ProductView {

    LegacyHelpDataSource contactSource;

    HelpCenterDataSource articleSource;

    HelpTextProvider userInfo;

    private ProductContract.ProductPresenter presenter;
    private ZendeskItemAdapter<Article> articleAdapter;

    Button sendButton;
    Button ticketButton;
    Button chatButton;
    ListView articleList;
    ProgressBar progressBar;
    long sectionId;

    private String phoneNumber;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen; the item is still passed to super so other items
        // keep their default handling.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_product);

        // Injection has to run before the presenter is built below, because it fills
        // contactSource, articleSource and userInfo, which are null until then.
        AndroidInjection.inject(this);

        sendButton = (Button) findViewById(R.id.product_item_send_button);
        ticketButton = (Button) findViewById(R.id.product_item_ticket_button);
        chatButton = (Button) findViewById(R.id.product_item_chat_button);
        articleList = (ListView) findViewById(R.id.product_item_list);
        progressBar = (ProgressBar) findViewById(R.id.product_loading);

        sendButton.setOnClickListener(this);
        ticketButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);

        // A missing sectionId extra yields 0, which is passed to the article load as is.
        sectionId = getIntent().getLongExtra("sectionId", 0);

        setupActionBar(getString(R.string.help_zopim_product_activity_title), true);

        presenter = new ProductPresenterImpl(this,
                CompositeHelpDataSource.getInstance(contactSource, articleSource));
        // Both loads start together on every create; only the contact load drives the progress
        // bar.
        presenter.loadArticles(sectionId);
        presenter.loadContactChannel();
    }

    @Override
    public final void showError(int code, String message) {
        showAlertDialog(
                getString(R.string.help_zopim_error_article_list_title),
                getString(R.string.help_zopim_invalid_reponse, code, message),
                getString(R.string.help_zopim_positive_ok), "dialog");
    }

    @Override
    public final void showArticles(List<Article> articles) {
        // A new adapter replaces the old one on each call, so the list shows only the latest
        // articles.
        articleAdapter = new ZendeskItemAdapter<>(this, articles);

        articleList.setAdapter(articleAdapter);
        articleList.setOnItemClickListener(
                (parent, view, position, id) -> onArticleClicked(parent, view, position, id));
    }

    private void onArticleClicked(AdapterView<?> parent, View view, int position, long id) {
        final Article item = (Article) articleAdapter.getItem(position);

        Intent intent = new Intent(this, HelpArticleActivity.class);
        // The article's own id is sent under the section_id key.
        intent.putExtra("section_id", item.getId());
        startActivity(intent);
    }

    @Override
    public final void showContactChannel(ContactChannel contactChannel) {
        // Only the first phone contact is kept; a null or empty list leaves phoneNumber as it was,
        // so the send button keeps showing the load error.
        if (contactChannel.getPhoneContacts() != null && !contactChannel.getPhoneContacts().isEmpty()) {
            phoneNumber = contactChannel.getPhoneContacts().get(0).getValue();
        }
    }

    @Override
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showEmptyState() {
        showAlertDialog(
                getString(R.string.help_zopim_error_article_list_title),
                getString(R.string.help_zopim_content_empty),
                getString(R.string.help_zopim_positive_ok), "dialog");
    }

    @Override
    public final void showLoadError() {
        showAlertDialog(
                getString(R.string.help_zopim_error_article_list_title),
                getString(R.string.help_failed_load_contact),
                getString(R.string.help_zopim_positive_ok), "dialog");
    }

    @Override
    public final void showArticlesError() {
        showAlertDialog(
                getString(R.string.help_article_load_error_title),
                getString(R.string.help_article_load_error_message),
                getString(R.string.help_zopim_positive_ok), "dialog");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.product_item_send_button) {
            // Until showContactChannel has stored a number, this is null, and the contact load
            // error is shown instead of opening the dialer.
            final String mNumber = phoneNumber;
            if (mNumber == null) {
                showLoadError();
                return;
            }

            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // A stored value such as 0211234 becomes the URI tel:0211234; ACTION_DIAL only
            // prefills the dialer, so no call permission is needed.
            callIntent.setData(Uri.parse("tel:" + String.valueOf(mNumber)));

            // resolveActivity returns null when no installed app handles dialing, and the
            // assistance alert is shown instead.
            if (callIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(callIntent);
            } else {
                showAlert(
                        getString(R.string.help_phonecall_assistance_title),
                        getString(R.string.help_phonecall_assistance_message),
                        getString(R.string.help_zopim_positive_ok),
                        "dialog");
            }

        } else if (id == R.id.product_item_chat_button) {
            // Turns on loading vector drawables from resources before the chat screens open.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            VisitorInfo.Builder builder = new VisitorInfo.Builder().name(userInfo.getTitle())
                    .email(userInfo.getMessage());
            // The number from getActionLabel is normalized below: 08123 becomes +628123, the
            // backslash only escapes the plus in the replacement text, and numbers not starting
            // with 0 pass unchanged.
            String phone = userInfo.getActionLabel();
            // Local numbers starting with 0 get the +62 country code
            ZopimChat.setVisitorInfo(builder
                    .phoneNumber(phone.startsWith("0") ? phone.replaceFirst("0", "\\+62") : phone)
                    .build());
            // From API 23 the chat needs the draw-over-other-apps permission; without it the user
            // is sent to the system settings page for this package, and request code 101 ties the
            // return to onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 101);
                } else {
                    startActivity(new Intent(this, ZopimChatActivity.class));
                }
            } else {
                // Before API 23 that permission is granted at install time, so the chat opens
                // directly.
                startActivity(new Intent(this, ZopimChatActivity.class));
            }

        } else if (id == R.id.product_item_ticket_button) {
            startActivity(new Intent(this, HelpCreateTicketActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the overlay request from onClick is handled; if the user comes back without
        // granting the permission, nothing opens and the chat button has to be pressed again.
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startActivity(new Intent(this, ZopimChatActivity.class));
                }
            }
        }
    }
}
