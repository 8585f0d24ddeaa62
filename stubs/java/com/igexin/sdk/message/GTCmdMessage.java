/*
 * Stand-in for the unserved Getui push SDK's command result (com.igexin.sdk.message); the app reads
 * none of its members.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
