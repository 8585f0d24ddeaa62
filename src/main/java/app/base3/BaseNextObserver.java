/*
 * Adapts an Observer so each emitted item goes to onNextValue and errors take the shared
 * BaseApiObserver path; completion does nothing.
 */
package app.base3;

import com.alvivel.android.library.helper.ApiException;

import host.HostView;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseNextObserver extends BaseApiObserver implements Observer {

    public BaseNextObserver(HostView view) {
        super(view);
    }

    /**
     * Passing true skips ErrorHandler and the view's onApiError on failure.
     */
    public BaseNextObserver(HostView view, boolean failSilently) {
        super(view, failSilently);
    }

    @Override
    public void onFailure(ApiException e) {
        super.onFailure(e);
    }

    public abstract void onNextValue(Object obj);

    @Override
    public void onSubscribe(Disposable d) {
        // do nothing
    }

    @Override
    public final void onNext(Object obj) {
        onNextValue(obj);
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
    }

}
