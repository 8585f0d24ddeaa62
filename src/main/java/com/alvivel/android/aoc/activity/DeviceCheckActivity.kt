/*
 * Shows a static layout; the activity adds no behaviour beyond inflating it in onCreate.
 */
package com.alvivel.android.aoc.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvivel.android.aoc.R

class DeviceCheckActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aoc_activity_device_check)
    }
}
