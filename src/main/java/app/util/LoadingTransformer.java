/*
 * Builds RxJava transformers that run work on the io scheduler and deliver results on the Android
 * main thread, optionally tying the stream to an activity's or fragment's lifecycle. Activity
 * streams end at DESTROY and fragment streams at DESTROY_VIEW. When the hasRequest flag is set,
 * the retry transformer from RxLifecycleUtils is composed on top and given the isRetry flag.
 * Without a usable activity or fragment, the bind methods fall back to the plain thread switch.
 * Bound pairs an Observable transformer with a Completable one, so one compose call fits either
 * stream type.
 */
package app.util;

import base.ActivityProvider;
import base.CardHostFragment;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 封装线程切换及RxLifecycle
 *
 * @see RxLifecycleUtils
 */
public abstract class LoadingTransformer {

  // <editor-fold desc="thread schedulers">
  public static CompletableTransformer completableSchedulers() {
    return completable -> applyCompletableSchedulers(completable);
  }

  private static CompletableSource applyCompletableSchedulers(Completable upstream) {
    // subscribeOn sets where the upstream subscription runs, and observeOn moves downstream events
    // to the main thread, so every later operator runs on main.
    return upstream
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public static ObservableTransformer observableSchedulers() {
    return observable -> applyObservableSchedulers(observable);
  }

  private static ObservableSource applyObservableSchedulers(Observable observable) {
    return observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
  // </editor-fold>

  // <editor-fold desc="bind lifecycle">
  public static CompletableTransformer bindActivityCompletable(ActivityProvider activityProvider, boolean hasRequest) {
    // The short forms pass isRetry true, and the same holds for the other three short bind
    // methods.
    return bindActivityCompletableFull(activityProvider, hasRequest, true);
  }

  public static CompletableTransformer bindActivityCompletableFull(ActivityProvider activityProvider, boolean hasRequest, boolean isRetry) {
    // A null provider drops both the lifecycle binding and the retry, leaving only the thread
    // switch.
    if (activityProvider == null) {
      return completableSchedulers();
    }
    return assemble -> applyActivityCompletable(activityProvider, hasRequest, isRetry, assemble);
  }

  private static CompletableSource applyActivityCompletable(ActivityProvider provider, boolean cancelOnDestroy, boolean isRequestSuccess, Completable upstream) {
    // Here hasRequest arrives as cancelOnDestroy and isRetry as isRequestSuccess. Only when the
    // first is true is RxLifecycleUtils.completableRetry composed, and it sits outside the DESTROY
    // bind, which itself follows the thread switch.
    upstream = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(provider.bindUntilEvent(ActivityEvent.DESTROY));
    if (cancelOnDestroy) {
      return upstream.compose(RxLifecycleUtils.completableRetry(provider, isRequestSuccess));
    }
    return upstream;
  }

  public static CompletableTransformer bindFragmentCompletable(CardHostFragment fragment, boolean hasRequest) {
    return bindFragmentCompletableFull(fragment, hasRequest, true);
  }

  public static CompletableTransformer bindFragmentCompletableFull(CardHostFragment fragment, boolean hasRequest, boolean isRetry) {
    // A fragment not attached to an activity gets only the thread switch, with no DESTROY_VIEW
    // binding and no retry.
    if (fragment == null || fragment.getActivity() == null) {
      return completableSchedulers();
    }
    return assemble -> applyFragmentCompletable(fragment, hasRequest, isRetry, assemble);
  }

  private static CompletableSource applyFragmentCompletable(CardHostFragment provider, boolean cancelOnDestroy, boolean isRequestSuccess, Completable upstream) {
    // Fragment streams end at DESTROY_VIEW rather than DESTROY, so they stop when the fragment's
    // view goes away even if the fragment itself lives on.
    upstream = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(provider.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    if (cancelOnDestroy) {
      return upstream.compose(RxLifecycleUtils.completableRetry(provider, isRequestSuccess));
    }
    return upstream;
  }

  public static ObservableTransformer bindActivityObservable(ActivityProvider activityProvider, boolean hasRequest) {
    return bindActivityObservableFull(activityProvider, hasRequest, true);
  }

  public static <T> ObservableTransformer<T, T> bindActivityObservableFull(ActivityProvider activityProvider, boolean hasRequest, boolean isRetry) {
    if (activityProvider == null) {
      return observableSchedulers();
    }
    return assemble -> applyActivityObservable(activityProvider, hasRequest, isRetry, assemble);
  }

  private static ObservableSource applyActivityObservable(ActivityProvider provider, boolean cancelOnDestroy, boolean isRequestSuccess, Observable upstream) {
    // Same order as the Completable path: thread switch, then the DESTROY bind, then
    // observableRetry when the flag is set.
    upstream = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(provider.bindUntilEvent(ActivityEvent.DESTROY));
    if (cancelOnDestroy) {
      return upstream.compose(RxLifecycleUtils.observableRetry(provider, isRequestSuccess));
    }
    return upstream;
  }

  public static ObservableTransformer bindFragmentObservable(CardHostFragment fragment, boolean hasRequest) {
    return bindFragmentObservableFull(fragment, hasRequest, true);
  }

  public static ObservableTransformer bindFragmentObservableFull(CardHostFragment fragment, boolean hasRequest, boolean isRetry) {
    if (fragment == null || fragment.getActivity() == null) {
      return observableSchedulers();
    }
    return assemble -> applyFragmentObservable(fragment, hasRequest, isRetry, assemble);
  }

  private static ObservableSource applyFragmentObservable(CardHostFragment provider, boolean cancelOnDestroyView, boolean isRequestSuccess, Observable upstream) {
    upstream = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(provider.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    if (cancelOnDestroyView) {
      return upstream.compose(RxLifecycleUtils.observableRetry(provider, isRequestSuccess));
    }
    return upstream;
  }
  // </editor-fold>

  // <editor-fold desc="loading">
  /**
   * Binds the request to the screen's lifecycle and, with showLoading set, shows the screen's
   * loading dialog while it runs; works on Observables and Completables alike.
   */
  public static <T> Bound<T> withLoading(ActivityProvider activityProvider, boolean showLoading) {
    // Passes isRetry true. showLoading is handed on as hasRequest, which decides whether the retry
    // transformer is composed.
    return withLoading(activityProvider, showLoading, true);
  }

  public static <T> Bound<T> withLoading(CardHostFragment fragment, boolean showLoading) {
    return withLoading(fragment, showLoading, true);
  }

  public static <T> Bound<T> withLoading(ActivityProvider activityProvider, boolean showLoading, boolean isRetry) {
    // Both transformers are built eagerly from the same flags, and Bound picks one by the stream
    // type it is applied to.
    return new Bound<>(bindActivityObservableFull(activityProvider, showLoading, isRetry),
        bindActivityCompletableFull(activityProvider, showLoading, isRetry));
  }

  public static <T> Bound<T> withLoading(CardHostFragment fragment, boolean showLoading, boolean isRetry) {
    return new Bound<>(bindFragmentObservableFull(fragment, showLoading, isRetry),
        bindFragmentCompletableFull(fragment, showLoading, isRetry));
  }

  /** Only the thread switch, for Observables and Completables alike. */
  public static <T> Bound<T> ioToMain() {
    // Variant without lifecycle: no retry and no cancellation on destroy.
    return new Bound<>(observableSchedulers(), completableSchedulers());
  }

  /**
   * Implements both transformer interfaces so compose works with either an Observable or a
   * Completable. Each apply just forwards to the matching stored transformer.
   */
  public static final class Bound<T> implements ObservableTransformer<T, T>, CompletableTransformer {
    private final ObservableTransformer observable;
    private final CompletableTransformer completable;

    Bound(ObservableTransformer observable, CompletableTransformer completable) {
      this.observable = observable;
      this.completable = completable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<T> apply(Observable<T> upstream) {
      // The stored transformer is raw, so its result reaches ObservableSource<T> through an
      // unchecked conversion.
      return observable.apply(upstream);
    }

    @Override
    public CompletableSource apply(Completable upstream) {
      return completable.apply(upstream);
    }
  }
  // </editor-fold>

}
