/*
 * Each register call builds a receiver for connectivity broadcasts; on every broadcast it asks the
 * connectivity service for the active network and passes the resulting code to the listener. The
 * receiver is kept in one field so unregister can find it, and unregister clears that field before
 * unregistering.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Watches connectivity changes while registered and reports the active network's kind to the
 * listener: 0 for Wi-Fi, 1 for mobile data, -1 for none or any other kind.
 */
class NetworkMonitor {
    private var receiver: BroadcastReceiver? = null

    fun register(context: Context, listener: (Int) -> Unit) {
        val r = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                listener(currentState(ctx))
            }
        }
        // Stored for unregister; a later register call overwrites it.
        receiver = r
        @Suppress("DEPRECATION")
        context.registerReceiver(r, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun unregister(context: Context) {
        receiver?.let {
            receiver = null
            try {
                // The field is already cleared, so a repeated unregister does nothing, and a
                // receiver the system no longer knows is ignored.
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                // already unregistered
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun currentState(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = cm?.activeNetworkInfo
        // A missing connectivity service, no active network, or one that is not connected all give
        // -1.
        if (info == null || !info.isConnected) return -1
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> 0
            ConnectivityManager.TYPE_MOBILE -> 1
            else -> -1
        }
    }
}
