/*
 * Runs a classroom screen view that fills the gap while the teacher is absent: it plays an mv clip
 * or shows a background text or image chosen from the class timer phase, then runs the class-over
 * countdown. Lifecycle callbacks, the room listener callbacks and playMv or stopPlayMv all write
 * to the same backView, so the last call wins. The teacherJoined and hostChanged flags gate what
 * the delayed timers and onTeacherLeave may show. The view's subscriptions go into one
 * CompositeDisposable that onDestroy disposes, but the delayed mv start is held separately in
 * mvSubscription.
 */
package aoc.classroom.session

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.aoc.web.RoomTimer
import com.alvivel.android.aoc.databinding.AocItemScreenSessionBinding
import app.classroom.rtc.RoomStateListener
import app.classroom.rtc.SessionStateListener
import app.crypto.addTo
import app.crypto.hide
import app.crypto.show
import app.util4.Logger
import app.room.MvPlayer
import com.alvivel.android.aoc.CLSTIME
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.BaseUserModel
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.obj.ARoom
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 屏幕会话视图：老师不在教室时播放 mv 或显示底图，并处理下课倒计时。
 */
class ScreenSessionView
/**
 * The room and class timer are fixed for the life of the view, and every phase check reads
 * elapsedSeconds from classTimer at the moment it runs.
 */
constructor(
    owner: LifecycleOwner,
    context: Context,
    userModel: BaseUserModel,
    room: ARoom,
    private val classTimer: RoomTimer
) : BaseVideoView<BaseUserModel>(owner, context, userModel), SessionStateListener, RoomStateListener {
  private val room: ARoom

  // Set to true both here and in init.
  private var isInitial = true
  private var mvSubscription: Disposable? = null
  private var remindSubscription: Disposable? = null
  private lateinit var binding: AocItemScreenSessionBinding
  // Holds the countdown, the reminder and the mv-load subscriptions so that onDestroy can cancel
  // them together; mvSubscription is not added here.
  private val disposables: CompositeDisposable = CompositeDisposable()

  // Stops any mv, switches to the class-over image and counts down. intervalRange emits six ticks
  // at 0 to 5 seconds, so the label reads 5, 4, 3, 2, 1, 0 and onClassOver fires on the sixth
  // tick, about 5 seconds in.
  private fun showClassOverCountDown() {
    Logger.log(this, "display exit class CountDownView")
    stopPlayMvInternal()
    binding.backView.setBackgroundImage(R.drawable.aoc_img_class_over)
    binding.classOverCountView.show()
    var counter = 6
    Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                counter--
                binding.classOverCountView.text = counter.toString()
                if (counter == 0) {
                    playListener?.onClassOver()
                }
            }.addTo(disposables)
  }

  // The index checks keep the player view from being added twice, which would throw because the
  // child already has a parent, and from being removed when it is not attached.
  private fun setMvVisible(visible: Boolean) {
    mvPlayer?.let {
      if (visible) {
        // 放到根布局的中间
        if (binding.root.indexOfChild(it.playerView) == -1) {
          val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT)
          params.gravity = Gravity.CENTER
          binding.root.addView(it.playerView, params)
        }
      } else {
        if (binding.root.indexOfChild(it.playerView) != -1) {
          binding.root.removeView(it.playerView)
        }
      }
    }
  }

  /**
   * 该方法为同步方法
   */
  private fun initMv() {
    Logger.log(this, "initMV")
    // Runs synchronously, so playMv can test mvPlayer for null right after this call. Status
    // callbacks from the player are routed through onPlayStatusChanged.
    mvPlayer = MvPlayer.getOrCreate(context, room)
    mvPlayer?.actionHandler = { playStatus: Int -> onPlayStatusChanged(playStatus) }
  }

  private fun onPlayStatusChanged(playStatus: Int) {
    Logger.log(this, "play status:$playStatus")
    // The reminder label shows only while elapsed time is inside the scheduled length. For
    // example, a 25-minute class gives 0..1499, so it is hidden at 1500 seconds and at negative
    // values.
    binding.reminderLabel.visibility = if (classTimer.elapsedSeconds in 0..(Datas.getScheduledDuration() * 60 - 1)) View.VISIBLE else View.INVISIBLE
    playListener?.onPlayStatus(playStatus)
  }

  fun setPlayListener(playListener: PlayStatusListener?) {
    this.playListener = playListener
  }

  private var playListener: PlayStatusListener? = null
  private var hostChanged = false
  private var teacherJoined = false
  private var mvPlayer: MvPlayer? = null

  override val layoutId: Int
    get() = R.layout.aoc_item_screen_session

  override fun onViewInflated(view: View) {
    binding = AocItemScreenSessionBinding.bind(view)
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
  }

  // Subscriptions are disposed and the listener is cleared first, so no tick or status callback
  // reaches a torn-down view. After that the mv is stopped and the player released.
  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
    playListener = null
    stopPlayMv()
    mvPlayer?.release()
  }

  override fun onPause() {
    super.onPause()
    // 底图显示课件框架加载中
    Logger.log(this, "老师来了， 底图显示课件框架加载中")
    // Shows the courseware-loading text only when the session id is not the -999999 value and a
    // courseware unit exists. Otherwise it shows the no-courseware text.
    if (userModel.sessionId != "-999999" && Datas.hasCourseWareUnit()) {
      binding.backView.showTextBackgroundOne(context.getString(R.string.aoc_wrapper_readying))
    } else {
      binding.backView.showTextBackgroundOne(context.getString(R.string.aoc_no_course_ware))
    }
  }

  private fun stopPlayMvInternal() {
    Logger.log(this, "stopPlayMVInternal")
    if (mvPlayer != null) {
      // Passes the current elapsed seconds to stopMv.
      mvPlayer?.stopMv(classTimer.elapsedSeconds)
    }
    setMvVisible(false)
  }

  // Sets hostChanged, which stops onTeacherLeave from replacing this replacement-teacher text. The
  // teacher name is truncated to 13 before the hint is appended.
  fun onHostChanged() {
    Logger.log(this, "hostChange")
    hostChanged = true
    binding.backView.showTextBackgroundTwo(
        Datas.truncateText(room.teacher.enName, 13) +
            context.getString(R.string.aoc_teacher_replace_hint)
    )
  }

  fun stopPlayMv() {
    Logger.log(this, "stopPlayMv")
    // Cancels a pending delayed start from playMvInternal first, so the mv cannot reappear after
    // it has been stopped.
    if (mvSubscription != null) {
      mvSubscription?.dispose()
    }
    stopPlayMvInternal()
  }

  fun playMv() {
    Logger.log(this, "playMv")
    if (mvPlayer == null) {
      initMv()
    }
    if (mvPlayer == null) {
      return
    }
    // When no url is loaded yet, playback waits for mvObservable and then starts. If that
    // observable is also null, nothing plays. Load errors are only printed.
    if (mvPlayer?.mvUrl == null) {
      if (mvPlayer?.mvObservable != null) {
        mvPlayer?.mvObservable?.subscribe(
            { playMvAfterLoad() },
            { e: Throwable -> onPlayMvError(e) }
        )?.addTo(disposables)
      }
    } else {
      playMvInternal()
    }
  }

  private fun playMvAfterLoad() {
    playMvInternal()
  }

  private fun onPlayMvError(e: Throwable) {
    e.printStackTrace()
  }

  private fun playMvInternal() {
    Logger.log(this, "playMvInternal")
    if (mvPlayer == null) {
      return
    }
    // Picks the clip set by phase. Before the start it plays at once. After the end it waits 1
    // second, and during class it waits 5 seconds. Each delayed start rechecks teacherJoined and
    // the clip count, so a teacher who joins in the meantime, or an empty list, leaves the mv
    // hidden.
    if (classTimer.isStarted()) {
      if (classTimer.isPastEnd()) {
        // 课后
        mvSubscription = Observable.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
              if (!teacherJoined) {
                if (mvPlayer!!.afterUrlCount > 0) {
                  setMvVisible(true)
                  mvPlayer?.playMv(CLSTIME.AFTER, classTimer.elapsedSeconds)
                }
              }
            }
      } else {
        // 课中
        mvSubscription = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
              if (!teacherJoined) {
                if (mvPlayer!!.inUrlCount > 0) {
                  setMvVisible(true)
                  mvPlayer?.playMv(CLSTIME.IN, classTimer.elapsedSeconds)
                }
              }
            }
        // Shows the teacher-leave text when under 2 minutes remain. For example, with 25 minutes
        // and 1400 seconds elapsed, 1500 minus 1400 is 100, which is below 120.
        if (Datas.getScheduledDuration() * 60 - classTimer.elapsedSeconds < 2 * 60) {
          binding.backView.showTextBackgroundOne(
              context.getString(R.string.aoc_teacher_leave))
        }
      }
    } else {
      // 课前
      setMvVisible(true)
      mvPlayer?.playMv(CLSTIME.BEFORE, classTimer.elapsedSeconds)
    }
  }

  interface PlayStatusListener {
    fun onPlayStatus(playStatus: Int)
    fun onClassOver()
  }

  override val videoContainer: ViewGroup get() {
    return binding.videoViewRenderContainer
  }

  override fun onStart() {
    super.onStart()
    binding.backView.showTextBackgroundOne(context.getString(R.string.aoc_wrapper_readying))
  }

  override fun onStop() {
    super.onStop()
    //显示老师马上就来
    Logger.log(this, "课前-1 分钟到了，底图显示稍等一下老师马上就来哦～")
    binding.backView.showTextBackgroundOne(context.getString(R.string.aoc_teacher_readying))
  }

  // Inside the practice window, and unless the host changed, this shows either the class-over
  // image or the teacher-coming text, and it always starts the reminder timer. Outside the window,
  // only a past-end class gets the class-over image.
  override fun onTeacherLeave() {
    teacherJoined = false
    if (classTimer.isInPracticeWindow()) {
      if (!hostChanged) {
        if (classTimer.isPastEnd()) {
          Logger.log(this, "老师离开教室，课程结束了显示底图显示课已经结束")
          binding.backView.setBackgroundImage(R.drawable.aoc_img_class_over)
        } else {
          //显示老师马上就来
          Logger.log(this, "老师离开教室，课程还没结束，底图显示 稍等一下老师马上就来哦")
          binding.backView.showTextBackgroundOne(context.getString(R.string.aoc_teacher_readying))
        }
      }
      show15MinuteRemind()
    } else if (classTimer.isPastEnd()) {
      binding.backView.setBackgroundImage(R.drawable.aoc_img_class_over)
    }
  }

  private fun show15MinuteRemind() {
    // 课后计 300 秒、否则计 900 秒，结束后显示下课倒计时
    val delay = if (classTimer.isPastEnd()) 300 else 900
    // Takes the previous reminder out of the composite before the new one replaces it in
    // remindSubscription.
    remindSubscription?.let { disposables.remove(it) }
    remindSubscription = Observable.intervalRange(0, delay.toLong(), 5, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {},
                {},
                { onClassOverCountDownComplete() }
            )
    remindSubscription?.addTo(disposables)
  }

  private fun onClassOverCountDownComplete() {
    showClassOverCountDown()
  }

  override fun onTeacherJoin() {
    Logger.log(this, "teacher joined")
    teacherJoined = true
    // Disposing the delayed start keeps an mv that has not yet started from showing, and hiding
    // the label removes any running countdown text.
    mvSubscription?.dispose()
    binding.classOverCountView.hide()
  }

  init {
    this.room = room
    isInitial = true
  }

  companion object {
    fun newInstance(
        owner: LifecycleOwner,
        context: Context,
        userModel: BaseUserModel,
        room: ARoom,
        classTimer: RoomTimer
    ): ScreenSessionView {
      return ScreenSessionView(owner, context, userModel, room, classTimer)
    }
  }
}
