package com.alvivel.android.library.serviceprovider;

/**
 * The dubbing settings that the library's dubbing code reads from the app; the app provides the
 * implementation, found through java.util.ServiceLoader.
 */
public interface DubbingConfigService {
    float getDubbingStartDelay();
}
