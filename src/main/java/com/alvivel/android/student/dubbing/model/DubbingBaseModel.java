/*
 * Common abstract parent of the dubbing models, combining a JSON:API resource with Persistable
 * keyed by String and with Serializable.
 */
package com.alvivel.android.student.dubbing.model;

import jsonapi.core.JsonApiResource;

import com.alvivel.android.library.model.Persistable;

import java.io.Serializable;

public abstract class DubbingBaseModel extends JsonApiResource implements Persistable<String>, Serializable {

  private static final long serialVersionUID = -3520386993166938943L;
}
