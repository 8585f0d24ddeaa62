/*
 * Adds one throwable to another's suppressed list, through addSuppressed on SDK level 19 or higher
 * and through the superclass otherwise.
 */
package app.compat

import base.SuppressionSupport

private object SdkIntHolder {
    /**
     * Read once by reflection; any failure, or a level that is not above zero, gives null.
     */
    val sdkInt: Int? by lazy {
        try {
            val clazz = Class.forName("android.os.Build\$VERSION")
            (clazz.getField("SDK_INT").get(null) as Int).takeIf {
                it > 0
            }
        } catch (e: Throwable) {
            null
        }
    }
}

abstract class ThrowableSuppressor : SuppressionSupport() {

    // An unknown SDK level counts as new enough.
    private fun isSdkAtLeast(sdk: Int): Boolean =
        SdkIntHolder.sdkInt?.let { it >= sdk } ?: true

    override fun suppress(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }
}
