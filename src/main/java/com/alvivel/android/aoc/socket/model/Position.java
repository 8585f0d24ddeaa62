package com.alvivel.android.aoc.socket.model;

/**
 * A participant's place on the student wall, as the room socket sends it: x, y, width and height
 * are percentages of the wall's size.
 */
public class Position {
    private float x;
    private float y;
    private float width;
    private float height;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
