package host;

import io.reactivex.Observer;

/**
 * A screen part that hands out the observer its host routes global API errors to.
 */
public interface ConfigProvider {

    Observer getConfig();
}
