/*
 * Adapts a CompletableObserver to the shared API error handling: completion calls the subclass's
 * onSucceeded, and errors go through BaseApiObserver, which turns them into ApiExceptions and
 * shows them unless failure is silent.
 */
package app.base3;

import com.alvivel.android.library.helper.ApiException;

import host.ViewHost;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public abstract class BaseCompletableObserver extends BaseApiObserver
        implements CompletableObserver {
    public BaseCompletableObserver() {}

    public BaseCompletableObserver(ViewHost view) {
        super(view);
    }

    @Override
    public void onFailure(ApiException e) {
        super.onFailure(e);
    }

    public abstract void onSucceeded();

    @Override
    public void onSubscribe(Disposable d) {
        // do nothing
    }

    @Override
    public final void onComplete() {
        onSucceeded();
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
    }

}
