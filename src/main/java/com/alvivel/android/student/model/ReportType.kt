/*
 * A report-type filter option with a checked flag, type code and display text, plus companion
 * helpers that map codes to localized labels, test for known codes and keep one option checked in
 * a list. The type getter hides the ALL code as null, and typeLabel maps null back to ALL, so the
 * all option still shows the all-report label.
 */
package com.alvivel.android.student.model

import android.content.Context
import com.alvivel.android.library.model.BaseJsonModel
import com.alvivel.android.student.App
import com.alvivel.android.student.R

class ReportType : BaseJsonModel {
    constructor() {}
    constructor(isChecked: Boolean?, type: String?, text: String?) {
        this.isChecked = isChecked
        this.type = type
        this.text = text
    }

    var isChecked: Boolean? = false
    /**
     * The stored value is returned unchanged except REPORT_TYPE_ALL, which reads as null; setting
     * "ALL_REPORT" reads back null, "AWJ" reads back "AWJ".
     */
    var type: String? = null
        get() = if (REPORT_TYPE_ALL == field) {
            null
        } else field
    var text: String? = null
    val typeLabel: String
        get() = getReportTypeLabel(type ?: REPORT_TYPE_ALL)

    companion object {

        const val REPORT_TYPE_ALL = "ALL_REPORT"
        const val REPORT_TYPE_AWJ = "AWJ"
        const val REPORT_TYPE_ONLINE_TUTORING = "ONLINE_TUTORING"
        const val REPORT_TYPE_ASC_AI = "ASC_AI"
        const val REPORT_TYPE_AOFC = "AOFC"
        const val REPORT_TYPE_ABSC = "ABSC"
        const val REPORT_TYPE_ABC = "ABC"
        const val REPORT_TYPE_HOMEWORK_OCR = "HOMEWORK_OCR"

        @JvmStatic
        fun getReportTypeLabel(type: String?): String {
            val context: Context = App.getContext()
            return when (type) {
                REPORT_TYPE_HOMEWORK_OCR -> context.getString(R.string.type_homework)
                REPORT_TYPE_ABC -> context.getString(R.string.type_continue_task)
                REPORT_TYPE_ABSC -> context.getString(R.string.type_continue_task_sign)
                REPORT_TYPE_ALL -> context.getString(R.string.all_report)
                REPORT_TYPE_ASC_AI -> context.getString(R.string.type_asc_ai)
                REPORT_TYPE_AWJ -> context.getString(R.string.type_after_class)
                REPORT_TYPE_AOFC -> context.getString(R.string.type_offline)
                REPORT_TYPE_ONLINE_TUTORING -> context.getString(R.string.type_online_tutoring)
                else -> context.getString(R.string.other_report)
            }
        }

        @JvmStatic
        fun isKnownType(type: String?): Boolean {
            return REPORT_TYPE_AWJ == type
                    || REPORT_TYPE_ONLINE_TUTORING == type
                    || REPORT_TYPE_ASC_AI == type
                    || REPORT_TYPE_AOFC == type
                    || REPORT_TYPE_ABSC == type
                    || REPORT_TYPE_ABC == type
                    || REPORT_TYPE_HOMEWORK_OCR == type
        }

        @JvmStatic
        fun setChecked(list: List<ReportType>?, pos: Int) {
            if (list.isNullOrEmpty() || pos < 0 || pos >= list.size) {
                return
            }
            list.indices.forEach {
                list[it].isChecked = false
            }
            list[pos].isChecked = true
        }
    }
}
