/*
 * Turns network change codes into reports: as the (Int) -> Unit callback that Infos.open gives to
 * NetworkMonitor, it reports a USER_SWITCH_NETWORK event to DeviceInfo and uploads the same event
 * as JSON through KibanaLogger under the AOC tag.
 */
package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.AocEnvironment
import com.alvivel.android.aoc.model.obj.USER_SWITCH_NETWORK
import com.alvivel.android.kibana.model.KibanaLogger
import com.google.gson.Gson

object SwitchNetworkListener : (Int) -> Unit {
    override fun invoke(it: Int) {
        switchNetwork(it)
    }

    private fun switchNetwork(it: Int){
        // Code 1 is reported with the 3G label and 0 with the Wifi label; any other value sends
        // nothing.
        if (it == 1) {
            AocEnvironment.DeviceInfo.report(USER_SWITCH_NETWORK("切换到3G网络"))
            val networkStateMap = mapOf("activity" to USER_SWITCH_NETWORK("切换到3G网络"))
            KibanaLogger.create().apply {
                tag = "AOC"
                content = Gson().toJson(networkStateMap)
                upload = true
            }
        } else if (it == 0) {
            AocEnvironment.DeviceInfo.report((USER_SWITCH_NETWORK("切换到Wifi网络")))
            val networkStateMap = mapOf("activity" to USER_SWITCH_NETWORK("切换到Wifi网络"))
            KibanaLogger.create().apply {
                tag = "AOC"
                content = Gson().toJson(networkStateMap)
                upload = true
            }
        }
    }
}
