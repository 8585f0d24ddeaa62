package com.alvivel.android.library.model;

import java.io.Serializable;

/**
 * Marks a model as plain JSON model.
 */
public interface IPlainJsonModel extends Serializable {

}
