/*
 * Serializable base type that the gate model classes in this package extend.
 */
package com.alvivel.android.aoc.model.obj

import java.io.Serializable

abstract class BaseCGateModel: Serializable
