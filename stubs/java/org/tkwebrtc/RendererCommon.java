/*
 * Stand-in for the unserved TalkCloud WebRTC build (org.tkwebrtc): how a renderer scales the video, and
 * the events it reports. Only the members the project calls are here.
 */
package org.tkwebrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }

    public interface RendererEvents {
    }
}
