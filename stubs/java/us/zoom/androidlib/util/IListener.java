/*
 * Stand-in for the unserved meeting SDK's listener marker (us.zoom.androidlib.util): the type a
 * ListenerList holds.
 */
package us.zoom.androidlib.util;

public interface IListener {
}
