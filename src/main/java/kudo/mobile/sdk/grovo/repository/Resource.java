/*
 * Immutable result wrapper that pairs a Status with optional data, message and error code, built
 * only through its three factories. Value equality over all four fields lets the resource classes
 * skip emitting an unchanged state again.
 */
package kudo.mobile.sdk.grovo.repository;

public final class Resource<T> {
  public final Status status;
  public final T data;
  public final String message;
  public final Integer errorCode;

  private Resource(Status status, T data, Integer errorCode, String message) {
    this.status = status;
    this.data = data;
    this.errorCode = errorCode;
    this.message = message;
  }

  /**
   * Success and loading carry no message or error code; only error sets them.
   */
  public static <T> Resource<T> success(T data) {
    return new Resource<>(Status.SUCCESS, data, null, null);
  }

  public static <T> Resource<T> error(Integer errorCode, String message, T data) {
    return new Resource<>(Status.ERROR, data, errorCode, message);
  }

  public static <T> Resource<T> loading(T data) {
    return new Resource<>(Status.LOADING, data, null, null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // Checks for an exact class match; because Resource is final, this is equivalent to an
    // instanceof check.
    if (o == null || getClass() != o.getClass()) return false;

    Resource<?> resource = (Resource<?>) o;

    if (status != resource.status) return false;
    if (message != null ? !message.equals(resource.message) : resource.message != null) {
      return false;
    }
    if (errorCode != null ? !errorCode.equals(resource.errorCode) : resource.errorCode != null) {
      return false;
    }
    return data != null ? data.equals(resource.data) : resource.data == null;
  }

  @Override
  public final int hashCode() {
    // Combines the same four fields that equals compares, multiplying by 31 at each step, so equal
    // resources get equal hashes; null fields add 0.
    int result = status.hashCode();
    result = 31 * result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (errorCode != null ? errorCode.hashCode() : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "Resource{"
        + "status="
        + status
        + ", message='"
        + message
        + '\''
        + ", code="
        + errorCode
        + ", data="
        + data
        + '}';
  }
}
