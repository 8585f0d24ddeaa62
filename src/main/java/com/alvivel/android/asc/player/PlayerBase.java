/*
 * Abstract base class that declares no members of its own.
 */
package com.alvivel.android.asc.player;

public abstract class PlayerBase {
}
