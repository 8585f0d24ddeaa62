/*
 * Stand-in for the session event of the unserved lanvatia speech-evaluation engine SDK: the value
 * an EvalSession processes and hands to its EventListener. No member of it is called.
 */
package com.lanvatia.aiengine.tun;

public class SessionEvent {
}
