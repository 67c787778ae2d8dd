/*
 * Thin layer over PulsaSuggestionHolder that the view model uses to read, add and remove saved
 * suggestions. Each method forwards one call, with no caching or checks.
 */
package kudo.mobile.app.airtime.pulsainputform;

import java.util.List;

import kudo.mobile.app.airtime.data.PulsaSuggestionHolder;
import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;

public final class PulsaInputSuggestionRepository
{

    private final PulsaSuggestionHolder repository;

    PulsaInputSuggestionRepository( PulsaSuggestionHolder repository )
    {
        this.repository = repository;
    }

    final void saveSuggestion( PulsaInputSuggestion suggestion )
    {
        repository.addSuggestion( suggestion );
    }

    final List<PulsaInputSuggestion> getSuggestions()
    {
        // Returns whatever list the holder gives. The view model keeps that list and adds to and
        // removes from it directly.
        return repository.getSuggestions();
    }

    final void deleteSuggestion( PulsaInputSuggestion suggestion )
    {
        repository.removeSuggestion( suggestion );
    }

}
