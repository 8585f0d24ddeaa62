/*
 * Final class with only a private constructor, so it can never be instantiated.
 */
package com.alvivel.android.speechsdk;

public final class ResourceIds {
    private ResourceIds() {
    }
}
