/*
 * Stand-in for the unserved Morpheus JSON:API library (at.rags.morpheus): the relationship
 * annotation that the app's models carry on fields. The JSON:API converter
 * (jsonapi.core.JsonApiParser) reads it.
 */
package at.rags.morpheus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The name under "relationships" that fills the annotated field (one resource or a List). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Relationship {
  String value();
}
