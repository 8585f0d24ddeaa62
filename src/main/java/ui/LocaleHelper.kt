/*
 * Reports whether the default locale's string, lowercased, starts with "zh", as zh_CN or zh_TW do.
 */
package ui

import java.util.Locale
import org.apache.commons.lang3.StringUtils

abstract class LocaleHelper {
    companion object {
        fun isChineseLocale(): Boolean {
            val locale = Locale.getDefault().toString().lowercase(Locale.getDefault())
            return StringUtils.startsWith(locale, "zh")
        }
    }
}
