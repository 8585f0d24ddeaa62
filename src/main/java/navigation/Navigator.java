package navigation;

/**
 * Starts screens: to() picks the target and returns the builder that starts it; reset() drops the
 * target, request code and flags of the last start.
 */
public interface Navigator {

    void reset();

    ActivityBuilder to(Class targetClass);

    ActivityBuilder target(Class targetClass);

    ActivityBuilder putString(String key, String value);

    ActivityBuilder extra(String key, String value);

    void start();
}
