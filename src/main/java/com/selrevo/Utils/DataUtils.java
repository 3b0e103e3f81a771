package com.selrevo.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists from the server may hold null entries; the shop's home page drops them before use.
 */
public class DataUtils {

    /**
     * A new list with the same entries in the same order, without the nulls; null gives an empty list.
     */
    public static <T> List<T> removeNull(List<T> list) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
