/*
 * One report entry; typeLabel is worked out on every read from reportType, so a null or unlisted
 * type shows the other-report label.
 */
package com.alvivel.android.student.model

import com.alvivel.android.library.model.BaseJsonModel

class Report : BaseJsonModel() {

    var reportId: Int? = null
    var reportName: String? = null
    var displayUnitCoverUrl: String? = null
    var reportTime: String? = null
    var reportType: String? = null
    var reportUrl: String? = null
    var courseName: String? = null
    var unitName: String? = null

    /**
     * Nullable, yet defaults to false.
     */
    var isChecked: Boolean? = false

    var score: String? = null
    val typeLabel: String
        get() = ReportType.getReportTypeLabel(reportType)

    var startTime: String? = null
    var endTime: String? = null

    var livePlatform: String? = null
}
