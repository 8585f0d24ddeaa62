package sdk;

import com.alvivel.android.asc.ASCSession;

/**
 * Result callback of a streaming class started by ASCSDK.startStreamingClass.
 */
public interface SdkCallback {
    void onStart(ASCSession session);

    void onError(SdkError error);

    default void onFinish(ASCSession session) {
    }
}
