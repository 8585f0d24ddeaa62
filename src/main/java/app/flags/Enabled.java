/*
 * Runtime-visible class marker whose value is true when written without an argument.
 */
package app.flags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Enabled {
	boolean value() default true;
}
