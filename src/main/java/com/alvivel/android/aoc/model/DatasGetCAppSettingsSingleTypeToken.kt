/*
 * Captures List<SingleUpgradeConfig> as a full generic type so Gson can deserialize a JSON array
 * into it.
 */
package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.model.obj.SingleUpgradeConfig
import com.google.gson.reflect.TypeToken

class DatasGetCAppSettingsSingleTypeToken internal constructor() : TypeToken<List<SingleUpgradeConfig>>()
