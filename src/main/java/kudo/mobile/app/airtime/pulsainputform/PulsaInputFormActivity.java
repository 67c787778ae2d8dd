/*
 * Hosts a form where the user types a phone number and an optional name, or picks one from a
 * filtered list of saved numbers, and returns the chosen number to the caller as an activity
 * result. The view model drives the screen through live events that onCreate observes. Each event
 * maps to one handler here, which changes a view, shows a dialog, records an analytics state or
 * finishes. Every successful path ends in finishWithSuggestion, which packs the number and the
 * savingNumber flag into the result Intent.
 */
package kudo.mobile.app.airtime.pulsainputform;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.List;
import java.util.Map;

import kudo.mobile.app.airtime.BR;
import kudo.mobile.app.airtime.R;
import kudo.mobile.app.airtime.binding.ActivityPulsaInputFormBinding;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;
import kudo.mobile.base.ArgumentsReceiver;

public class PulsaInputFormActivity extends KudoBaseActivity<ActivityPulsaInputFormBinding, PulsaInputFormViewModel>
    implements ArgumentsReceiver
{

    /**
     * Analytics request carried from the view model to the activity as an action name plus
     * optional parameters. In handleAction, a null params map selects trackDefaultState and a
     * non-null one selects trackStateSourceMap.
     */
    static final class PendingAction
    {

        private final String action;

        private final Map<String, Object> params;

        PendingAction( String action, Map<String, Object> params )
        {
            this.action = action;
            this.params = params;
        }

    }

    /**
     * Assigned directly by PulsaInputFormActivityMembersInjector.injectAnalytics, which is why it
     * is package-private. It must be set before onCreate reaches advanceTo.
     */
    AnalyticsTracker analytics;

    private PulsaInputSuggestionAdapter adapter;

    /**
     * Becomes true when the view model's uncheck-alias event fires, which happens only after a new
     * number is stored. It is sent back as the saving_number extra.
     */
    private boolean savingNumber;

    /**
     * Phone number handed in through the arguments and used once in onCreate to prefill the phone
     * input. It stays null when the key is absent, and setText then leaves the field empty.
     */
    private String filledPhoneNumber;

    @Override
    public final int getBindingVariable()
    {
        return BR.viewModel;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_pulsa_input_form;
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Keep system autofill away from this form and its children
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            getWindow().getDecorView().setImportantForAutofill( View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS );
        }

        setupActionBar( getString( R.string.title_new_number ), false, false );

        // Loads the saved list before anything can filter it, because the view model's filter, add
        // and delete steps iterate that list.
        getViewModel().loadSuggestions();
        adapter = new PulsaInputSuggestionAdapter( getViewModel() );
        getBinding().suggestionList.setAdapter( adapter );

        getBinding().customerPhoneInput.setText( filledPhoneNumber );

        // Each view-model event is tied to one handler for this activity's lifecycle. The
        // uncheck-alias event sets savingNumber, while the hide-hint event unticks the checkbox.
        getViewModel().getClearInputEvent().observe( this, this::clearInput );
        getViewModel().getSuggestionList().observe( this, this::showSuggestions );
        getViewModel().getSuggestionSelectedEvent().observe( this, this::finishWithSuggestion );
        getViewModel().getSubmitEvent().observe( this, this::onSubmit );
        getViewModel().getUncheckAliasEvent().observe( this, this::markSavingNumber );
        getViewModel().getDeleteSuggestionEvent().observe( this, this::confirmDeleteSuggestion );
        getViewModel().getActionEvent().observe( this, this::handleAction );
        getViewModel().getHideNewNumberHintEvent().observe( this, this::uncheckAlias );
        analytics.advanceTo( "PULSA_SUGGESTION" );
    }

    @Override
    public final void receiveArguments( final Bundle arguments )
    {
        // Overwrites the prefill only when the key is present, so a Bundle without it keeps any
        // earlier value.
        if ( arguments.containsKey( "filled_phone_number" ) )
        {
            filledPhoneNumber = arguments.getString( "filled_phone_number" );
        }
    }

    private void showSuggestions( List<PulsaInputSuggestion> suggestions )
    {
        if ( suggestions != null )
        {
            adapter.setItems( suggestions );
        }
    }

    /**
     * Both a picked suggestion and a newly submitted one end here. saved_number carries the phone,
     * and saving_number tells the caller whether this screen stored a new number.
     */
    private void finishWithSuggestion( PulsaInputSuggestion suggestion )
    {
        assert suggestion != null;

        String number = suggestion.getCustomerPhoneNumber();
        Intent data = new Intent();
        data.putExtra( "saved_number", number );
        data.putExtra( "saving_number", savingNumber );
        setResult( Activity.RESULT_OK, data );
        finish();
    }

    /**
     * The PulsaInputSuggestion constructor validates both inputs. When it throws
     * IllegalArgumentException, its message goes to the view model's errorMessage and
     * operatorNameText is made visible. In that case nothing is saved and the activity stays open.
     */
    private void onSubmit( final Void v )
    {
        String number = getBinding().customerPhoneInput.getText().toString();
        String name = getBinding().customerNameInput.getText().toString();
        try
        {
            PulsaInputSuggestion suggestion = new PulsaInputSuggestion( number, name );
            getViewModel().addSuggestion( suggestion );
        }
        catch ( IllegalArgumentException e )
        {
            getBinding().operatorNameText.setVisibility( View.VISIBLE );
            getViewModel().errorMessage.set( e.getLocalizedMessage() );
        }
    }

    private void markSavingNumber( Void ignored )
    {
        savingNumber = true;
    }

    private void handleAction( PendingAction action )
    {
        assert action != null;

        if ( action.params == null )
        {
            analytics.trackDefaultState( action.action );
        }
        else
        {
            analytics.trackStateSourceMap( action.action, action.params );
        }
    }

    private void uncheckAlias( Void ignored )
    {
        getBinding().sameAsCheckBox.setChecked( false );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        getMenuInflater().inflate( R.menu.menu_pulsa_input_form, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Close finishes without calling setResult, so the caller gets Android's default canceled
        // result. The item is still passed on to the superclass.
        if ( item.getItemId() == R.id.action_close )
        {
            finish();
        }
        return super.onOptionsItemSelected( item );
    }

    private void confirmDeleteSuggestion( PulsaInputSuggestion suggestion )
    {
        // Asks for confirmation in a dialog tagged delete_suggestion. The listener deletes only on
        // the positive button, so any other button leaves the list unchanged.
        showTimedDialog( getString( R.string.title_delete_number ),
            getString( R.string.content_delete_saved_number, suggestion.getCustomerPhoneNumber() ),
            getString( R.string.action_delete ),
            getString( R.string.action_cancel ),
            R.drawable.ic_delete_number, "delete_suggestion" )
            .setListener( ( dialog, which ) -> onDeleteConfirmed( suggestion, dialog, which ) );
    }

    private void onDeleteConfirmed( PulsaInputSuggestion suggestion, DialogInterface dialog, int which )
    {
        if ( which == DialogInterface.BUTTON_POSITIVE )
        {
            getViewModel().deleteSuggestion( suggestion );
        }
    }

    private void clearInput( Void ignored )
    {
        // Empties the edit text inside phoneInputLayout. This runs both for the clear action and
        // when the alias checkbox is unticked.
        getBinding().phoneInputLayout.getEditText().setText( "" );
    }


}
