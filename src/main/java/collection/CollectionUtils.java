package collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/** Small list helpers: empty tests, splitting a text on separator characters, copying to an ArrayList. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> collection) {
        return collection == null ? new ArrayList<>() : new ArrayList<>(collection);
    }

    /** Splits {@code text} at each of the {@code separators}; no separators gives the whole text. */
    public static List<String> split(String text, char[] separators) {
        List<String> parts = new ArrayList<>();
        if (text == null) {
            return parts;
        }
        if (separators == null || separators.length == 0) {
            parts.add(text);
            return parts;
        }
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (char sep : separators) {
                if (c == sep) {
                    parts.add(text.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** The list handed on must not be null. */
    public static void refreshList(List<?> list) {
        Objects.requireNonNull(list, "list");
    }

}
