/* Stand-in for the unserved Zego live-room SDK (com.zego): see ZegoLiveRoom for what it does. */
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    private int captureWidth = 640;
    private int captureHeight = 360;
    private int encodeWidth = 640;
    private int encodeHeight = 360;
    private int fps = 15;
    private int bitrate = 600 * 1000;

    /**
     * Ignores level; the real class picks resolution, fps and bitrate from it.
     */
    public ZegoAvConfig(int level) {
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
