/*
 * Stand-in for the unserved meeting SDK's telephony call-in record (com.belrozo.videobox.ptapp);
 * MeetingInfo only keeps a list of it, so it has no members.
 */
package com.belrozo.videobox.ptapp;

public class TSPCallInInfo {
}
