/*
 * A JSON:API resource of type "meta" whose own data is one untyped attrs object, read and written
 * as it is.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;

@Type("meta")
public class Meta extends BaseModel {
  private static final long serialVersionUID = -1786371568116311378L;
  @SuppressWarnings("unused") private Object attrs;

  public Object getAttrs() {
    return attrs;
  }

  public void setAttrs(Object attrs) {
    this.attrs = attrs;
  }
}
