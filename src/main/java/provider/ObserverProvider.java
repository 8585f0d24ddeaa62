package provider;

import io.reactivex.Observer;

/**
 * A caller of a Retrofit callback that receives its errors when the call names no error observer.
 */
public interface ObserverProvider {
    Observer getObserver();
}
