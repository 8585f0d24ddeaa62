package jsonapi.core;

import at.rags.morpheus.Resource;

/**
 * Base of the app's JSON:API resources: the id comes from the resource object, the attributes
 * fill the subclass's fields by name and the fields marked @Relationship take the linked resources.
 */
public class JsonApiResource extends Resource {
  private static final long serialVersionUID = 1L;
}
