package callback;

import com.alvivel.android.student.api.ApiObserver;

/**
 * An API observer under the name the onboarding screens give it: they take each result in
 * onNext and leave failures to ApiObserver.
 */
public abstract class ResultCallback<T> extends ApiObserver<T> {
}
