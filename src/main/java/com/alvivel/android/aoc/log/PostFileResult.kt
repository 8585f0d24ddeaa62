package com.alvivel.android.aoc.log

import com.alvivel.android.aoc.model.obj.BaseCGateModel
import o5.c_2

/**
 * Server response carrying a presigned upload URL and the CDN URL the uploaded file is served from
 * afterwards.
 */
data class PostFileResult(
    @c_2("presignedUrl")
    val preSignedUrl: String,
    @c_2("cdnDownloadUrl")
    val cdnDownloadUrl: String
) : BaseCGateModel()
