/*
 * Confirmation screen shown after a ticket is submitted. Its only action, the done button,
 * finishes it and returns to whatever lies below the form, since the form already finished itself.
 */
package kudo.mobile.app.help.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import kudo.mobile.app.help.HelpResources;
import kudo.mobile.app.help.backwardcompatibility.KudoActivity;

public class HelpTicketCreatedActivity extends KudoActivity {

  Button doneButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(HelpResources.LayoutResources.activity_help_ticket_created);

    setupActionBar(getString(HelpResources.StringResources.ticket_title), false);

    doneButton = findViewById(HelpResources.IdResources.done_button);

    doneButton.setOnClickListener(this::onDoneClick);
  }

  private void onDoneClick(View view) {

    finish();
  }
}
