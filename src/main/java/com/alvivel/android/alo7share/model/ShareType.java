/*
 * Source-only annotation with no members; it marks the QQTypeBuilder type parameter.
 */
package com.alvivel.android.alo7share.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
}
