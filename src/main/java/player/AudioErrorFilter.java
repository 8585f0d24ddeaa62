package player;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Server error codes that mean the requested audio album or item does not exist; the player screen
 * closes on them instead of showing the error.
 */
public final class AudioErrorFilter {
    public static final Set<String> nonMatchErrorCodes = Collections.unmodifiableSet(
        new HashSet<>(Arrays.asList("error.not_found.album", "error.not_found.audio")));

    private AudioErrorFilter() {
    }
}
