package com.alvivel.android.library.model;

import java.io.Serializable;

/**
 * Marks a model as structured JSON model.
 */
public interface IStructuredJsonModel extends Serializable {

}
