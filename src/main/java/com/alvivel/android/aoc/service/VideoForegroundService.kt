/*
 * Keeps the app running in the foreground by posting an ongoing, low-importance notification that
 * opens RoomActivity when tapped. Each start command recreates the channel, rebuilds the
 * notification and calls startForeground. Binding only hands back a LocalBinder that declares no
 * members of its own and is created on first use. The start intent, flags and startId are never
 * read.
 */
package com.alvivel.android.aoc.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.activity.RoomActivity
import java.util.Random

internal class VideoForegroundService : Service() {
    private var binder: LocalBinder? = null

    inner class LocalBinder : Binder()

    /**
     * Creates the binder on the first bind and returns that same instance to every later bind.
     */
    override fun onBind(intent: Intent): IBinder? {
        if (binder == null) {
            binder = LocalBinder()
        }
        return binder
    }

    override fun onStartCommand(startIntent: Intent?, flags: Int, startId: Int): Int {
        val sdkInt = Build.VERSION.SDK_INT
        val TAG = applicationContext.packageName
        // The package name serves as the channel id here and in the builder below, so repeated
        // starts target one channel rather than adding new ones.
        val channel = NotificationChannel(
            TAG,
            getString(R.string.aoc_notification_name),
            NotificationManager.IMPORTANCE_LOW
        )
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
        val notificationBuilder = Notification.Builder(this, TAG)
        val appIntent = Intent(this, RoomActivity::class.java)
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // there; older releases get FLAG_UPDATE_CURRENT alone.
        val pendingIntentFlags = if (sdkInt >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0, appIntent,
            pendingIntentFlags
        )
        notificationBuilder.setContentIntent(pendingIntent)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.aoc_student_icon))
            .setContentTitle(getString(R.string.aoc_lesson_ongoing_notification_title))
            .setContentText(getString(R.string.aoc_lesson_ongoing_notification_content))
            .setSmallIcon(R.drawable.aoc_small_push_icon)
            .setOngoing(true)
        val notification = notificationBuilder.build()
        // A new random id is drawn on each start command, so successive starts may post the
        // notification under different ids.
        startForeground(Random().nextInt(), notification)
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which is harmless because this method never reads it.
        return START_STICKY
    }
}
