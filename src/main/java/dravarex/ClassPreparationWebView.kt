/*
 * Keeps one shared web frame that loads the class-preparation page, picking the base URL from
 * ApiClient.env when the frame is built. getInstance creates it lazily under a lock, and destroy
 * clears the cached instance so the next getInstance call builds a fresh frame.
 */
package dravarex

import androidx.lifecycle.LifecycleOwner

import com.alvivel.android.aoc.ENV
import com.alvivel.android.aoc.h5.H5Frame
import com.alvivel.android.aoc.model.ApiClient

class ClassPreparationWebView private constructor(owner: LifecycleOwner): H5Frame(owner) {
    private val baseUrl: String = when (ApiClient.env) {
        ENV.alpha -> "https://class-preparation.alpha.studyhub.example/"
        ENV.beta -> "https://class-preparation.beta.studyhub.example/"
        ENV.staging -> "https://class-preparation.staging.studyhub.example/"
        ENV.production -> "https://class-preparation.lessons.example/"
    }

    override val name: String get() {
        return "game"
    }

    override val address: String get() {
        return baseUrl
    }

    override val zIndex: Int get() {
        return 1
    }

    override fun destroy() {
        super.destroy()
        instance = null
    }

    companion object Companion {
        @Volatile
        private var instance: ClassPreparationWebView? = null
        fun getInstance(owner: LifecycleOwner): ClassPreparationWebView {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two frames; once a frame exists, the owner passed in is ignored.
                instance ?: ClassPreparationWebView(owner).also { instance = it }
            }
        }
    }
}
