// Stand-in for the report server's bundled Guava: handed on to Guava.
package com.fr.third.guava.collect;

import java.util.Set;

public class Sets {
    public static <E> Set<E> difference(Set<E> set1, Set<?> set2) {
        return com.google.common.collect.Sets.difference(set1, set2);
    }
}
