package kudo.mobile.app.rest.resource;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import java.util.Objects;

import kudo.mobile.app.rest.ApiResponse;

/**
 * Resource that handles offline-first data operations. Decides when to fetch data from the network
 * and when from the local database.
 *
 * Subclasses must implement data access methods and network fetch functions.
 *
 * @param <ResultType> Database table data type.
 * @param <RequestType> REST API response data type.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

    private final AppExecutors appExecutors;
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    protected NetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        result.setValue(Resource.loading(null));

        // loadFromDb is called from this constructor. Subclass fields are not yet initialised when
        // it runs, so implementations must not rely on them.
        final LiveData<ResultType> dbSource = loadFromDb();

        this.result.addSource(dbSource, dbData -> onDbChanged(dbSource, dbData));
    }

    private void onDbChanged(LiveData<ResultType> dbSource, ResultType dbData) {
        // Only the first database emission decides whether to fetch. A source must be removed
        // before it is re-added with a different observer, or addSource throws.
        this.result.removeSource(dbSource);
        if (shouldFetch(dbData)) {
            final LiveData<ApiResponse<RequestType>> call = createCall();

            // While the call runs, cached rows keep arriving as LOADING, so the UI can show stale
            // data.
            this.result.addSource(dbSource, this::postLoading);
            this.result.addSource(call, response -> onFetchResponse(call, dbSource, response));
        } else {
            this.result.addSource(dbSource, this::postDbSuccess);
        }
    }

    private void onFetchResponse(LiveData<ApiResponse<RequestType>> call, LiveData<ResultType> dbSource,
                                 ApiResponse<RequestType> response) {
        // Both sources are detached so that dbSource can be re-added with a new observer below.
        result.removeSource(call);
        result.removeSource(dbSource);
        if (response.isSuccess()) {
            // The save runs on diskIO to keep database writes off the main thread.
            appExecutors.diskIO().execute(() -> saveAndReload(response));
        } else {
            // A failed fetch still emits the cached rows, carried in the ERROR resource with the
            // response code and message.
            this.result.addSource(dbSource, resultType -> onFetchError(response, resultType));
        }
    }

    private void saveAndReload(ApiResponse<RequestType> response) {
        saveCallResult(response.getData());
        // addSource must run on the main thread, so the reload hops back there after the save.
        appExecutors.mainThread().execute(this::reloadFromDb);
    }

    private void reloadFromDb() {
        // A fresh query is observed here, so rows written by saveCallResult arrive as SUCCESS.
        this.result.addSource(loadFromDb(), this::postFetchedSuccess);
    }

    private void onFetchError(ApiResponse<RequestType> response, ResultType resultType) {
        setValue(Resource.error(response.getCode(), response.getMessage(), resultType));
    }

    private void postDbSuccess(ResultType dbData) {
        setValue(Resource.success(dbData));
    }

    private void postFetchedSuccess(ResultType newData) {
        setValue(Resource.success(newData));
    }

    private void postLoading(ResultType dbData) {
        setValue(Resource.loading(dbData));
    }

    /** Sets data only if different with previous data */
    private void setValue(final Resource<ResultType> newValue) {
        // Values are compared with Resource.equals, so a database emission that repeats the
        // current state does not notify observers.
        if (!Objects.equals(this.result.getValue(), newValue)) {
            this.result.setValue(newValue);
        }
    }

    public final LiveData<Resource<ResultType>> getResult() {
        return result;
    }

    /**
     * Loads data from the database.
     */
    protected abstract LiveData<ResultType> loadFromDb();

    /**
     * Decides whether data should be fetched from the network. Data fetch will be done only if
     * Requires condition to be {@code true}.
     *
     * @param data The data currently loaded from the database.
     */
    protected abstract boolean shouldFetch(ResultType data);

    /**
     * Generates the network call.
     *
     * @return {@link LiveData} object, which is retrieved from REST API
     */
    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    /**
     * Saves the call result to the database.
     *
     * @param item The network fetch result.
     */
    protected abstract void saveCallResult(RequestType item);
}
