package kudo.mobile.app.rest;

/**
 * The result of an API call as LiveData-returning services and resources read it: the API code
 * (1000 on success), the data and the message. {@link Resource} is the one implementation,
 * created by LiveDataCallAdapter.
 */
public interface ApiResponse<T> {

    int getCode();

    T getData();

    String getMessage();

    boolean isSuccess();
}
