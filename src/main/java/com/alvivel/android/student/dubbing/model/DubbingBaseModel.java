package com.alvivel.android.student.dubbing.model;

import at.rags.morpheus.k;

import com.alvivel.android.frameworkbase.model.Identifiable;

import java.io.Serializable;

/**
 * Common base for the dubbing models; it requires a String id and keeps them Serializable.
 */
public abstract class DubbingBaseModel extends k implements Identifiable<String>, Serializable {

  private static final long serialVersionUID = -3520386993166938943L;
}
