/*
 * Fetches autocomplete suggestions from the API and forwards successful results to the caller's
 * callback. Each search replaces pendingCall, so cancel only reaches the most recently started
 * request. Failures, errors, retries and cancels deliver nothing to the callback.
 */
package kudo.mobile.app.search;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.SearchAutoComplete;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;

final class RemoteSearchSource implements AutoCompleteSource {

    private static RemoteSearchSource instance;
    private RetryableCall<List<SearchAutoComplete>> pendingCall;
    private final KudoApi apiService;

    private RemoteSearchSource(KudoApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Lazy singleton; later calls return the first instance and ignore their argument.
     */
    public static RemoteSearchSource getInstance(KudoApi apiService) {
        if (instance == null) {
            instance = new RemoteSearchSource(apiService);
        }
        return instance;
    }

    public final void search(String query, ResultCallback callback) {
        // The presenter cancels before calling this; an earlier request that was not cancelled
        // stays in flight and can still deliver results.
        pendingCall = apiService.getSearchAutoComplete(query);
        pendingCall.enqueue(new kudo.mobile.app.rest.ResultCallback<List<SearchAutoComplete>>() {
            @Override
            public void onSuccess(List<SearchAutoComplete> results) {
                callback.onResults(results);
            }

            @Override
            public void onFailure(Throwable t) {
                t.getLocalizedMessage();
            }

            @Override
            public void onError(int code, String error) {
                // Nothing
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Does nothing until the first search has started.
     */
    public final void cancel() {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }
}
