/*
 * Stand-in for the unserved Morpheus JSON:API library (at.rags.morpheus): the base of a JSON:API
 * resource and its id. The app's resources extend it through jsonapi.core.JsonApiResource.
 */
package at.rags.morpheus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Resource implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Transient so that Gson leaves it to the subclasses, many of which declare their own "id"
   * field; Java serialization still keeps it through writeObject/readObject.
   */
  private transient String id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
    out.writeObject(id);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    id = (String) in.readObject();
  }
}
