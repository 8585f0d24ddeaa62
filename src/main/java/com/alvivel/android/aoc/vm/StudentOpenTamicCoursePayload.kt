/*
 * Payload for studentOpenTamicCourse: a url and an open flag.
 */
package com.alvivel.android.aoc.vm

class StudentOpenTamicCoursePayload:CommandPayload() {
     var url:String="";
     var open:Boolean=false;
}
