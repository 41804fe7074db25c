/*
 * Treats a null collection the same as an empty one, so callers need no separate null check.
 */
package common.util.base.collection;

import java.util.Collection;

/** Collection checks. */
public class CollectionHelper {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
