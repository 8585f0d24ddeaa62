/*
 * Holds the media engine settings as read-only values that other code in this package reads. The
 * constructor is private, so instances come only from the nested Builder. The Builder starts with
 * a default for every field, and each setter changes one field and returns the same Builder, so
 * calls can be chained. build() copies the current values into a new configuration, so a Builder
 * can keep changing after build() without altering configurations already made. The two nested
 * enums give the fixed choices for the channel profile and client role.
 */
package com.alvivel.aoc.engine

import android.content.Context

/**
 * 引擎配置信息
 */
class EngineConfiguration private constructor(
        internal val context: Context,
        private val debug: Boolean ,//是否开启debug模式
        internal val enableRecord :Boolean,//是否开启录制功能
        internal val token: String?,
        internal val appSign: ByteArray?,
        internal val appId: String?,
        internal val roomId: String?, //房间号
        internal val channelId: String?,//频道号
        internal val userId: String,//用户ID
        internal val streamId: String,
        internal val userName: String?, //展示用名称
        private val enableLog: Boolean,  //是否开启日志记录
        internal val logPath: String?,//日志路径
        internal val logSize: Long, //日志文件 大小
        internal val enableVideo: Boolean ,//是否开启视频
        internal val enableAudio: Boolean ,//是否开启音频
        internal val enableCamera: Boolean,
        internal val adjustPlaybackSignalVolume: Int,
        internal val channelProfile: ChannelProfile?,
        internal val clientRole: ClientRole?,
        internal val enableWebSdkInteroperability: Boolean, //是否开启 与WEB端互通能力
        internal val videoProfile: Int,//视频宽高比
        private val roomConfig: Boolean,
        internal val autoPublish: Boolean,
        internal val autoSubscribe: Boolean
) {

    override fun toString(): String {
        // appSign is printed through contentToString, so the log shows the bytes themselves rather
        // than an array reference; any null field prints as "null".
        return "EngineConfiguration(context=$context, debug=$debug, token=$token, appSign=${appSign?.contentToString()}, " +
                "appId=$appId, roomId=$roomId, channelId=$channelId, userId='$userId', streamId='$streamId', userName=$userName," +
                " enableLog=$enableLog, logPath=$logPath, logSize=$logSize, enableVideo=$enableVideo, " +
                "adjustPlaybackSignalVolume=$adjustPlaybackSignalVolume, channelProfile=$channelProfile, " +
                "clientRole=$clientRole, enableWebSdkInteroperability=$enableWebSdkInteroperability, " +
                "videoProfile=$videoProfile, roomConfig=$roomConfig)"
    }

    /**
     * Context is the only value required up front; every other setting keeps the default below
     * unless its setter is called before build().
     */
    class Builder(
            private var context: Context
    ) {
        private var debug: Boolean = false
        private var enableRecord:Boolean = false
        private var token: String? = null
        private var appSign: ByteArray? = null
        private var appId: String? = null
        private var roomId: String? = null
        private var channelId: String? = null
        /**
         * userId and streamId are non-null and default to empty strings, so a configuration built
         * without setUserId or setStreamId still passes them on as "".
         */
        private var userId: String = ""
        private var streamId: String = ""
        private var userName: String? = null
        /**
         * Only this initializer assigns enableLog, so every built configuration carries false
         * here.
         */
        private var enableLog: Boolean = false
        private var logPath: String? = null
        /**
         * No Builder method writes logSize, so every configuration gets 2048.
         */
        private var logSize: Long = 2048L
        private var enableVideo: Boolean = true
        /**
         * enableAudio and roomConfig are never reassigned inside the Builder, so both always reach
         * the configuration as true.
         */
        private var enableAudio: Boolean = true
        private var enableCamera: Boolean = true
        /**
         * -1 is passed through unchanged when setAdjustPlaybackSignalVolume is not called; no
         * range check is made on any value given.
         */
        private var adjustPlaybackSignalVolume: Int = -1
        private var channelProfile: ChannelProfile? = null
        private var clientRole: ClientRole? = null
        private var enableWebSdkInteroperability: Boolean = false
        /**
         * Like the volume above, the -1 default reaches the configuration as is, and any Int given
         * to setVideoProfile is accepted.
         */
        private var videoProfile: Int = -1
        private var roomConfig: Boolean = true
        private var autoPublish: Boolean = false
        private var autoSubscribe: Boolean = false


        /**
         * Setters take non-null arguments, so a nullable field can be given a value but never set
         * back to null through this Builder.
         */
        fun setAdjustPlaybackSignalVolume(adjustPlaybackSignalVolume: Int): Builder {
            this.adjustPlaybackSignalVolume = adjustPlaybackSignalVolume
            return this
        }

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setAppSign(sign: ByteArray): Builder {
            this.appSign = sign
            return this
        }

        fun build(): EngineConfiguration {
            // Arguments are passed by position, so their order must match the constructor exactly;
            // swapping two neighbours of the same type, such as enableVideo and enableAudio, would
            // still compile but would store each value in the wrong field.
            return EngineConfiguration(
                    context,
                    debug,
                    enableRecord,
                    token,
                    appSign,
                    appId,
                    roomId,
                    channelId,
                    userId,
                    streamId,
                    userName,
                    enableLog,
                    logPath,
                    logSize,
                    enableVideo,
                    enableAudio,
                    enableCamera,
                    adjustPlaybackSignalVolume,
                    channelProfile,
                    clientRole,
                    enableWebSdkInteroperability,
                    videoProfile,
                    roomConfig,
                    autoPublish,
                    autoSubscribe
            )
        }

        fun setChannelId(channelId: String): Builder {
            this.channelId = channelId
            return this
        }

        fun setChannelProfile(channelProfile: ChannelProfile): Builder {
            this.channelProfile = channelProfile
            return this
        }

        fun setClientRole(clientRole: ClientRole): Builder {
            this.clientRole = clientRole
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setAutoPublish(autoPublish: Boolean): Builder {
            this.autoPublish = autoPublish
            return this
        }

        fun setEnableCamera(enableCamera: Boolean): Builder {
            this.enableCamera = enableCamera
            return this
        }

        fun setEnableVideo(enableVideo: Boolean): Builder {
            this.enableVideo = enableVideo
            return this
        }

        fun setEnableWebSdkInteroperability(enableWebSdkInteroperability: Boolean): Builder {
            this.enableWebSdkInteroperability = enableWebSdkInteroperability
            return this
        }

        fun setAutoSubscribe(autoSubscribe: Boolean): Builder {
            this.autoSubscribe = autoSubscribe
            return this
        }

        fun setLogPath(logPath: String): Builder {
            this.logPath = logPath
            return this
        }

        fun setRoomId(roomId: String): Builder {
            this.roomId = roomId
            return this
        }

        fun setStreamId(streamId: String) : Builder {
            this.streamId = streamId
            return this
        }
        fun setEnableRecord(enableRecord:Boolean):Builder{
            this.enableRecord = enableRecord
            return this
        }

        fun setToken(token: String): Builder {
            this.token = token
            return this
        }

        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun setUserName(userName: String): Builder {
            this.userName = userName
            return this
        }

        fun setVideoProfile(videoProfile: Int): Builder {
            this.videoProfile = videoProfile
            return this
        }


    }

    /**
     * Stays null in the configuration unless setChannelProfile is called.
     */
    enum class ChannelProfile {
        COMMUNICATION, LIVE, GAME
    }

    /**
     * Like channelProfile, this is null by default and set only by setClientRole.
     */
    enum class ClientRole {
        BROADCASTER, AUDIENCE
    }
}
