/*
 * Common Serializable base for the model classes that extend it.
 */
package com.alvivel.android.asc.model;

import java.io.Serializable;

public abstract class BaseASCModel implements Serializable {
  private static final long serialVersionUID = 9057902920292441615L;
}
