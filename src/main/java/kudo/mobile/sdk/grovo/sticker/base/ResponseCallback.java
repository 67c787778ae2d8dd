/*
 * Reports an async result either as a typed value or as a status code with an error message.
 */
package kudo.mobile.sdk.grovo.sticker.base;

public interface ResponseCallback<T> {

    void onSuccess(T result);

    void onError(int statusCode, String errorMessage);

}
