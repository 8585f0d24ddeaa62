/*
 * Describes where and how a camera preview is placed: facing, position, size and stacking order.
 * No setters exist, so fields keep their defaults unless set from outside the class. Getters clamp
 * x, y, width and height into 0..1 and z to at least 0. Facing defaults to 1, and any nonzero
 * value reads as 1. The profile constants are consumed by VideoParam.
 */
package com.alvivel.android.jsvideorecording.model;

public class CameraParam {

    protected static final int VIDEO_PROFILE_DEVICE_SPECIFIC = -1;

    protected static final int VIDEO_PROFILE_320x240 = 0;
    protected static final int VIDEO_PROFILE_640x480 = 1;
    protected static final int VIDEO_PROFILE_800x600 = 2;

    /**
     * The default of 1 makes getFacing report 1 unless a 0 is supplied.
     */
    private int camFacing = 1;
    private float x;
    private float y;
    private float width;
    private float height;

    private int z;

    // 0 stays back-facing, anything else becomes front-facing
    public static int normalizeFacing(int facing) {
        if (facing == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public int getFacing() {
        return normalizeFacing(camFacing);
    }

    /**
     * Example: 1.5 reads as 1, -0.2 as 0, and 0.4 stays 0.4; getX, getY and getWidth clamp the
     * same way.
     */
    public float getHeight() {
        if (height < 0) {
            return 0;
        }

        if (height > 1) {
            return 1;
        }


        return height;
    }

    public float getX() {
        if (x < 0) {
            return 0;
        }

        if (x > 1) {
            return 1;
        }


        return x;
    }

    public float getY() {
        if (y < 0) {
            return 0;
        }

        if (y > 1) {
            return 1;
        }


        return y;
    }

    public float getWidth() {
        if (width < 0) {
            return 0;
        }

        if (width > 1) {
            return 1;
        }


        return width;
    }

    /**
     * A negative z reads as 0; there is no upper bound.
     */
    public int getZIndex() {
        return Math.max(z, 0);
    }

}
