/*
 * Holds a user's session id, participant id, stream alias and name, copied once at construction.
 * It also holds mic, camera and raised-hand LiveData flags, each starting false.
 */
package com.alvivel.android.aoc.model

import androidx.lifecycle.MutableLiveData
import com.alvivel.android.aoc.model.obj.AUser

open class BaseUserModel(val user: AUser) {
    val sessionId = user.sessionId
    val participantId = user?.participant?.id ?: "-1"
    val streamAlias = user?.participant?.streamAlias?:"-1"
    val enName = user.enName

    //是否开启麦克风
    val micEnabled = MutableLiveData(false)

    //是否开启摄像头
    val cameraEnabled = MutableLiveData(false)

    //是否举手
    val handRaised = MutableLiveData(false)
}
