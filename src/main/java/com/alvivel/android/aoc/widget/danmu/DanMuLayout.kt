/*
 * Plays back a timeline of timed danmu items and per-window status events over child frames, one
 * frame per window in the parsed data. setData only parses the JSON. reset clears the frames,
 * rebuilds the time and window indexes, and posts layoutWindows so the frames are sized from the
 * measured size. updateTime then drives playback: normal play fires every danmu and status whose
 * time lies in [lastTime, time), while a user seek applies the latest clear and then one merged
 * status snapshot per window. lastTime, the index maps and windowLayouts are shared state, so
 * setData, reset and updateTime must be called in that order.
 */
package com.alvivel.android.aoc.widget.danmu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.danmu.DanMu
import com.alvivel.android.aoc.model.danmu.DanMuData
import com.alvivel.android.aoc.model.danmu.Position
import com.alvivel.android.aoc.model.danmu.Status
import com.alvivel.android.aoc.model.danmu.Window
import danmaku.DanMuParser
import danmaku.DanMuRendererFactory

class DanMuLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var danMuData: DanMuData? = null
    private var windows: List<Window>? = null

    /**
     * Starts just below zero so that events at time 0 fall inside the first [lastTime, time)
     * range; reset restores this value.
     */
    private var lastTime = -0.1f

    // layout for window name
    private val windowLayouts = hashMapOf<String, ViewGroup>()

    private val danMuByTime = hashMapOf<Float, MutableList<DanMu>>()
    private var danMuTimes: Set<Float> = mutableSetOf()
    /**
     * Status events grouped by time, each paired with its position in the parsed list so that
     * same-time events can run in source order.
     */
    private var statusByTime = hashMapOf<Float, MutableList<IndexedValue<Status>>>()
    private var statusTimes: Set<Float> = mutableSetOf()

    /**
     * Holds one list per declared window, in window order. Statuses that name an unknown window
     * are not stored here, and only seeks read this map.
     */
    private val statusByWindow = linkedMapOf<String, MutableList<IndexedValue<Status>>>()

    /**
     * Clear actions keyed by time; when two clears share a time, the later one in the list is
     * kept.
     */
    private val clearStatusByTime = hashMapOf<Float, IndexedValue<Status>>()

    /**
     * Returns each time t with lastTime <= t < nowTime, unsorted. For example, lastTime 1.0 and
     * nowTime 2.0 take 1.0 and 1.5 but leave 2.0 for the next call, and a backward move returns
     * nothing.
     */
    private fun collectTimesBefore(nowTime: Float, data: Set<Float>): List<Float> {
        val time = mutableListOf<Float>()
        data.forEach s@{
            // 时间范围：[lastTime, nowTime)
            if (it < lastTime || it >= nowTime) return@s
            time.add(it)
        }

        return time.toList()
    }

    /**
     * Without reset, the events between the previous time and the new time fire in time order.
     * With reset, the windows are rebuilt as a snapshot at the new time. In both cases lastTime
     * becomes time.
     */
    private fun dispatchAtTime(time: Float, reset: Boolean) {
        if (!reset) {
            // danmu
            collectTimesBefore(time, danMuTimes).sorted().forEach {
                danMuByTime[it]?.forEach { dm ->
                    showDanMu(dm)
                }
            }
            // status
            collectTimesBefore(time, statusTimes).sorted().forEach {
                statusByTime[it]?.sortedBy { it.index }?.forEach { (_, st) ->
                    applyStatus(st)
                }
            }
        } else {
            // reset 时
            // status
            var temp = arrayListOf<Status>()
            // 找到相对最近的 clear 时间
            var clearTime = -1f
            var lastClearTime = -1f
            statusTimes.forEach {
                if (lastClearTime < it && it <= time) {
                    lastClearTime = it
                }
            }
            // Finds the latest clear at or before the new time; clearTime stays -1 when there is
            // none.
            clearStatusByTime.forEach { (t, u) ->
                if (u.value.time <= time && clearTime < u.value.time) {
                    clearTime = u.value.time
                }
            }
            // Only a positive clearTime is queued. It goes first in temp, so the clear wipes the
            // windows before the merged statuses are applied.
            clearTime.takeIf { clearTime > 0f }?.let {
                clearStatusByTime[it]?.let {
                    temp.add(it.value)
                }
            }

            // Each window adds one merged status built from its events in [clearTime, time), so
            // events before the last clear are dropped.
            statusByWindow.forEach { (t, u) ->
                temp.add(mergeStatus(time, t, clearTime, time, u))
            }

            if (temp.isEmpty()) {
                clearWindows()
            } else {
                temp.forEach {
                    applyStatus(it)
                }
            }
        }

        lastTime = time
    }

    // 合并某次 seek 后 状态快照
    private fun mergeStatus(time: Float, window: String, start: Float, end: Float, status: List<IndexedValue<Status>>): Status {
        // Later events override earlier ones field by field, and a null field keeps the earlier
        // value. For example, star 3 at 1s, mute true at 2s and star 5 at 4s, merged with end 3s,
        // give star 3 and mute true.
        val s = Status(time, null, null, null, null, window)
        status.sortedBy { it.index }.forEach { st ->
            if (start <= st.value.time && end > st.value.time) {
                if (st.value.star != null) {
                    s.star = st.value.star
                }
                if (st.value.answer != null) {
                    s.answer = st.value.answer
                }
                if (st.value.mute != null) {
                    s.mute = st.value.mute
                }
            }
        }

        return s
    }

    private fun clearWindows() {
        windowLayouts.forEach {
            it.value.removeAllViews()
        }
    }

    /**
     * A clear wipes all windows. Otherwise star and voice updates apply only to the named window
     * and are skipped when that window has no frame.
     */
    private fun applyStatus(status: Status) {
        if (status.action == "clear") {
            clearWindows()
        } else {
            status.star?.let { updateStarCount(it, status.window) }
            windowLayouts[status.window]?.let {
                updateVoice(it, status, "${status.window}_voice")
            }
        }
    }

    private fun showDanMu(danmu: DanMu) {
        if (danmu.action == "clear") {
            clearWindows()
        } else {
            DanMuRendererFactory.create(context, danmu)?.let {
                windowLayouts[danmu.window]?.let { group ->
                    it.show(group, createDanMuParams(danmu, group))
                }
            }
        }
    }

    private fun createDanMuParams(
        danmu: DanMu,
        window: ViewGroup
    ): LayoutParams {
        // Star danmu get square boxes sized from the window height and placed by starPosition,
        // with the animated form 2 px larger per side. All other danmu wrap their content and get
        // no margins.
        return if ("star" == danmu.draw) {
            applyPosition(
                LayoutParams(
                    (window.height * starPosition.height).toInt(),
                    (window.height * starPosition.height).toInt()
                ),
                starPosition,
                window
            )
        } else if ("star" == danmu.animation) {
            applyPosition(
                LayoutParams(
                    (window.height * starPosition.height).toInt() + 2,
                    (window.height * starPosition.height).toInt() + 2
                ),
                starPosition,
                window
            )
        } else {
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    // 按窗口尺寸设置相对位置的边距
    private fun applyPosition(params: LayoutParams, position: Position, window: ViewGroup): LayoutParams {
        // Margins are fractions of the window's current size; for example, an 800 px wide window
        // with position.left 0.5 gives leftMargin 400.
        params.leftMargin = (window.width * position.left).toInt()
        params.topMargin = (window.height * position.top).toInt()
        return params
    }

    /**
     * A status with neither mute nor answer changes nothing. mute takes precedence over answer,
     * and answer false returns to the mute state that the view remembers.
     */
    private fun updateVoice(window: ViewGroup, status: Status, tag: String) {
        val mute = status.mute
        val answer = status.answer
        if (mute == null && answer == null) {
            return
        }

        window.findViewWithTag<VoiceView>(tag)?.apply {
            if (mute == true) {
                setStatus(VoiceView.Status_Muted)
            } else if (mute == false) {
                setStatus(VoiceView.Status_Normal)
            } else if (answer == true) {
                setStatus(VoiceView.Status_Answering)
                // 非当前窗口恢复状态
                refreshVoiceStatus(windowLayouts.filter { (t, _) ->
                    t != status.window
                })
            } else if (answer == false) {
                setStatus(if (muted) VoiceView.Status_Muted else VoiceView.Status_Normal)
            }
        } ?: VoiceView(context).let { voiceView ->
            voiceView.tag = tag
            // On first use the view is missing: it is created as a square sized from the window
            // height and added at voicePosition. The call then repeats once to find the view and
            // apply the status.
            voiceView.initSize((window.height * voicePosition.height).toInt(), (window.height * voicePosition.height).toInt())
            window.addView(
                voiceView,
                applyPosition(
                    LayoutParams(
                        (window.height * voicePosition.height).toInt(),
                        (window.height * voicePosition.height).toInt()
                    ),
                    voicePosition,
                    window
                )
            )
            updateVoice(window, status, tag)
        }
    }

    private fun refreshVoiceStatus(windows: Map<String, ViewGroup>) {
        windows.forEach {
            val voiceView = it.value.findViewWithTag<VoiceView>(it.key + "_voice")
            if (voiceView != null) {
                voiceView.setStatus(if (voiceView.muted) VoiceView.Status_Muted else VoiceView.Status_Normal)
            }
        }
    }

    /**
     * Rebuilds every index from danMuData. windows is read first so that statusByWindow has a list
     * for each declared window before any status is added.
     */
    private fun indexData() {
        danMuByTime.clear()
        statusByTime.clear()
        statusByWindow.clear()
        clearStatusByTime.clear()
        windows = danMuData?.windows
        windows?.forEach {
            statusByWindow[it.name] = mutableListOf()
        }
        danMuData?.danMu?.forEach {
            var list = danMuByTime[it.time]
            if (list == null) {
                list = mutableListOf()
                danMuByTime[it.time] = list
            }
            list.add(it)
        }

        danMuTimes = danMuByTime.keys

        danMuData?.status?.withIndex()?.forEach {
            var list = statusByTime[it.value.time]
            if (list == null) {
                list = mutableListOf()
                statusByTime[it.value.time] = list!!
            }
            list!!.add(it)
            statusByWindow[it.value.window]?.add(it)

            if (it.value.action == "clear") {
                clearStatusByTime[it.value.time] = it
            }
        }

        statusTimes = statusByTime.keys
    }

    /**
     * Needs the measured size, so reset posts this call. Positions are percentages; for example,
     * measuredWidth 1080 with pos.width 50 gives a 540 px wide frame.
     */
    private fun layoutWindows() {
        removeAllViews()
        windows?.forEach {
            val windowLayout = FrameLayout(
                context
            )
            addView(
                windowLayout,
                LayoutParams(
                    (measuredWidth * it.pos.width / 100).toInt(),
                    (measuredHeight * it.pos.height / 100).toInt()
                ).apply {
                    leftMargin = (measuredWidth * it.pos.left / 100f).toInt()
                    topMargin = (measuredHeight * it.pos.top / 100f).toInt()
                })
            windowLayouts[it.name] = windowLayout
        }
    }

    /**
     * The star icon and count text are created lazily for each window, tagged "<window>_star" and
     * "<window>_star_count", and sized from the window height. Every call then writes count into
     * the text.
     */
    private fun updateStarCount(count: Int, tag: String) {
        windowLayouts[tag]?.let {
            val starView = it.findViewWithTag<ImageView>("${tag}_star")
            var starCountView = it.findViewWithTag<TextView>("${tag}_star_count")
            if (starView == null) {
                ImageView(
                    context
                ).apply {
                    setImageResource(R.drawable.aoc_img_phone_small_star)
                    scaleType = ImageView.ScaleType.CENTER
                    this.tag = "${tag}_star"
                }.let { star ->
                    val layoutParams = LayoutParams(
                        (it.height * starPosition.height).toInt(), (it.height * starPosition.height).toInt()
                    )
                    windowLayouts[tag]?.addView(
                        star,
                        applyPosition(layoutParams, starPosition, it)
                    )
                }
            }

            if (starCountView == null) {
                TextView(context).apply {
                    this.tag = "${tag}_star_count"
                    setTextColor(Color.WHITE)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this, 1, 50, 1, TypedValue.COMPLEX_UNIT_PX
                    )
                    gravity = Gravity.CENTER
                    starCountView = this
                }.let { starCount ->
                    val layoutParams = LayoutParams(
                        (it.height * starCountPosition.height).toInt(), (it.height * starCountPosition.height).toInt()
                    )
                    windowLayouts[tag]?.addView(
                        starCount,
                        applyPosition(layoutParams, starCountPosition, it)
                    )
                }
            }

            starCountView?.apply {
                text = "$count"
            }
        }
    }

    /**
     * A repeated time is ignored; fromUser selects the seek snapshot instead of incremental
     * dispatch.
     */
    fun updateTime(time: Float, fromUser: Boolean) {
        if (lastTime == time) return
        dispatchAtTime(time, fromUser)
    }

    /**
     * Clearing and re-indexing happen right away, but the frames are laid out only in the posted
     * pass, so until then windowLayouts still holds the old frames.
     */
    fun reset() {
        clearWindows()
        lastTime = -0.1f
        indexData()
        post {
            layoutWindows()
        }
    }

    /**
     * Only parses and stores the data; nothing changes on screen until reset re-indexes it.
     */
    fun setData(jsonData: String) {
        danMuData = DanMuParser.parse(jsonData)
    }

    companion object {
        /**
         * Positions are fractions of a window's size, read by applyPosition and by the box-size
         * formulas.
         */
        private val starPosition = Position(
            0.625f, 0.8f, 0.175f, 0.175f
        )
        private val starCountPosition = Position(
            0.8f, 0.8f, 0.175f, 0.175f
        )
        private val voicePosition = Position(
            0f, 0f, 0.3f, 0.3f
        )
    }
}
