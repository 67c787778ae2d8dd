/*
 * Callback that receives a value on success, or an error code and message.
 */
package kudo.mobile.sdk.phantom.base;

public interface ResultCallback<T> {

    void onSuccess(T value);

    void onError(int code, String message);
}
