/*
 * Static helper that treats a null collection the same as an empty one.
 */
package com.dradatec.haoshua.utils;

import java.util.Collection;

public class CollectionUtils {
    /**
     * Throws so that no instance can be made, even through reflection.
     */
    private CollectionUtils() {
        throw new AssertionError();
    }

    /**
     * 集合是否为空
     *
     * @return 为空返回true否则false
     */
    public static <V> boolean isEmpty(Collection<V> collection) {
        return collection == null || collection.isEmpty();
    }
}
