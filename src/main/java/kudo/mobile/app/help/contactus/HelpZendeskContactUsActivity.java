/*
 * Contact-us screen that lists the contact channels and starts an email, dialer or WhatsApp intent
 * when one is tapped. loadContactChannels builds a presenter over a composite of the legacy and
 * help-center data sources and asks it for contacts. The presenter then calls back setLoading and
 * one of the show methods. contactList is not bound in this class, so it must be assigned before
 * loadContactChannels runs, because setLoading and showContactChannels both use it.
 */
package kudo.mobile.app.help.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.help.ContactAdapter;
import kudo.mobile.app.help.R;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.backwardcompatibility.KudoActivity;
import kudo.mobile.app.help.config.HelpTextProvider;
import kudo.mobile.app.help.data.CompositeHelpDataSource;
import kudo.mobile.app.help.data.HelpCenterDataSource;
import kudo.mobile.app.help.data.LegacyHelpDataSource;
import kudo.mobile.app.help.entity.Contact;
import kudo.mobile.app.help.entity.ContactChannel;

public class HelpZendeskContactUsActivity extends KudoActivity implements HelpZendeskContactUsContract.ContactUsView {

    /**
     * Package-private so that a subclass in this package can bind it from the layout.
     */
    ListView contactList;

    private BaseAdapter contactAdapter;

    private ProgressBar progressBar;

    @Inject
    LegacyHelpDataSource contactRepository;

    @Inject
    HelpCenterDataSource helpService;

    private HelpZendeskContactUsContract.ContactUsPresenter presenter;

    @Inject
    ContactHost      sessionManager;

    @Inject
    Gson gson;

    @Inject
    HelpTextProvider sessionStore;

    @Inject
    AnalyticsTracker analyticsTracker;

    public void loadContactChannels() {
        // A new presenter is created on each call from the two injected data sources, so injection
        // must have run first.
        presenter = new ContactUsPresenterImpl(this, CompositeHelpDataSource.getInstance(contactRepository, helpService));
        presenter.loadContacts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.help_center);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, so no menu item reaches the superclass.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return true;
    }

    @Override
    public void showContactChannels(final ContactChannel contact) {
        // The whole channel is stored as a Gson JSON string through setChannelId.
        sessionManager.setChannelId(gson.toJson(contact));
        contactAdapter = new ContactAdapter(this, contact);
        // A footer means the loading bar is still attached, so it is removed before the adapter is
        // set.
        if (contactList.getFooterViewsCount() > 0) {
            setLoading(false);
        }
        contactList.setAdapter(contactAdapter);
        contactList.setOnItemClickListener(this::onContactClick);
    }

    private void onContactClick(AdapterView<?> adapterView, View v, int index, long id) {
        // The cast is guarded because the field is typed as BaseAdapter.
        if (contactAdapter instanceof ContactAdapter) {
            Pair<Contact, ContactAdapter.ContactType> itemContact =
                    ((ContactAdapter) contactAdapter).getContactWithType(index);

            String value = itemContact.first.getValue();
            Intent intent;

            switch (itemContact.second) {
            case EMAIL:
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The
                // address goes in EXTRA_EMAIL, which takes a string array.
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                        value
                });
                startIntentOrError(intent);
                analyticsTracker.trackState("HELP_START_EMAIL_SUPPORT", "HELP");
                break;
            case PHONE:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + value));
                startIntentOrError(intent);
                analyticsTracker.trackState("HELP_START_CALL_SUPPORT", "HELP");
                break;
            case WHATSAPP:
                // The smsto: URI carries the number, and setPackage restricts the intent to
                // WhatsApp. If WhatsApp is not installed, startIntentOrError shows its alert.
                Uri uri = Uri.parse("smsto:" + value);
                intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.setPackage("com.whatsapp");
                startIntentOrError(intent);
                break;
            }

        }
    }

    @Override
    public void showServerError(int code, String message) {
        if (sessionManager.getDisplayName() == null) {
            showAlertDialog(getString(R.string.oops),
                    getString(R.string.server_error_message, code, message),
                                    getString(R.string.okay),
                                    "error_Dialog");
        }
    }

    @Override
    public void showNetworkError() {
        if (sessionManager.getDisplayName() == null) {
            showAlertDialog(getString(R.string.oops),
                    getString(R.string.something_wrong),
                                    getString(R.string.okay),
                                    "error_Dialog");
        }
    }

    @Override
    public void showTimeoutError() {
        if (sessionManager.getDisplayName() == null) {
            showAlertDialog(getString(R.string.oops),
                    getString(R.string.error_timeout),
                                    getString(R.string.okay),
                                    "error_Dialog");
        }
    }

    @Override
    public void showEmptyError() {
        if (sessionManager.getDisplayName() == null) {
            showAlertDialog(getString(R.string.error_404_title),
                    getString(R.string.error_404),
                                    getString(R.string.okay),
                                    "error_Dialog");
        }
    }

    @Override
    public void setLoading(boolean visible) {
        if (visible) {
            // Each call with true adds a new indeterminate bar as a non-selectable footer.
            // progressBar tracks only the newest bar, so a call with false removes only that one.
            progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            contactList.addFooterView(progressBar, null, false);
        } else if (progressBar != null) {
            contactList.removeFooterView(progressBar);
        }
    }

    private void startIntentOrError(Intent intent) {
        // Checking resolveActivity first avoids an ActivityNotFoundException when no app handles
        // the intent. Email, dial and WhatsApp all share the same cannot-open alert.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showAlert(getString(R.string.error_cannot_open_dialer),
                            getString(R.string.error_cannot_open_dialer_detail),
                            getString(R.string.okay),
                            "error_Dialog");
        }
    }

}
