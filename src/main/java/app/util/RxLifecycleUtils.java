/*
 * Wraps Observable and Completable requests so the loading dialog of a HostActivity shows while
 * they run. Each public overload takes the activity from its provider or fragment and hands it to
 * a private builder. With retry set, an IOException makes the request subscribe again once.
 */
package app.util;

import android.app.Activity;

import activity.HostActivity;
import base.ActivityProvider;
import base.CardHostFragment;

import io.reactivex.CompletableTransformer;
import io.reactivex.ObservableTransformer;

import java.io.IOException;

/**
 * Request transformers for LoadingTransformer: the host activity's loading dialog shows while the
 * request runs and closes when it ends or is disposed; with retry set, a request that failed on
 * the network is tried once more.
 */
public final class RxLifecycleUtils {

  private RxLifecycleUtils() {
  }

  public static ObservableTransformer observableRetry(ActivityProvider provider, boolean retry) {
    return observableRetry(provider.getActivity(), retry);
  }

  public static ObservableTransformer observableRetry(CardHostFragment fragment, boolean retry) {
    return observableRetry(fragment.getActivity(), retry);
  }

  public static CompletableTransformer completableRetry(ActivityProvider provider, boolean retry) {
    return completableRetry(provider.getActivity(), retry);
  }

  public static CompletableTransformer completableRetry(CardHostFragment fragment, boolean retry) {
    return completableRetry(fragment.getActivity(), retry);
  }

  private static ObservableTransformer<Object, Object> observableRetry(Activity activity, boolean retry) {
    // Because doOnSubscribe and doFinally sit below retry, the dialog opens once and closes once,
    // on completion, on final error or on dispose, not on each retry.
    return upstream -> (retry ? upstream.retry(1, RxLifecycleUtils::isNetworkError) : upstream)
        .doOnSubscribe(d -> showLoading(activity))
        .doFinally(() -> hideLoading(activity));
  }

  private static CompletableTransformer completableRetry(Activity activity, boolean retry) {
    return upstream -> (retry ? upstream.retry(1, RxLifecycleUtils::isNetworkError) : upstream)
        .doOnSubscribe(d -> showLoading(activity))
        .doFinally(() -> hideLoading(activity));
  }

  private static boolean isNetworkError(Throwable e) {
    return e instanceof IOException;
  }

  private static void showLoading(Activity activity) {
    // A finishing activity gets no dialog.
    if (activity instanceof HostActivity && !activity.isFinishing()) {
      ((HostActivity) activity).showDialogInternal("", true, 0, true, null, null);
    }
  }

  private static void hideLoading(Activity activity) {
    // Hiding does not check isFinishing, so the dialog still closes while the activity finishes.
    if (activity instanceof HostActivity) {
      ((HostActivity) activity).hideDialog();
    }
  }
}
