/*
 * Carries the upload and download URLs that Gson reads from the JSON field names given in the
 * annotations.
 */
package com.alvivel.android.aoc.log

import com.alvivel.android.aoc.model.obj.BaseCGateModel
import com.google.gson.annotations.SerializedName

data class PostFileResult(
    @SerializedName("presignedUrl")
    val preSignedUrl: String,
    @SerializedName("cdnDownloadUrl")
    val cdnDownloadUrl: String
) : BaseCGateModel()
