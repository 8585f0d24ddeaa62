/*
 * Captures List<VendorApp> as a full generic type so Gson can deserialize a JSON array into it.
 */
package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.model.obj.VendorApp
import com.google.gson.reflect.TypeToken

class DatasGetVendorInfoEncodeContentTypeToken internal constructor() : TypeToken<List<VendorApp>>()
