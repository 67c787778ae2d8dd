/*
 * Screen for one shop menu. It builds a ShopPresenter for the category type and lets it create the
 * fragment for the menu id. It then places that fragment in the container and sets the action bar
 * title. After that it shows either the guest view or the agent-mode view, plus the balance, as
 * the presenter calls back through View2. The view fields, menuId, categoryType and menuTitle are
 * filled by the ShopMenuActivity_ subclass from the layout, the intent and saved state. That
 * subclass also calls initPresenter before setupActionBar. Tapping enter-as-agent asks the
 * presenter to log in, and a picked contact's phone number is posted on the EventBus.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.event.TextHolder;
import kudo.mobile.app.mainmenu.MainMenuEvent;
import kudo.mobile.app.util.FragmentUtils;
import kudo.mobile.app.util.PhoneFormatter;

public class ShopMenuActivity extends KudoActivity implements ShopContract2.View2 {

    View balanceView;
    View agentModeContainer;
    TextView balanceValue;
    FrameLayout fragmentContainer;
    ProgressBar balanceProgress;

    /**
     * Stays 0 when the intent has no such extra; initPresenter passes it to createFragment.
     */
    int menuId;
    /**
     * Chooses the presenter's category and whether the agent container can show. A saved value
     * replaces the intent's value on recreation.
     */
    int categoryType;
    String menuTitle;

    private ShopContract2.Presenter presenter;
    private Fragment fragment;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes this screen. The call still falls through to super with the
        // same item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //======================================================================================================================
    // Business logic methods
    //======================================================================================================================

    final void initPresenter() {
        // Must run before setupActionBar, which places this fragment, and before onResume, which
        // calls presenter.refresh.
        presenter = new ShopPresenter(this, categoryType);
        fragment = presenter.createFragment(menuId);
    }
    
    //======================================================================================================================
    // UI related methods
    //======================================================================================================================

    final void setupActionBar() {
        // Swaps whatever fragment is in fl_container for the presenter's fragment, so the layout
        // must be set and initPresenter must have run first.
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.fl_container);

        final String TITLE = menuTitle;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The mask equals the flags, so home-as-up and the title are turned on and every other
            // display option is left as it was.
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE,
                    ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE
            );
            actionBar.setTitle(TITLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refresh();
    }

    //======================================================================================================================
    // Event receiver
    //======================================================================================================================

    @Override
    public final void showLoggedInView() {
        // balanceView holds the rl_guest_mode_container view, which is hidden once the user is
        // logged in.
        balanceView.setVisibility(View.GONE);
        // category type 14 never shows the agent mode container
        if(categoryType == 14) {
            agentModeContainer.setVisibility(View.GONE);
        }
        else{
            agentModeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showLoginView() {
        balanceView.setVisibility(View.VISIBLE);
        agentModeContainer.setVisibility(View.GONE);
    }

    @Override
    public final void showBalance(String balance) {
        balanceProgress.setVisibility(View.GONE);
        balanceValue.setText(balance);
    }

    //======================================================================================================================
    // Navigation methods
    //======================================================================================================================

    final void enterAgentMode() {
        presenter.login(this);
    }

    final void goHome() {
        // On an Intent, NEW_TASK together with CLEAR_TASK starts the activity in a fresh task
        // after clearing the old one's activities.
        application.openFlagged(this, false, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /* ---------------- * Handle result from intent for picking contacts * ----------------- */
    final void onContactResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                Uri contactUri = data.getData();
                // A null data intent fails here and is caught below, so nothing is posted.
                Cursor cursor = application.getContentResolver()
                        .query(contactUri, null, null, null, null);
                String number;
                try {
                    // An empty result or a missing NUMBER column (index -1) makes getString throw.
                    // The finally block still closes the cursor, and the outer catch handles the
                    // exception, so nothing is posted.
                    cursor.moveToFirst();
                    int numColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    number = cursor.getString(numColumn);
                } finally {
                    cursor.close();
                }
                String validNumber = PhoneFormatter.normalizePhoneNumber(number);

                // Notify subscribers
                EventBus.getDefault().post(new TextHolder(validNumber));
            } catch (Exception e) {
                // A failure only prints the stack trace; no event is posted and the screen stays
                // as it was.
                e.printStackTrace();
            }
        } else {
            // For any result other than RESULT_OK, the MainMenuEvent class object is unregistered
            // from the default bus if it is registered.
            if(EventBus.getDefault().isRegistered((Object) MainMenuEvent.class)) {
                EventBus.getDefault().unregister(MainMenuEvent.class);
            }
        }
    }

}
