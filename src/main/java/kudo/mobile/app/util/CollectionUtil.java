/*
 * Null-safe emptiness checks: a null collection or array counts as empty, just like one without
 * elements.
 */
package kudo.mobile.app.util;

import java.util.Collection;

public final class CollectionUtil {

    public static boolean isNullOrEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(final Object[] objArray) {
        return objArray == null || objArray.length == 0;
    }
}
