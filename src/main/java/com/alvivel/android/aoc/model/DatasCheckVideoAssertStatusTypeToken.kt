/*
 * Captures List<VideoAssertStatus> as a full generic type so Gson can deserialize a JSON array
 * into it.
 */
package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.model.obj.VideoAssertStatus
import com.google.gson.reflect.TypeToken

class DatasCheckVideoAssertStatusTypeToken internal constructor() : TypeToken<List<VideoAssertStatus>>()
