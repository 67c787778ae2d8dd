package kudo.mobile.app.base;

/**
 * Generic result callback used by the data sources. Errors carry a status code and a message.
 */
public interface Callback<T> {

    /**
     * Method to be called when an data successfully retrieved
     *
     * @param data data retrieved
     */
    void onSuccess(T data);

    /**
     * Method to be called when an error occurred to retrieve data
     *
     * @param status  status code
     * @param message message
     */
    void onError(int status, String message);

}
