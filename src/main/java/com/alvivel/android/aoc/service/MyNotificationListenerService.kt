/*
 * Declares a notification listener service that adds nothing to its platform base class.
 */
package com.alvivel.android.aoc.service

import android.service.notification.NotificationListenerService

class MyNotificationListenerService : NotificationListenerService()
