package host;

/**
 * A screen or fragment that hosts views for helpers such as GuideNavigator and CommJsAPI, which
 * keep it only as a reference to their host.
 */
public interface ViewHost {
}
