package kudo.mobile.sdk.grovo.livedata;

/**
 *  This class provides generic format for the response of the api call.
 */
public class Resource<T> {

    // 1000 marks a successful call
    private int status = 1000;
    private T data;
    private String message;

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final T getData() {
        return data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only status 1000 counts as success, and a new Resource starts at 1000, so it reports success
     * until setStatus changes it.
     */
    public final boolean isSuccess() {
        return this.status == 1000;
    }
}
