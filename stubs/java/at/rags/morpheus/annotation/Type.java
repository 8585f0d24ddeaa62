/*
 * Stand-in for the unserved Morpheus JSON:API library (at.rags.morpheus): the resource type
 * annotation that the app's models carry. The JSON:API converter (jsonapi.core.JsonApiParser) reads it.
 */
package at.rags.morpheus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The JSON:API "type" of the annotated resource class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Type {
  String value();
}
