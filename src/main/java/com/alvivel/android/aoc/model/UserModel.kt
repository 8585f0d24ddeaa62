package com.alvivel.android.aoc.model

import androidx.lifecycle.MutableLiveData
import com.alvivel.android.aoc.model.obj.AUser

class UserModel(user: AUser) : BaseUserModel(user) {

    val speaking: MutableLiveData<Boolean> = MutableLiveData(false)
    val screenShared: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts from the participant's star amount, truncated to Int, or 0 when there is no
     * participant.
     */
    val starCount = MutableLiveData(user.participant?.starAmount?.toInt() ?: 0)
    /**
     * Starts as "0" and is not derived from starCount.
     */
    val starLabel = MutableLiveData("0")

    val locked = MutableLiveData(false)

    /** Whether the student is in the room now; the student list greys out an offline avatar. */
    val online = MutableLiveData(false)

}
