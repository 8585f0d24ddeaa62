/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the cache of the classroom's images,
 * which a screen clears when it closes. Nothing is cached here. Only the members the project calls
 * are here.
 */
package com.zalnotra.tools;

public final class ImageCacheUtil {
    private ImageCacheUtil() {
    }

    public static void clear() {
    }
}
