/*
 * Stand-in for the unserved Zoom Meeting SDK (us.zoom.sdk): the init listener.
 * The meeting itself is Zoom's host program and is not rebuilt. Only the members the project calls.
 */
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {

    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
