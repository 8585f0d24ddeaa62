/*
 * Relays a student's UserModel fields to overridable hooks for a student tile. Once the view is
 * created it registers one observer per field with the owner. Each observer passes the new value
 * through a private notify step, some of which log it, to a protected hook. onDestroy removes the
 * same observers. playAnimation and attachToGroup do nothing by default.
 */
package aoc.classroom.session

import app.util4.Logger
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alvivel.android.aoc.model.UserModel

abstract class BaseStudentView(owner: LifecycleOwner, context: Context, userModel: UserModel) : BaseVideoView<UserModel>(owner, context, userModel) {

    open fun playAnimation(animation: String, parent: ViewGroup?, index: Int, duration: Int) {

    }
    open fun attachToGroup(parent: ViewGroup? = null, height: Int = 45) {

    }

    /**
     * Observers are kept in fields so removeObserver in onDestroy gets the same instances that
     * observe received.
     */
    private val lineObserver = Observer<Boolean> {
        notifyLineChange(it)
    }

    private fun notifyLineChange(valid: Boolean) {
        onLineChanged(valid)
    }

    private val activeObserver = Observer<Boolean> {
        notifyActiveChange(it)
    }

    private fun notifyActiveChange(active: Boolean) {
        Logger.debug(this, "onActiveChange:active$active")
        onActiveChanged(active)
    }

    private val starCountObserver = Observer<Int> {
        notifyStarCountChange(it)
    }

    private fun notifyStarCountChange(count: Int) {
        Logger.debug(this, "onStarCountChange:count$count")
        onStarCountChanged(count)
    }

    private val atWallObserver = Observer<Boolean> {
        notifyAtWallChange(it)
    }
    private val liveObserver = Observer<Boolean> {
        notifyLiveChange(it)
    }

    private fun notifyLiveChange(live : Boolean) {
        onLiveChanged(live)
    }

    private fun notifyAtWallChange(atWall: Boolean) {
        Logger.debug(this, "onAtWallChange:atWall:$atWall")
        onAtWallChanged(atWall)
    }

    protected open fun onLineChanged(valid: Boolean) {
        Logger.debug(this, "onLineChange onLine:$valid")
    }


    protected open fun onActiveChanged(active: Boolean) {
        Logger.debug(this, "onActiveChange active:$active")
    }

    protected open fun onStarCountChanged(count: Int) {
        Logger.debug(this, "onStarCountChange count:$count")
    }

    protected open fun onAtWallChanged(atWall: Boolean) {
        Logger.debug(this, "onAtWallChange atWall:$atWall")
    }

    /**
     * Abstract, unlike the other hooks, so every subclass must handle changes of model.locked,
     * which drive it.
     */
    protected abstract fun onLiveChanged(valid: Boolean)


    override fun onViewCreated(view: View) {
        // super registers the cameraEnabled observer before the student fields.
        super.onViewCreated(view)
        userModel.apply {
            // Field names differ from hook names: micEnabled drives onLineChanged, speaking drives
            // onActiveChanged, starCount drives onStarCountChanged, screenShared drives
            // onAtWallChanged and locked drives onLiveChanged.
            micEnabled.observe(owner, lineObserver)
            speaking.observe(owner, activeObserver)
            starCount.observe(owner, starCountObserver)
            screenShared.observe(owner, atWallObserver)
            locked.observe(owner, liveObserver)
        }
    }

    override fun onDestroy() {
        // super removes the cameraEnabled observer first.
        super.onDestroy()
        userModel.apply {
            micEnabled.removeObserver(lineObserver)
            speaking.removeObserver(activeObserver)
            starCount.removeObserver(starCountObserver)
            screenShared.removeObserver(atWallObserver)
            locked.removeObserver(liveObserver)
        }
    }

}
