/*
 * Reads a boolean A/B experiment flag from local preferences and, on every read, launches a
 * coroutine that asks the evaluation service for the user's variant and stores the returned
 * attachment value under the same key, so a fetched value shows up on a later read.
 */
package com.alvivel.android.aoc.utils

import app.room.ScopedComponent
import com.alvivel.android.aoc.data.ApiResult
import com.alvivel.android.aoc.data.api.ABTestService
import com.alvivel.android.aoc.data.safeApiCall
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.obj.RequestBody
import prefs.DefaultPrefs
import app.util4.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TestAoc private constructor(private val abTestService: ABTestService) : ScopedComponent() {


    // Returns the stored flag value and refreshes it from the server in the background
    private fun getFlagValue(flagKey: String, attachmentKey: String, defaultValue: Boolean): Boolean {
        // The request runs asynchronously, so this call returns the previously stored value, or
        // defaultValue before any successful fetch.
        requestExperimentValue(flagKey, attachmentKey)
        return DefaultPrefs.getBoolean(flagKey, defaultValue)
    }


    private fun requestExperimentValue(flagKey: String, attachmentKey: String) {
        scope.launch {
            val request = RequestBody(
                Datas.getUserUuid(),
                "user_uuid",
                flagKey
            )
            val result = safeApiCall(Dispatchers.IO) {
                abTestService.evaluation(request)
            }
            // Any non-success result is ignored, leaving the stored flag unchanged.
            when (result) {
                is ApiResult.Success -> {
                    val data = result.response.body()
                    data?.let {
                        Logger.log(this, data.toString())
                        val experimentValue = data.variantAttachment
                        // Stores only when the response echoes the requested key and carries an
                        // attachment map containing attachmentKey; otherwise prefs are untouched.
                        if (it.experimentKey == flagKey && experimentValue != null) {
                            val abAttachmentValue = experimentValue[attachmentKey]
                            abAttachmentValue?.let { value ->
                                DefaultPrefs.putBoolean(flagKey, value)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    fun isNewFlowEnabled(): Boolean {
        return getFlagValue("aoc-newFlow-android", "use_newFlow", false)
    }


    companion object Factory {
        @Volatile
        private var instance: TestAoc? = null

        fun getOrCreate(abService: ABTestService): TestAoc {
            // Double-checked locking: the volatile read skips the lock once created, and the
            // second check stops two threads both constructing; an abService passed after creation
            // is ignored.
            return instance ?: synchronized(this) {
                instance ?: TestAoc(abService).also { instance = it }
            }
        }
    }
}
