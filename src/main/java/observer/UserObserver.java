package observer;

import com.alvivel.android.student.api.ApiObserver;

/**
 * An API observer under the name the phone-verification screens give it: they take each value in
 * onNext and leave failures to ApiObserver.
 */
public abstract class UserObserver extends ApiObserver<Object> {
}
