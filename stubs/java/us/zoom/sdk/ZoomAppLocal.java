/*
 * Stand-in for the unserved Zoom Meeting SDK (us.zoom.sdk): the language of the SDK's screens.
 * The meeting itself is Zoom's host program and is not rebuilt. Only the members the project calls.
 */
package us.zoom.sdk;

public enum ZoomAppLocal {
    ZoomLocale_Default,
    ZoomLocale_CN
}
