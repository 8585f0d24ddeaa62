/*
 * Room helpers. loadInnerLogo picks the vendor logo to show inside a room. postRoomHeartbeat sends
 * a repeating presence signal that lists participants whose microphones are on. Each heartbeat
 * timer is held in disposeBag, and stop clears the bag and disposes it. After stop the bag stays
 * disposed, so a heartbeat added later is disposed at once and never posts. Each postRoomHeartbeat
 * call adds its own timer.
 */
package com.alvivel.android.aoc.vm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.alvivel.android.aoc.model.BaseUserModel
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.CVendorDetail
import com.alvivel.aoc.sdk.AocSDK
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class RoomManager {

    private var disposeBag = CompositeDisposable()

    /**
     * Returns the rectangle logo of the first vendor whose uuid equals room.vendorUuid. It does so
     * only when that vendor's adRule has showInnerRoom set to true and the url is non-null. In
     * every other case, including a missing vendor or an empty list, it returns an empty string.
     */
    fun loadInnerLogo(room: ARoom): String {
        room.vendor?.let {
            if (it.vendors.isNotEmpty()) {
                val vendor: MutableList<CVendorDetail> = it.vendors.filter { cVendorDetail ->
                    cVendorDetail.uuid == room.vendorUuid
                }.toMutableList()
                if (vendor.isNotEmpty()) {
                    val cVendorDetail = vendor[0]
                    val rectangleLogoUrl = cVendorDetail.rectangleLogoUrl
                    val showInnerRoom = cVendorDetail.adRule?.showInnerRoom
                    if (showInnerRoom == true && rectangleLogoUrl != null) {
                        return rectangleLogoUrl
                    }
                }
            }
        }
        return ""
    }


    /**
     * 房间在线信号
     */
    fun postRoomHeartbeat(roomId: String, sessions: Map<String, BaseUserModel>) {
        // Lite mode beats every 15 s, otherwise every 20 s.
        val periodSeconds = if (AocSDK.isLite()) 15L else 20L
        // startWith(0) fires once at once, then every period on the main thread. In lite mode
        // posts go out at 0, 15, 30 s and so on until stop.
        Observable.interval(periodSeconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .startWith(0L)
            .subscribe {
                val participants = arrayListOf<Map<String, String>>()
                // sessions is read afresh on each tick, so every post reflects the mic state at
                // that moment.
                sessions.entries.forEach { en ->
                    val microphone = en.value.micEnabled
                    // Only sessions with micEnabled true and a non-empty participant id are
                    // listed. A null value counts as off.
                    if (microphone.value == true && en.value.participantId.isNotEmpty()) {
                        participants.add(
                            mapOf(
                                "participantId" to en.value.participantId,
                                "uuid" to en.value.user.uuid
                            )
                        )
                    }
                }
                // A tick with no open microphone posts nothing, but the timer keeps running.
                if (participants.isEmpty()) {
                    return@subscribe
                }
                val map: MutableMap<String, ArrayList<Map<String, String>>> = LinkedTreeMap()
                map["participants"] = participants
                // The body sent is {"participants":[{"participantId":…,"uuid":…}, …]}; the cast
                // only fits the postHeartbeat parameter type.
                @Suppress("UNCHECKED_CAST") Datas.postHeartbeat(roomId, map as LinkedTreeMap<String, String>)
            }.addTo(disposeBag)
    }

    /**
     * Clearing ends all running heartbeats. After dispose the bag cannot be reused, and nothing
     * here replaces it.
     */
    fun stop() {
        disposeBag.clear()
        disposeBag.dispose()
    }

}
