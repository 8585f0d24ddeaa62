/*
 * Stand-in for the unserved Zoom Meeting SDK (us.zoom.sdk): what the SDK is initialized with.
 * The meeting itself is Zoom's host program and is not rebuilt. Only the members the project calls.
 */
package us.zoom.sdk;

public class ZoomSDKInitParams {

    public String appKey;
    public String appSecret;
    public String domain;
    public ZoomAppLocal zoomAppLocal = ZoomAppLocal.ZoomLocale_Default;
}
