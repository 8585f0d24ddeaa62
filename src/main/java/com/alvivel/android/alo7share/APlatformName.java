/*
 * Marks parameters that expect a PlatformName string; SOURCE retention drops it from compiled
 * classes.
 */
package com.alvivel.android.alo7share;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface APlatformName {

}
