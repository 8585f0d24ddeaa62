/*
 * Captures List<UpgradeConfig> as a full generic type so Gson can deserialize a JSON array into
 * it.
 */
package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.model.obj.UpgradeConfig
import com.google.gson.reflect.TypeToken

class DatasGetCAppSettingsTypeToken internal constructor() : TypeToken<List<UpgradeConfig>>()
