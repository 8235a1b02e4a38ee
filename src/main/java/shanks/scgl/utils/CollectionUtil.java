/*
 * Converts between lists, sets and typed arrays. Each method returns null, not an empty container,
 * when its input is null or has no elements.
 */
package shanks.scgl.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionUtil {

    public static <T> T[] toArray(List<T> items, Class<T> tClass) {
        if (items == null || items.size() == 0)
            return null;

        int size = items.size();
        try {
            // The array is created by reflection at exactly the collection size, so toArray fills
            // it in place and the result has runtime type T[] rather than Object[].
            @SuppressWarnings("unchecked")
            T[] ts = items.toArray((T[]) Array.newInstance(tClass, size));
            return ts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like the List overload, with element order taken from the set's iterator.
     */
    public static <T> T[] toArray(Set<T> items, Class<T> tClass) {
        if (items == null || items.size() == 0)
            return null;

        int size = items.size();
        try {
            @SuppressWarnings("unchecked")
            T[] ts = items.toArray((T[]) Array.newInstance(tClass, size));
            return ts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> HashSet<T> toHashSet(T[] item) {
        if (item == null || item.length == 0)
            return null;

        HashSet<T> set = new HashSet<>();
        // Duplicates collapse, so an array holding a, a and b gives a set of two elements.
        Collections.addAll(set, item);
        return set;
    }

    public static <T> ArrayList<T> toArrayList(T[] item) {
        if (item == null || item.length == 0)
            return null;

        // Array order and duplicates are both kept.
        ArrayList<T> list = new ArrayList<>();
        Collections.addAll(list, item);
        return list;
    }
}
