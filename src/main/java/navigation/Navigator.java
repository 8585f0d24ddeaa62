package navigation;

/**
 * Starts screens: setTargetClass() picks the target and returns the builder that starts it; reset() drops the
 * target, request code and flags of the last start.
 */
public interface Navigator {

    void reset();

    ActivityBuilder setTargetClass(Class targetClass);

    ActivityBuilder putString(String key, String value);

    void start();
}
