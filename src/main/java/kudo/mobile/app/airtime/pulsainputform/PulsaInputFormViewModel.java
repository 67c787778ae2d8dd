/*
 * Holds the form's state and logic: the loaded suggestions, the text filter, the new-number hint
 * and alias flags, and the error message bound to the layout. It never touches views. Each outcome
 * is pushed as a one-shot event or as live data that the activity observes. The repository is the
 * store behind the list, and the in-memory copy is updated alongside it on add and delete.
 * loadSuggestions must run before filtering, adding or deleting, because those steps iterate the
 * list.
 */
package kudo.mobile.app.airtime.pulsainputform;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class PulsaInputFormViewModel extends BaseViewModel
{

    private final PulsaInputSuggestionRepository repository;

    /**
     * These three fields are bound to the layout. showNewNumberHint and aliasChecked are set here
     * from filter results and checkbox changes.
     */
    public final ObservableBoolean showNewNumberHint = new ObservableBoolean();

    public final ObservableBoolean aliasChecked = new ObservableBoolean();

    public final ObservableField<String> errorMessage = new ObservableField<>();

    private MutableLiveData<List<PulsaInputSuggestion>> suggestionList = new MutableLiveData<>();

    private SingleLiveEvent<Void> clearInputEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<PulsaInputSuggestion> suggestionSelectedEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<Void> submitEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<PulsaInputSuggestion> deleteSuggestionEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<PulsaInputFormActivity.PendingAction> actionEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<Void> uncheckAliasEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<Void> hideNewNumberHintEvent = new SingleLiveEvent<>();

    /**
     * In-memory copy read from the repository. It is filtered on each query and changed on add and
     * delete.
     */
    private List<PulsaInputSuggestion> suggestions;

    /**
     * Last query of at least four characters. deleteSuggestion reuses it to refresh the shown
     * list.
     */
    private String lastQuery;

    PulsaInputFormViewModel( PulsaInputSuggestionRepository repository )
    {
        this.repository = repository;
    }

    final SingleLiveEvent<Void> getClearInputEvent()
    {
        return clearInputEvent;
    }

    final SingleLiveEvent<PulsaInputSuggestion> getSuggestionSelectedEvent()
    {
        return suggestionSelectedEvent;
    }

    final SingleLiveEvent<Void> getSubmitEvent()
    {
        return submitEvent;
    }

    final MutableLiveData<List<PulsaInputSuggestion>> getSuggestionList()
    {
        return suggestionList;
    }

    final SingleLiveEvent<PulsaInputSuggestion> getDeleteSuggestionEvent()
    {
        return deleteSuggestionEvent;
    }

    final SingleLiveEvent<PulsaInputFormActivity.PendingAction> getActionEvent()
    {
        return actionEvent;
    }

    final SingleLiveEvent<Void> getUncheckAliasEvent()
    {
        return uncheckAliasEvent;
    }

    final SingleLiveEvent<Void> getHideNewNumberHintEvent()
    {
        return hideNewNumberHintEvent;
    }

    public final void clearInput()
    {
        clearInputEvent.call();
    }

    public final void submit()
    {
        submitEvent.call();
    }

    /**
     * Clears the error on every change, but a query under four characters leaves the list and the
     * hint as they were. Example: with saved 081234567890 and 085299990000, the query 1234 keeps
     * only the first.
     */
    public final void filterSuggestions( CharSequence sequence )
    {
        errorMessage.set( "" );
        if ( sequence.length() >= 4 )
        {
            lastQuery = sequence.toString();
            List<PulsaInputSuggestion> matches = filterByPhoneNumber( suggestions, sequence.toString() );
            suggestionList.setValue( matches );
            updateHint( sequence, matches );
        }
    }

    /**
     * Ticking records an ACTIVATE_ALIAS_CHECKBOX action with no parameters, and unticking clears
     * the input instead. aliasChecked is updated after the event in both cases.
     */
    public final void onAliasToggled( final boolean toggled )
    {
        if ( toggled )
        {
            actionEvent.setValue( new PulsaInputFormActivity.PendingAction( "ACTIVATE_ALIAS_CHECKBOX", null ) );
        }
        else
        {
            clearInputEvent.call();
        }
        aliasChecked.set( toggled );
    }

    public final void loadSuggestions()
    {
        suggestions = repository.getSuggestions();
    }

    public final void addSuggestion( PulsaInputSuggestion suggestion )
    {
        // Only a phone number that is not saved yet gets stored
        boolean duplicate = false;
        for ( PulsaInputSuggestion current : suggestions )
        {
            if ( current.getCustomerPhoneNumber().equals( suggestion.getCustomerPhoneNumber() ) )
            {
                duplicate = true;
                break;
            }
        }
        if ( !duplicate )
        {
            repository.saveSuggestion( suggestion );
            suggestions.add( suggestion );
            // The activity turns this into savingNumber = true.
            uncheckAliasEvent.call();
            // A name counts as an alias only when it is non-empty.
            if ( !"".equals( suggestion.getCustomerName() ) )
            {
                actionEvent.setValue( new PulsaInputFormActivity.PendingAction( "USE_ALIAS_FEATURE", null ) );
            }
        }
        // Runs for duplicates too, so submitting an already saved number still returns it and
        // finishes the activity.
        notifySelected( suggestion );
    }

    final void requestDelete( PulsaInputSuggestion suggestion )
    {
        deleteSuggestionEvent.setValue( suggestion );
    }

    /**
     * Removes the suggestion from the store and from memory, then re-filters with lastQuery so the
     * shown list and the hint reflect the deletion.
     */
    final void deleteSuggestion( PulsaInputSuggestion suggestion )
    {
        repository.deleteSuggestion( suggestion );
        suggestions.remove( suggestion );
        List<PulsaInputSuggestion> matches = filterByPhoneNumber( suggestions, lastQuery );
        suggestionList.setValue( matches );
        updateHint( lastQuery, matches );
    }

    // The new-number hint shows only when a long enough query matches no saved number
    private void updateHint( CharSequence sequence, List<PulsaInputSuggestion> matches )
    {
        // Example: an 11-digit query with no match shows the hint. A 9-digit query matching one
        // saved number hides it, unticks aliasChecked and raises the hide-hint event, which the
        // activity uses to untick its checkbox.
        if ( sequence.length() >= 9 && matches.isEmpty() )
        {
            showNewNumberHint.set( true );
        }
        else
        {
            showNewNumberHint.set( false );
            aliasChecked.set( false );
            hideNewNumberHintEvent.call();
        }
    }

    /**
     * Records PICK_SUGGESTION with with_alias set to true when the saved name is non-empty. It
     * then selects the suggestion, which finishes the activity.
     */
    final void pickSuggestion( PulsaInputSuggestion suggestion )
    {
        Map<String, Object> data = new HashMap<>();
        data.put( "with_alias", !suggestion.getCustomerName().equals( "" ) );
        actionEvent.setValue( new PulsaInputFormActivity.PendingAction( "PICK_SUGGESTION", data ) );
        notifySelected( suggestion );
    }

    private void notifySelected( PulsaInputSuggestion suggestion )
    {
        suggestionSelectedEvent.setValue( suggestion );
    }

    /**
     * Matches the query anywhere in the phone number, not only at the start. Input order is kept
     * and a new list is returned.
     */
    private static List<PulsaInputSuggestion> filterByPhoneNumber( List<PulsaInputSuggestion> suggestions, String query )
    {
        List<PulsaInputSuggestion> matches = new ArrayList<>();
        for ( PulsaInputSuggestion suggestion : suggestions )
        {
            if ( suggestion.getCustomerPhoneNumber().contains( query ) )
            {
                matches.add( suggestion );
            }
        }
        return matches;
    }

}
