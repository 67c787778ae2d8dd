/*
 * Mutable result holder posted through LiveData, carrying a code, optional data and a message.
 */
package kudo.mobile.app.rest;

public class Resource<T> implements ApiResponse<T> {

    // 1000 is the success code of the API
    private int code = 1000;
    private T data;
    private String message;

    public final int getCode() {
        return code;
    }

    public final void setCode(final int code) {
        this.code = code;
    }

    public final T getData() {
        return data;
    }

    public final void setData(final T data) {
        this.data = data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(final String message) {
        this.message = message;
    }

    /**
     * Matches only the API success value. The adapter's retry, cancel, error and failure paths all
     * set other codes, so those report false.
     */
    public final boolean isSuccess() {
        return code == 1000;
    }
}
