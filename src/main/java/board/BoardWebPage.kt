/*
 * Keeps one shared board page frame, picks its page address from the API environment when it is
 * built, and passes a fixed JSON extras string.
 */
package board

import androidx.lifecycle.LifecycleOwner
import com.alvivel.android.aoc.ENV
import com.alvivel.android.aoc.h5.H5Frame
import com.alvivel.android.aoc.model.ApiClient
import com.google.gson.Gson

class BoardWebPage private constructor(owner : LifecycleOwner) : H5Frame(owner) {

    companion object {

        @Volatile
        private var instance: BoardWebPage? = null

        /**
         * Double-checked locking: the owner is used only when no instance exists, so later calls
         * get the first page whatever owner they pass.
         */
        fun obtain(owner: LifecycleOwner): BoardWebPage {
            return instance ?: synchronized(this) {
                instance ?: BoardWebPage(owner).also {
                    instance = it
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // Clearing the singleton after teardown lets the next obtain build a fresh page.
        instance = null
    }

    override val address: String = when (ApiClient.env) {
        ENV.alpha -> "https://alpha.board-host.example/white-board/"
        ENV.beta -> "https://beta.board-host.example/white-board/"
        ENV.staging -> "https://staging.board-host.example/white-board/"
        ENV.production -> "https://board-host.example/white-board/"
    }

    /**
     * A new JSON string, {"ignoreEvents":true}, is built on each read.
     */
    override val extras: String? get() {
        return Gson().toJson(
            mapOf("ignoreEvents" to true)
        )
    }

    override val zIndex: Int
        get() = 4

    override val name: String get() {
        return "board"
    }

}
