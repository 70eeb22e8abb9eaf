// Stand-in for the report server's API: what the loaded plugins registered, by the mark (tag) in their plugin.xml.
package com.fr.fs.plugin;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ExtraPlatformClassManager {
    private static final ExtraPlatformClassManager INSTANCE = new ExtraPlatformClassManager();

    private final Map<String, Set<Object>> registered = new ConcurrentHashMap<String, Set<Object>>();

    public static ExtraPlatformClassManager getInstance() {
        return INSTANCE;
    }

    public Set<Object> getArray(String mark) {
        return registered.computeIfAbsent(mark, k -> new LinkedHashSet<Object>());
    }

    public void clear() {
        registered.clear();
    }
}
