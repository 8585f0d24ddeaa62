/*
 * Stand-in for the unserved meeting SDK's SIP call record (com.belrozo.videobox.sip.server); the app
 * only hands it back to SipCallManager.
 */
package com.belrozo.videobox.sip.server;

public class CmmSIPCallItem {
}
