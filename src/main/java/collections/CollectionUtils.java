package collections;

import java.util.Collection;

/** {@link collection.CollectionUtils} under the name the feedback screen uses. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return collection.CollectionUtils.isNotEmpty(items);
    }
}
