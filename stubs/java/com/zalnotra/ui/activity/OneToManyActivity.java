/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the classroom screen of a room of
 * a class, which the device test opens. The vendor's classroom (video, whiteboard, chat) is not
 * rebuilt: the screen is the kit's base screen with nothing on it.
 */
package com.zalnotra.ui.activity;

public class OneToManyActivity extends TKBaseActivity {
}
