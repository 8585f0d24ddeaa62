/*
 * Empty abstract class with no fields or methods to inherit.
 */
package com.alvivel.android.alo7share.model;

public abstract class ShareModelMarkerFive {}
