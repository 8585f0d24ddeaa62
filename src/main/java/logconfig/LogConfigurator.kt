package logconfig

import java.io.File

/**
 * Where the RTC engines write their logs: setPath makes sure the folder is there.
 */
object LogConfigurator {
    var logPath: String? = null
        private set

    @JvmStatic
    fun setPath(path: String) {
        this.logPath = path
        val file = File(path)
        (if (path.endsWith(File.separator)) file else file.parentFile)?.mkdirs()
    }
}
