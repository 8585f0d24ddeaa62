package com.alvivel.android.student.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field that is kept only on the device and never comes from the server; the
 * managers carry its value over when they store a fresh copy from the server.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface LocalField {
}
