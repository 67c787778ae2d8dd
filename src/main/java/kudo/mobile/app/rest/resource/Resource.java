/*
 * Immutable value that pairs a data payload with a Status, an error code and a message. The three
 * static factories decide which fields are set: success and loading leave code and message null,
 * and only error fills them. equals and hashCode cover all four fields, so the resource classes
 * can skip posting a value equal to the current one.
 */
package kudo.mobile.app.rest.resource;

/**
 * A generic resource that contains both a data and its loading status.
 *
 * @param <T> Response data type (could be database return value or retrofit response)
 */
public final class Resource<T> {

    public final Status status;

    public final T data;

    /**
     * Null for every value made by success or loading.
     */
    public final Integer code;

    public final String message;

    public Resource(Status status, T data, Integer code,
                    String message) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(Integer code, String msg,
                                        T data) {
        return new Resource<>(Status.ERROR, data, code, msg);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) {
            return false;
        }
        // Null-safe comparison: two null messages count as equal, and a null message against a
        // non-null one does not.
        if (message != null ? !message.equals(resource.message) : resource.message != null) {
            return false;
        }
        if (code != null ? !code.equals(resource.code) : resource.code != null) {
            return false;
        }
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public final int hashCode() {
        int result = status.hashCode();
        // Uses the same fields as equals with the usual multiplier of 31, counting null as 0, so
        // equal resources always hash alike.
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Resource{" + "status=" + status + ", message='" + message + "', code="
                + code + ", data=" + data + '}';
    }
}
