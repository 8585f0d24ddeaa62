/*
 * The current classroom screen, written for its callers (the class was missing): RoomLauncher
 * starts it for result with the loaded ARoom under "room", and VideoForegroundService's
 * notification leads back to it. It holds only what they need; the classroom's parts (tiles,
 * RTC engine, courseware) are not wired into it.
 */
package com.alvivel.android.aoc.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvivel.android.aoc.model.obj.ARoom

class RoomActivity : AppCompatActivity() {
    lateinit var room: ARoom
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a room there is nothing to join; the caller gets RESULT_CANCELED.
        room = intent.getSerializableExtra("room") as? ARoom ?: return finish()
    }
}
