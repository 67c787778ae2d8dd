/*
 * Keeps a list of phone suggestions that callers can read and change one entry at a time.
 */
package kudo.mobile.app.airtime.data;

import java.util.List;

import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;

public interface PulsaSuggestionHolder {

  List<PulsaInputSuggestion> getSuggestions();

  void addSuggestion(PulsaInputSuggestion suggestion);

  void removeSuggestion(PulsaInputSuggestion suggestion);
}
