// Stand-in for the report server's API: the server's function processor, which keeps the ids of the functions used.
package com.fr.plugin;

import com.fr.stable.fun.FunctionProcessor;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ExtraClassManager {
    private static final ExtraClassManager INSTANCE = new ExtraClassManager();

    private final Set<Integer> recorded = ConcurrentHashMap.newKeySet();

    private final FunctionProcessor processor = new FunctionProcessor() {
        public int getId() {
            return 0;
        }

        public void recordFunction(FunctionProcessor function) {
            recorded.add(function.getId());
        }
    };

    public static ExtraClassManager getInstance() {
        return INSTANCE;
    }

    public FunctionProcessor getFunctionProcessor() {
        return processor;
    }

    public Set<Integer> getRecorded() {
        return recorded;
    }
}
