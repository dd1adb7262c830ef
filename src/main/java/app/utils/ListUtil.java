package app.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /** The list cut into consecutive runs of at most size elements. */
    public static <T> List<List<T>> split(List<T> list, int size) {
        List<List<T>> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            parts.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return parts;
    }
}
