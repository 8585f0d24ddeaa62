package app.util;

import app.lifecycle.ActivityProvider;
import app.lifecycle.CardHostFragment;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import y7.s_2;
import y7.t_2;

/**
 * 封装线程切换及RxLifecycle
 *
 * @see RxLifecycleUtils
 */
public abstract class LoadingTransformer {

  // <editor-fold desc="thread schedulers">
  public static y7.d_2 completableSchedulers() {
    return completable -> applyCompletableSchedulers(completable);
  }

  private static y7.c_2 applyCompletableSchedulers(y7.a_2 upstream) {
    return upstream
        .z(L7.a_2.b())
        .r(B7.a_2.a());
  }

  public static t_2 observableSchedulers() {
    return observable -> applyObservableSchedulers(observable);
  }

  private static s_2 applyObservableSchedulers(y7.n_2 observable) {
    return observable
        .subscribeOn(L7.a_2.b())
        .observeOn(B7.a_2.a());
  }
  // </editor-fold>

  // <editor-fold desc="bind lifecycle">
  public static y7.d_2 bindActivityCompletable(ActivityProvider activityProvider, boolean hasRequest) {
    // Convenience overload, where isRetry is always true.
    return bindActivityCompletableFull(activityProvider, hasRequest, true);
  }

  /**
   * A null provider gets only the scheduler switch, with no lifecycle binding and no retry.
   */
  public static y7.d_2 bindActivityCompletableFull(ActivityProvider activityProvider, boolean hasRequest, boolean isRetry) {
    if (activityProvider == null) {
      return completableSchedulers();
    }
    return assemble -> applyActivityCompletable(activityProvider, hasRequest, isRetry, assemble);
  }

  /**
   * hasRequest arrives here as cancelOnDestroy and isRetry as isRequestSuccess. The first decides
   * whether the retry transformer is added at all, and the second is passed into it.
   */
  private static y7.c_2 applyActivityCompletable(ActivityProvider provider, boolean cancelOnDestroy, boolean isRequestSuccess, y7.a_2 upstream) {
    // Order matters: schedulers first, then the binding that ends the stream at
    // ActivityEvent.DESTROY, then the optional retry, composed after the binding so it wraps the
    // bound stream.
    upstream = upstream.z(L7.a_2.b()).r(B7.a_2.a()).g(provider.bindUntilEvent(ActivityEvent.DESTROY));
    if (cancelOnDestroy) {
      return upstream.g(RxLifecycleUtils.completableRetry(provider, isRequestSuccess));
    }
    return upstream;
  }

  public static y7.d_2 bindFragmentCompletable(CardHostFragment fragment, boolean hasRequest) {
    return bindFragmentCompletableFull(fragment, hasRequest, true);
  }

  public static y7.d_2 bindFragmentCompletableFull(CardHostFragment fragment, boolean hasRequest, boolean isRetry) {
    // A fragment not attached to an activity gets only the scheduler switch, with no lifecycle
    // binding.
    if (fragment == null || fragment.getActivity() == null) {
      return completableSchedulers();
    }
    return assemble -> applyFragmentCompletable(fragment, hasRequest, isRetry, assemble);
  }

  private static y7.c_2 applyFragmentCompletable(CardHostFragment provider, boolean cancelOnDestroy, boolean isRequestSuccess, y7.a_2 upstream) {
    // Bound to DESTROY_VIEW, so work stops when the fragment's view is destroyed, which can happen
    // before the fragment itself is destroyed.
    upstream = upstream.z(L7.a_2.b()).r(B7.a_2.a()).g(provider.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    if (cancelOnDestroy) {
      return upstream.g(RxLifecycleUtils.completableRetry(provider, isRequestSuccess));
    }
    return upstream;
  }

  public static t_2 bindActivityObservable(ActivityProvider activityProvider, boolean hasRequest) {
    return bindActivityObservableFull(activityProvider, hasRequest, true);
  }

  public static t_2 bindActivityObservableFull(ActivityProvider activityProvider, boolean hasRequest, boolean isRetry) {
    if (activityProvider == null) {
      return observableSchedulers();
    }
    return assemble -> applyActivityObservable(activityProvider, hasRequest, isRetry, assemble);
  }

  /**
   * Observable counterpart of applyActivityCompletable, with the same step order and the same flag
   * roles.
   */
  private static s_2 applyActivityObservable(ActivityProvider provider, boolean cancelOnDestroy, boolean isRequestSuccess, y7.n_2 upstream) {
    upstream = upstream.subscribeOn(L7.a_2.b()).observeOn(B7.a_2.a()).compose(provider.bindUntilEvent(ActivityEvent.DESTROY));
    if (cancelOnDestroy) {
      return upstream.compose(RxLifecycleUtils.observableRetry(provider, isRequestSuccess));
    }
    return upstream;
  }

  public static t_2 bindFragmentObservable(CardHostFragment fragment, boolean hasRequest) {
    return bindFragmentObservableFull(fragment, hasRequest, true);
  }

  public static t_2 bindFragmentObservableFull(CardHostFragment fragment, boolean hasRequest, boolean isRetry) {
    if (fragment == null || fragment.getActivity() == null) {
      return observableSchedulers();
    }
    return assemble -> applyFragmentObservable(fragment, hasRequest, isRetry, assemble);
  }

  private static s_2 applyFragmentObservable(CardHostFragment provider, boolean cancelOnDestroyView, boolean isRequestSuccess, y7.n_2 upstream) {
    upstream = upstream.subscribeOn(L7.a_2.b()).observeOn(B7.a_2.a()).compose(provider.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    if (cancelOnDestroyView) {
      return upstream.compose(RxLifecycleUtils.observableRetry(provider, isRequestSuccess));
    }
    return upstream;
  }
  // </editor-fold>

}
