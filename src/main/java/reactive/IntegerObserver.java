package reactive;

import com.alvivel.android.student.api.ApiObserver;

/**
 * Observer of an API call that answers a count; failures take ApiObserver's path.
 */
public abstract class IntegerObserver extends ApiObserver<Object> {
}
