package ui

import java.util.Locale
import u8.d_2

abstract class LocaleHelper {
    companion object {
        fun isChineseLocale(): Boolean {
            // A locale such as zh_CN becomes "zh_cn" before the check against "zh".
            val locale = Locale.getDefault().toString().lowercase(Locale.getDefault())
            return d_2.q(locale, "zh")
        }
    }
}
