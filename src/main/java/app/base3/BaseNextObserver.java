/*
 * Adapts an Observer so each emitted item goes to onNextValue and errors take the shared
 * BaseApiObserver path; completion does nothing.
 */
package app.base3;

import com.alvivel.android.library.helper.ApiException;

import host.ViewHost;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseNextObserver<T> extends BaseApiObserver implements Observer<T> {

    public BaseNextObserver(ViewHost view) {
        super(view);
    }

    /**
     * Passing true skips ErrorHandler and the view's onApiError on failure.
     */
    public BaseNextObserver(ViewHost view, boolean failSilently) {
        super(view, failSilently);
    }

    @Override
    public void onFailure(ApiException e) {
        super.onFailure(e);
    }

    public abstract void onNextValue(T obj);

    @Override
    public void onSubscribe(Disposable d) {
        // do nothing
    }

    @Override
    public final void onNext(T obj) {
        onNextValue(obj);
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
    }

}
