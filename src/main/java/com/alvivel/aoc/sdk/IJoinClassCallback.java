package com.alvivel.aoc.sdk;

/**
 * This interface class used to inform the current activity state.
 */
public interface IJoinClassCallback {

    /**
     * After joining the class, this method will be invoked.
     */
    void onJoinClassSuccess();

    /**
     * On leaving the class, this method will be invoked.
     */
    void onLeaveClass();


    /**
     * @param errorCode the error code, one of {@link Constants}
     */
    void onError(int errorCode);

    /**
     * Invoked when the client needs to be updated.
     */
    void onNeedUpdate(String serverVersion, String downloadUrl);


}
