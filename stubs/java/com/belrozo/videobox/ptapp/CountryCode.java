/*
 * Stand-in for the unserved meeting SDK's dial-in country code record (com.belrozo.videobox.ptapp);
 * MeetingInfo only keeps lists of it, so it has no members.
 */
package com.belrozo.videobox.ptapp;

public class CountryCode {
}
