/*
 * Stand-in for the unserved TalkCloud room SDK (com.velmeren in this tree): the statistics of a user's video,
 * which the classroom screens are told of. Nothing is measured here.
 */
package com.velmeren.room;

public class TkVideoStatsReport {
}
