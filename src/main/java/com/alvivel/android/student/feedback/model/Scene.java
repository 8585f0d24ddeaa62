/*
 * A read-only code and value pair; since it has no setters, its fields can only be filled through
 * reflection.
 */
package com.alvivel.android.student.feedback.model;

public class Scene {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
