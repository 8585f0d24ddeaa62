/*
 * Holds one custom task as a student sees it: what was assigned (Detail), the student's submission
 * (Answer) and the teacher's mark (MarkResult), plus the marked flag, a status string and teacher
 * info. The task and its mark each resolve a teacher avatar from their own teacherIcons map
 * through AvatarMapUtil.getMaxPhoto. Detail decides whether the task is scheduled by trying to
 * parse publishTime.
 */
package com.alvivel.android.student.model

import date.DateParser
import com.alvivel.android.library.model.BaseJsonModel
import com.alvivel.android.student.model.util.AvatarMapUtil

class CustomTask : BaseJsonModel() {

    var taskDetail //    布置内容
            : Detail? = null
    var markDetail //    批注详情
            : MarkResult? = null
    var marked = false
    var taskResult //    提交结果
            : Answer? = null
    /**
     * Starts empty, so getTeacherAvatarUrl gets an empty map until it is filled.
     */
    var teacherIcons: MutableMap<String, String> = mutableMapOf() // 头像组
    var taskStatus: String? = null// status from backend, could be null
    var teacherName: String? = null // teacher name

    /**
     * Reads this task's teacherIcons, not the map inside markDetail, so the two avatars can
     * differ.
     */
    fun getTeacherAvatarUrl(): String? = AvatarMapUtil.getMaxPhoto(teacherIcons)

    class Detail : BaseJsonModel() {

        // Always null, whatever uuid holds.
        override fun getId(): String? = null

        var uuid: String? = null
        var name: String? = null
        var content: String? = null
        var clazzId: String? = null
        var status: String? = null
        var createTime: String? = null // 开始时间
        var endTime: String? = null // 截止时间
        var hasEnded = false
        var allowDelay = false
        var publishTime: String? = null
        var publishTimeTips: String? = null

        // Unlike videos and voices, photos is never null: it starts as an empty list, so addPhoto
        // and clearPhotos need no null check.
        var photos: MutableList<PictureRes> = arrayListOf()
        var videos: MutableList<VideoRes>? = null
        var voices: MutableList<VoiceRes>? = null

        // True only when DateParser.parse returns non-null; runCatching turns any exception thrown
        // for a null or malformed publishTime into false.
        val isScheduleTask: Boolean
            get() = runCatching { DateParser.parse(publishTime) }.getOrNull() != null

        fun addPhoto(photo: PictureRes) {
            photos.add(photo)
        }

        fun clearPhotos() {
            photos.clear()
        }

        enum class Status(name: String) {
            //普通
            NORMAL("NORMAL"),
            //已取消
            CANCELED("CANCELED"),
            //提醒
            REMIND("REMIND")
        }

    }

    class Answer : BaseJsonModel() {

        var userId: String? = null
        var customTaskId: String? = null
        var createTime: String? = null
        var answer: String? = null

        /**
         * All three lists start empty and non-null, so the add and clear methods below can run
         * without null checks.
         */
        var photos: MutableList<PictureRes> = arrayListOf()
        var videos: MutableList<VideoRes> = arrayListOf()
        var voices: MutableList<VoiceRes> = arrayListOf()

        fun addPhoto(photo: PictureRes) {
            photos.add(photo)
        }

        fun addVoice(voice: VoiceRes) {
            voices.add(voice)
        }

        fun clearPhotos() {
            photos.clear()
        }

        fun clearVideo() {
            videos.clear()
        }

        fun clearVoice() {
            voices.clear()
        }
    }

    class MarkResult : BaseJsonModel() {

        var comment: String? = null
        /**
         * Stays 0 when no score is set.
         */
        var score = 0
        var passportId: String? = null //    老师id
        var teacherIcons: MutableMap<String, String> = mutableMapOf() // 头像组
        var teacherName: String? = null // teacher name
        var createTime: String? = null
        var voices: MutableList<VoiceRes>? = null

        /**
         * Uses the mark's own teacherIcons, which can differ from the task-level map.
         */
        fun getTeacherAvatarUrl(): String? = AvatarMapUtil.getMaxPhoto(teacherIcons)

    }

    enum class Status(name: String) {
        //未提交
        TODO("TODO"),
        //延迟未提交
        TODO_DELAY("TODO_DELAY"),
        //已提交
        FINISHED("FINISHED"),
        FINISHED_DELAY("FINISHED_DELAY"),
        //关闭
        END("END"),
        //已评价
        MARKED("MARKED"),
        EXPIRED("EXPIRED")
    }
}
