package support;

/**
 * Keeps a later exception with the first one of a series, as a suppressed exception of it.
 */
public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    public static void addSuppressed(Throwable first, Throwable later) {
        first.addSuppressed(later);
    }
}
