/*
 * Drives the teacher's screen tile in class: it swaps background images and hint texts as the
 * class moves through its phases, and plays before-, in- or after-class videos through an
 * AocPlayMV player while no teacher is present. playMv creates the player on first use, waits for
 * its video URL if it is not yet known, then startMvPlayback picks the phase from classTimer and
 * either plays at once or schedules a delayed start. Teacher events set teacherJoined, which the
 * delayed consumers check before playing. Rx subscriptions are kept in compositeDisposable and
 * disposed in onDestroy.
 */
package com.alvivel.android.aoc.vc

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.util4.Logger
import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.CLSTIME
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.agora.TeacherStateListener
import com.alvivel.android.aoc.databinding.AocItemScreenSessionBinding
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.util.DisposableHelper
import com.alvivel.android.aoc.helper.LottieHelper
import com.alvivel.android.aoc.widget.ClassTimer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ScreenVC(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        userModel: UserModel,
        private val room: ARoom,
        internal val classTimer: ClassTimer) :
    UserVC<UserModel>(lifecycleOwner, context, userModel), TeacherStateListener {

    /**
     * Set only in onBindView; every method that touches the views must run after binding, or this
     * lateinit throws.
     */
    private lateinit var viewBinding: AocItemScreenSessionBinding

    // mv 延时播放订阅
    private var timerSubscription: Disposable? = null

    // 下课倒计时订阅
    private var classOverSubscription: Disposable? = null

    // mv播放器
    private var mvPlayer: AocPlayMV? = null
    // mv播放监听器
    var listener: PlayCallback? = null

    // disposable 集合
    private val compositeDisposable = CompositeDisposable()

    // 老师更换标识
    private var hostChanged = false
    /**
     * Read by InClassPlayConsumer and AfterClassPlayConsumer when their timer fires, so a teacher
     * who arrives during the delay stops the video from starting.
     */
    internal var teacherJoined = false

    // 课后倒计时结束显示
    private fun showClassOverCountDown() {
        Logger.log(this, "display exit class CountDownView")
        stopMvInternal()
        viewBinding.backgroundImg.imageRes(R.drawable.aoc_img_class_over)
        val dot = viewBinding.classOverCountView
        LottieHelper.show(dot)
        // intervalRange emits 6 ticks one second apart starting at once, so the text reads 5, 4,
        // 3, 2, 1, 0 and onPlayFinished fires on the sixth tick, about 5 seconds in.
        var countDown = 6
        val textViewDisposable = Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    countDown--
                    viewBinding.classOverCountView.text = "$countDown"
                    if (countDown == 0) {
                        listener?.onPlayFinished()
                    }
                }
        // Kept in the shared set so onDestroy cancels a countdown still in progress.
        classOverSubscription = textViewDisposable
        DisposableHelper.addTo(textViewDisposable, compositeDisposable)
    }

    // 添加或移除 mv 播放视图
    internal fun updateMvAttachment(attach: Boolean) {
        mvPlayer?.let {
            if (attach) {
                // The index check keeps the player view from being added twice; addView on a view
                // that already has a parent throws.
                if (viewBinding.root.indexOfChild(it.playerView) == -1) {
                    val layoutParams =
                            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    layoutParams.gravity = Gravity.CENTER

                    viewBinding.root.addView(it.playerView, layoutParams)
                }
            } else if (viewBinding.root.indexOfChild(it.playerView) != -1) {
                viewBinding.root.removeView(it.playerView)
            }
        }
    }

    // 创建 mv 播放器
    private fun createMvPlayer() {
        Logger.log(this, "initMV")
        mvPlayer = AocPlayMV.getInstance(context, room)
        mvPlayer?.setStateCallback {
            Logger.log(this, "play status:$it")
            // The reminder shows only while elapsed seconds lie in [0, classMinutes*60); for a
            // 25-minute class that is 0 through 1499.
            viewBinding.reminderLabel.visibility =
                    if ((classTimer.elapsedSeconds() >= 0) && (classTimer.elapsedSeconds() < (Datas.classMinutes() * 60))) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
            listener?.onPlayStatusChanged(it)
        }
    }

    private fun startMvPlayback() {
        Logger.log(this, "playMvInternal")
        mvPlayer?.let {
            // Before the class starts, BEFORE videos play at once; after it ends, playback waits 1
            // second; during class it waits 5 seconds. Only the last timer is held in
            // timerSubscription, which stopPlayMv and onTeacherJoined dispose.
            if (classTimer.hasStarted()) {
                if (classTimer.isOver()) {
                    timerSubscription = Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(AfterClassPlayConsumer(it, this))
                } else {
                    timerSubscription = Observable.timer(5, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(InClassPlayConsumer(it, this))
                    // For example, 25 minutes and 1400 seconds elapsed leaves 100 seconds, under
                    // 120, so the teacher-leave hint is shown.
                    val restSeconds = Datas.classMinutes() * 60 - classTimer.elapsedSeconds()
                    if (restSeconds < 2 * 60) {
                        viewBinding.backgroundImg.describeText01(context.getString(R.string.aoc_teacher_leave))
                    }
                }
            } else {
                updateMvAttachment(true)
                it.playMv(CLSTIME.BEFORE, classTimer.elapsedSeconds())
            }
        }
    }

    // 下课倒计时
    private fun startClassOverCountDown() {
        Logger.log(this, "startClassOverCountDown")
        classOverSubscription?.dispose()
        // Counts 300 ticks if the class is over, else 900, starting after 5 seconds, so completion
        // comes about 304 or 904 seconds later; ticks and errors are ignored, and only completion
        // shows the class-over countdown.
        val countDownDisposable = Observable
                .intervalRange(0,
                        (if (classTimer.isOver()) 15 * 20L else 15 * 60L),
                        5,
                        1,
                        TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpLongConsumer, NoOpErrorConsumer, Action { showClassOverCountDown() })

        countDownDisposable?.let {
            classOverSubscription = it
            DisposableHelper.addTo(it, compositeDisposable)
        }
    }

    private fun stopMvInternal() {
        Logger.log(this, "stopPlayMVInternal")
        // The player is stopped before its view is detached, and it is given the current elapsed
        // time.
        mvPlayer?.stopPlayback(classTimer.elapsedSeconds())
        updateMvAttachment(false)
    }

    // region interface

    fun onHostChange() {
        Logger.log(this, "hostChange")
        // Never cleared in this class, so every later onTeacherLeave keeps the replacement text
        // instead of changing the background.
        hostChanged = true
        viewBinding.backgroundImg.describeText02(
                Datas.ellipsize(room.teacher.enName, 13) + context.getString(R.string.aoc_teacher_replace_hint))
    }

    fun playMv() {
        Logger.log(this, "playMv")
        if (mvPlayer == null) {
            createMvPlayer()
        }
        mvPlayer?.let {
            // With no URL yet, playback starts on each emission of mvUrlObservable and errors are
            // only printed; if that observable is null, nothing is scheduled.
            if (it.mvUrl == null) {
                val disposable = it
                        .mvUrlObservable
                        ?.subscribe(
                                Consumer<Any> { startMvPlayback() },
                                ErrorConsumer)
                disposable?.let {
                    DisposableHelper.addTo(it, compositeDisposable)
                }
            } else {
                startMvPlayback()
            }
        }
    }

    fun stopPlayMv() {
        Logger.log(this, "stopPlayMv")
        // Cancels a pending delayed start first, so it cannot reattach the player after the stop.
        timerSubscription?.dispose()
        stopMvInternal()
    }

    // endregion

    // region UserVC

    override fun onClassStartingSoon() {
        super.onClassStartingSoon()
        Logger.log(this, "课前-1 分钟到了，底图显示稍等一下老师马上就来哦～")
        viewBinding.backgroundImg.describeText01(context.getString(R.string.aoc_teacher_readying))
    }

    // 老师离开时调用
    override fun onTeacherLeave() {
        teacherJoined = false
        // While the timer runs, the background changes only if the host has not changed, and the
        // class-over countdown starts either way; if the timer is not running but the class is
        // over, only the class-over image is shown.
        if (classTimer.isRunning()) {
            if (!hostChanged) {
                if (classTimer.isOver()) {
                    Logger.log(this, "老师离开教室，课程结束了显示底图显示课已经结束")
                    viewBinding.backgroundImg.imageRes(R.drawable.aoc_img_class_over)
                } else {
                    Logger.log(this, "老师离开教室，课程还没结束，底图显示 稍等一下老师马上就来哦")
                    viewBinding.backgroundImg.describeText01(context.getString(R.string.aoc_teacher_readying))
                }
            }
            startClassOverCountDown()
        } else if (classTimer.isOver()) {
            viewBinding.backgroundImg.imageRes(R.drawable.aoc_img_class_over)
        }
    }

    // 老师到达时调用
    override fun onTeacherJoined() {
        Logger.log(this, "teacher joined")
        teacherJoined = true
        // Cancels a pending delayed video start and the class-over countdown, and hides the
        // countdown view.
        timerSubscription?.dispose()
        classOverSubscription?.dispose()
        LottieHelper.hide(viewBinding.classOverCountView)
    }

    override fun onBindView(view: View) {
        viewBinding = AocItemScreenSessionBinding.bind(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.aoc_item_screen_session
    }

    override fun onTeacherEnter() {
        super.onTeacherEnter()
        Logger.log(this, "老师来了， 底图显示课件框架加载中")
        // The no-courseware text shows when coursewareId equals this literal or the wrapper is
        // disabled; otherwise the wrapper-loading text shows.
        if (model.coursewareId == "-999999" || !Datas.isWrapperEnabled()) {
            viewBinding.backgroundImg.describeText01(context.getString(R.string.aoc_no_course_ware))
        } else {
            viewBinding.backgroundImg.describeText01(context.getString(R.string.aoc_wrapper_readying))
        }
    }

    override fun onWrapperLoading() {
        super.onWrapperLoading()
        viewBinding.backgroundImg.describeText01(context.getString(R.string.aoc_wrapper_readying))
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing first stops countdowns and URL waits; clearing listener stops callbacks; the
        // player is stopped and detached before release.
        compositeDisposable.dispose()
        listener = null
        stopPlayMv()
        mvPlayer?.release()
    }

    override fun getContainer(): ViewGroup {
        return viewBinding.screenContainer
    }

    // endregion

    interface PlayCallback {
        /**
         * Receives each player state change from the callback set in createMvPlayer;
         * onPlayFinished is called when the class-over countdown reaches 0.
         */
        fun onPlayStatusChanged(state: Int)
        fun onPlayFinished()
    }

    companion object {

        fun create(
                lifecycleOwner: LifecycleOwner,
                context: Context,
                model: UserModel,
                room: ARoom,
                classTimer: ClassTimer): ScreenVC {
            return ScreenVC(lifecycleOwner, context, model, room, classTimer)
        }
    }
}
