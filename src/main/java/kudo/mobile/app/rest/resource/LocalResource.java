package kudo.mobile.app.rest.resource;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import java.util.Objects;

import kudo.mobile.app.rest.ApiResponse;

/**
 * Resource that handles data operations without having to fetch data from the network.
 *
 * Subclasses must implement data access methods.
 *
 * @param <ResultType> Database table data type.
 */
public abstract class LocalResource<ResultType> {

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    protected LocalResource() {
        result.setValue(Resource.loading(null));

        // loadFromDb is called from the constructor, so subclass fields are not yet initialised
        // when it runs.
        final LiveData<ApiResponse<ResultType>> source = loadFromDb();

        this.result.addSource(source, this::dispatchResult);
    }

    private void dispatchResult(ApiResponse<ResultType> response) {
        if (response.isSuccess()) {
            setValue(Resource.success(response.getData()));
        } else {
            // Errors carry no data, only the code and message.
            setValue(Resource.error(response.getCode(), response.getMessage(), null));
        }
    }

    /** Sets data only if different with previous data */
    private void setValue(final Resource<ResultType> newValue) {
        // Equal values are dropped; this depends on Resource.equals and the data type's equals.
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
    protected abstract LiveData<ApiResponse<ResultType>> loadFromDb();
}
