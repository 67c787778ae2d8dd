/*
 * Screen for a processed FIF transaction that records an analytics step on create and closes, with
 * the back step tracked, on the home button or the main-menu action.
 */
package kudo.mobile.app.balancetopup.fif;

import android.os.Bundle;
import android.view.MenuItem;

import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.KudoTextView;

public class FifTransactionProcessedDetailActivity extends KudoActivity {

    KudoTextView noTransactionText;
    KudoTextView transactionNotesText;

    String fifNoTransaction;
    String fifTransactionNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application.getAnalytics().advanceTo("TOP_UP_FINANCING_COMPLETED_CONFIRMATION_PAGE");
    }

    /**
     * The home button closes the screen, and the return value still comes from super for every
     * item.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            navigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    final void goToMainMenu() {
        navigateBack();
    }

    private void navigateBack() {
        application.trackBack(this);
        finish();
    }
}
