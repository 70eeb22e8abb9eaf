// Stand-in for the report server's API: the objects the server registers under a mark.
package com.fr.stable.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StableFactory {
    private static final Map<String, Object> MARKED = new ConcurrentHashMap<String, Object>();

    public static void registerMarkedObject(String mark, Object object) {
        MARKED.put(mark, object);
    }

    public static Object getMarkedInstanceObjectFromClass(String mark, Class<?> type) {
        return type.cast(MARKED.get(mark));
    }
}
