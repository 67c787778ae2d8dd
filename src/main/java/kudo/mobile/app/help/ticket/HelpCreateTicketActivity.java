/*
 * Collects a support ticket from the user and submits it. onCreate binds the inputs, prefills name
 * and email from the injected HelpTextProvider and wires the submit button. submitForm copies the
 * fields into a Ticket, validates them, sets the SDK identity and hands the ticket to
 * TicketPresenter, which answers through setLoading, showTicketCreated or showError. Both injected
 * fields are read during onCreate, so injection has to happen before the presenter is built and
 * before the prefill.
 */
package kudo.mobile.app.help.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import dagger.android.AndroidInjection;

import kudo.mobile.app.help.HelpResources;
import kudo.mobile.app.help.backwardcompatibility.KudoActivity;
import kudo.mobile.app.help.config.HelpTextProvider;
import kudo.mobile.app.help.entity.Ticket;

public class HelpCreateTicketActivity extends KudoActivity implements TicketContract.TicketView {


  /**
   * Package-visible, like userInfoProvider, so TicketActivityMembersInjector can assign it.
   */
  TicketRepository repository;
  HelpTextProvider userInfoProvider;
  TextInputLayout nameLayout;
  TextInputLayout emailLayout;
  TextInputLayout titleLayout;
  TextInputLayout descLayout;
  EditText nameInput;
  EditText emailInput;
  EditText titleInput;
  EditText descInput;
  Button submitButton;
  ProgressBar progressBar;
  /**
   * Held as the listener interface, so the activity only reaches submitTicket.
   */
  private TicketContract.TicketSubmitListener presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(HelpResources.LayoutResources.activity_help_create_ticket);
    AndroidInjection.inject(this);
    nameLayout = findViewById(HelpResources.IdResources.name_layout);
    nameInput = findViewById(HelpResources.IdResources.name_input);
    emailLayout = findViewById(HelpResources.IdResources.email_layout);
    emailInput = findViewById(HelpResources.IdResources.email_input);
    titleLayout = findViewById(HelpResources.IdResources.title_layout);
    titleInput = findViewById(HelpResources.IdResources.title_input);
    descLayout = findViewById(HelpResources.IdResources.desc_layout);
    descInput = findViewById(HelpResources.IdResources.desc_input);
    submitButton = findViewById(HelpResources.IdResources.submit_button);
    progressBar = findViewById(HelpResources.IdResources.submit_progress);

    setupActionBar(getString(HelpResources.StringResources.ticket_title), true);

    presenter = new TicketPresenter(this, repository);

    // The name field is prefilled from the provider's title and the email field from its message;
    // the user can still edit both before submitting.
    nameInput.setText(userInfoProvider.getTitle());
    emailInput.setText(userInfoProvider.getMessage());

    submitButton.setOnClickListener(this::submitForm);
  }

  private void submitForm(View view) {

    boolean isFormValid;
    Ticket ticket = new Ticket();
    ticket.setName(nameInput.getText().toString());
    ticket.setEmail(emailInput.getText().toString());
    ticket.setTitle(titleInput.getText().toString());
    ticket.setDesc(descInput.getText().toString());

    // Every field's error is cleared before the checks run again, so a message left from an
    // earlier failed submit disappears once that field is fixed.
    isFormValid = true;
    setNameError(false);
    setEmailError(false);
    setTitleError(false);
    setDescError(false);
    // All four checks run even after one fails, so every invalid field is flagged in one pass. For
    // example, an empty name and the email "abc" mark both layouts, isFormValid stays false and
    // nothing is sent. Only an exactly empty string fails here; a field holding just spaces
    // passes.
    if (ticket.getName().equals("")) {
      setNameError(true);
      isFormValid = false;
    }
    if (ticket.getEmail().equals("") || !Patterns.EMAIL_ADDRESS.matcher(ticket.getEmail())
        .matches()) {
      setEmailError(true);
      isFormValid = false;
    }
    if (ticket.getTitle().equals("")) {
      setTitleError(true);
      isFormValid = false;
    }
    if (ticket.getDesc().equals("")) {
      setDescError(true);
      isFormValid = false;
    }
    if (isFormValid) {
      // The identity is set on the shared ZendeskConfig instance before submitting, so the request
      // is tied to the name and email entered on this form.
      Identity identity = new AnonymousIdentity.Builder()
          .withNameIdentifier(ticket.getName())
          .withEmailIdentifier(ticket.getEmail())
          .build();
      ZendeskConfig.INSTANCE.setIdentity(identity);
      presenter.submitTicket(ticket);
    }
  }

  @Override
  public final void showTicketCreated() {
    startActivity(new Intent(this, HelpTicketCreatedActivity.class));
    // Finishing after starting the confirmation removes the form from the back stack, so Back from
    // the confirmation does not reopen a form that was already submitted.
    finish();
  }

  @Override
  public final void showError() {
    showAlert(getString(HelpResources.StringResources.error_dialog_title),
        getString(HelpResources.StringResources.error_dialog_message),
        getString(HelpResources.StringResources.error_dialog_button), "error_dialog");
  }

  private void setNameError(boolean showError) {

    // Passing "" hides the layout's error message, and true shows the required-field text.
    nameLayout.setError(showError ? getString(HelpResources.StringResources.error_field_required) : "");
  }

  private void setEmailError(boolean showError) {

    // The email field uses its own invalid-email message, which covers both the empty case and the
    // malformed case.
    emailLayout.setError(showError ? getString(HelpResources.StringResources.error_invalid_email) : "");
  }

  private void setTitleError(boolean showError) {

    titleLayout.setError(showError ? getString(HelpResources.StringResources.error_field_required) : "");
  }

  private void setDescError(boolean showError) {

    descLayout.setError(showError ? getString(HelpResources.StringResources.error_field_required) : "");
  }

  @Override
  public final void setLoading(boolean loading) {

    // The button and the spinner swap places, so the form cannot be submitted again while a
    // request is in flight.
    submitButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    // Returns true for every item, so no item reaches the base class handler, and Up acts like the
    // Back key.
    return true;
  }
}
