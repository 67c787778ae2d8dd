package kudo.mobile.util;

/**
 * Utility class for {@link Object} type.
 */
public final class ObjectUtils {

  /**
   * This method compares two objects for equality.
   */
  public static boolean areEqual(Object a, Object b) {
    // Two nulls count as equal; a null and a non-null never do.
    if (null == a) {
      return null == b;
    } else if (null == b) {
      return false;
    }

    return a.equals(b);
  }
}
