package app.aoc.wall

import android.view.View

/**
 * The two choices of the classroom's customer-service dialog: the online service chat and the
 * emergency help.
 */
interface CustomerServiceListener {
    fun onOnlineServiceClick(view: View)

    fun onEmergencyHelpClick(view: View)
}
