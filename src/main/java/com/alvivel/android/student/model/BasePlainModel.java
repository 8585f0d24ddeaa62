/*
 * Abstract base that joins the plain JSON model and String-keyed Persistable contracts, adding
 * only a serialization version id.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.IPlainJsonModel;
import com.alvivel.android.library.model.Persistable;

public abstract class BasePlainModel implements IPlainJsonModel, Persistable<String> {
  private static final long serialVersionUID = 3577501963473758345L;
}
