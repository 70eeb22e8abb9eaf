// Stand-in for the report server's bundled Guava: handed on to Guava.
package com.fr.third.guava.collect;

import java.util.HashMap;

public class Maps {
    public static <K, V> HashMap<K, V> newHashMap() {
        return com.google.common.collect.Maps.newHashMap();
    }
}
