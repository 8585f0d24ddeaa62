/*
 * Adapts the BaseEngine contract to the Agora RTC SDK: init builds and configures an RtcEngine
 * from an EngineConfiguration, and the room, mute, preview, recording and sound-effect methods
 * then forward to it. SDK callbacks arrive through RtcEventHandler, which turns numeric uids into
 * strings and passes them to dataObserver, mostly by posting onto the UI thread through
 * MainThreadRunner. AudioFrameHandler copies captured microphone audio to eventObserver as byte
 * arrays. A single RenderViewHolder supplies the views for the local canvas, for getRenderVideo
 * and for remote streams. init must finish before any other member is used, and destroy releases
 * the SDK and the cached views.
 */
package com.alvivel.aoc.engine.agora

import android.view.View
import com.alvivel.aoc.engine.EngineConfiguration
import app.util4.Logger
import engine.BaseEngine
import render.RenderViewHolder
import model.VideoProfiles
import stats.Speaker
import io.agora.rtc.AudioFrame
import io.agora.rtc.Constants
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.audio.AudioParams
import io.agora.rtc.internal.RtcEngineImpl
import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import java.io.File
import java.util.UUID
import executor.MainThreadRunner

class AgoraEngine : BaseEngine() {
    /**
     * Assigned only at the very end of init, so any access before init completes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var engine: RtcEngine
    /**
     * Caches render views by stream id; it is shared by the local canvas, getRenderVideo and the
     * remote binding in onRemoteVideoStateChanged.
     */
    private lateinit var viewHolder: RenderViewHolder

    override fun init(config: EngineConfiguration) {
        super.init(config)
        // These checks throw IllegalArgumentException before any SDK object exists, so a bad
        // configuration leaves nothing to release.
        requireNotNull(config.context)
        requireNotNull(config.appId)
        requireNotNull(config.token)
        requireNotNull(config.userId)
        viewHolder = RenderViewHolder(config.context)
        applyConfig(config)

        // The local val shadows the field, so every setup call below targets this new instance,
        // and the field is set only after setup is done.
        val engine = RtcEngine.create(config.context, config.appId, RtcEventHandler())
        config.logPath?.let { logPath ->
            val fileName = if (File(logPath).isFile) {
                logPath
            } else {
                File(logPath, "agora_" + UUID.randomUUID() + ".log").path
            }
            engine.setLogFile(fileName)
        }

        val videoProfile = VideoProfiles.from(config.videoProfile)
        // The auto-subscribe setup encodes at 7 fps and every other setup at 15 fps; width, height
        // and bitrate come from the named video profile.
        val frameRate =
                if (config.autoSubscribe)
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7
                else VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
        engine.setVideoEncoderConfiguration(
                VideoEncoderConfiguration(
                        videoProfile.width,
                        videoProfile.height,
                        frameRate,
                        videoProfile.bitrate,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
                )
        )

        // Sums the return codes of the counted calls and is reported through onConfigured. It is 0
        // when every counted call returns 0. The log file, encoder, audio profile, remote stream
        // type, recording frame, local video and the camera's dual-stream calls are not added.
        var result = 0
        if (config.enableVideo) {
            result += engine.enableVideo()
        }
        // Only remote playback is muted here; local capture and publishing are not affected by
        // enableAudio.
        if (!config.enableAudio) {
            result += engine.muteAllRemoteAudioStreams(true)
        }
        // Any profile other than the three listed falls back to live broadcasting.
        result +=
                when (config.channelProfile) {
                    EngineConfiguration.ChannelProfile.COMMUNICATION ->
                            engine.setChannelProfile(
                                    Constants.CHANNEL_PROFILE_COMMUNICATION
                            )
                    EngineConfiguration.ChannelProfile.LIVE ->
                            engine.setChannelProfile(
                                    Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                            )
                    EngineConfiguration.ChannelProfile.GAME ->
                            engine.setChannelProfile(Constants.CHANNEL_PROFILE_GAME)
                    else ->
                            engine.setChannelProfile(
                                    Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                            )
                }
        // For any other role no call is made, so the SDK keeps its own default role.
        when (config.clientRole) {
            EngineConfiguration.ClientRole.AUDIENCE ->
                    result += engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            EngineConfiguration.ClientRole.BROADCASTER ->
                    result += engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            else -> {
            }
        }
        // Asks the SDK for volume reports every 300 ms, which drive onAudioVolumeIndication below.
        result += engine.enableAudioVolumeIndication(300, 3, true)
        result += engine.enableWebSdkInteroperability(config.enableWebSdkInteroperability)
        // Its return code is not added to result.
        if (config.enableCamera) {
            engine.enableDualStreamMode(true)
        }

        // This block runs after the camera check, so when both enableCamera and autoSubscribe are
        // set, dual stream mode ends up disabled.
        if (config.autoSubscribe) {
            engine.setAudioProfile(
                    Constants.AUDIO_PROFILE_DEFAULT,
                    Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING)
            )
            engine.setRemoteDefaultVideoStreamType(Constants.VIDEO_STREAM_LOW)
            result += engine.enableDualStreamMode(false)
        }

        // 16 kHz mono, 160 samples (10 ms) per callback
        engine.setRecordingAudioFrameParameters(
                16000,
                1,
                0,
                160
        )

        // Zero or negative values skip the call and leave the playback volume at the SDK default.
        if (config.adjustPlaybackSignalVolume > 0) {
            result += engine.adjustPlaybackSignalVolume(config.adjustPlaybackSignalVolume)
        }

        if (config.autoPublish) {
            val options = BeautyOptions().apply { lighteningLevel = 1f }
            result += engine.setBeautyEffectOptions(true, options)
        }

        // Called before the local canvas is set up and before the field is assigned, so a listener
        // that calls back into this engine during onConfigured would reach an uninitialized
        // engine.
        dataObserver?.onConfigured(result)
        // The local user's view is keyed by its user id, the same key that getRenderVideo uses for
        // that id.
        engine.setupLocalVideo(viewHolder.getRenderView(config.userId, VideoCanvas.RENDER_MODE_HIDDEN))
        this.engine = engine
    }

    override fun setEffectsVolume(volume: Int) {
        // The effect methods below go through getRtcEngineImpl; when it returns null, the setters
        // do nothing and the getters return -1.
        getRtcEngineImpl()?.setEffectsVolume(volume.toDouble())
    }

    override fun renewToken(token: String) {
        getRtcEngineImpl()?.renewToken(token)
    }

    override fun resumeAllEffects() {
        getRtcEngineImpl()?.resumeAllEffects()
    }

    override fun resumeEffect(soundId: Int) {
        getRtcEngineImpl()?.resumeEffect(soundId)
    }

    override fun pauseAllEffects() {
        getRtcEngineImpl()?.pauseAllEffects()
    }

    override fun pauseEffect(soundId: Int) {
        getRtcEngineImpl()?.pauseEffect(soundId)
    }

    private fun getRtcEngineImpl(): RtcEngineImpl? {
        // Because engine is a mutable lateinit property, Kotlin cannot smart-cast it, so the cast
        // is written out after the type check.
        return if (engine is RtcEngineImpl) {
            engine as RtcEngineImpl
        } else {
            null
        }
    }

    override fun stopAllEffects() {
        getRtcEngineImpl()?.stopAllEffects()
    }

    override fun getEffectPosition(soundId: Int): Int {
        return getRtcEngineImpl()?.getEffectCurrentPosition(soundId) ?: -1
    }

    override fun getEffectDuration(url: String): Int {
        // The url is mapped through toEffectPath before the lookup, while playEffect passes its
        // path unchanged.
        return getRtcEngineImpl()?.getEffectDuration(toEffectPath(url)) ?: -1
    }

    override fun setEffectPosition(soundId: Int, position: Int) {
        getRtcEngineImpl()?.setEffectPosition(soundId, position)
    }

    override fun setSoundVolume(soundId: Int, volume: Int) {
        getRtcEngineImpl()?.setVolumeOfEffect(soundId, volume.toDouble())
    }

    override fun stopEffect(soundId: Int) {
        getRtcEngineImpl()?.stopEffect(soundId)
    }

    override fun muteLocalAudio(mute: Boolean) {
        // The base state is updated before the publish check, so it records an unmute even when
        // the stream stays muted because publishing is disabled.
        super.muteLocalAudio(mute)
        // Muting is always forwarded, but unmuting is refused while publishing is disabled.
        if (!publishEnabled && !mute) {
            Logger.warn(this, "because unable publish  so can't open audio stream")
            return
        }
        engine.muteLocalAudioStream(mute)
        Logger.info(this, "mute local audio stream $mute")
    }

    override fun muteLocalVideo(mute: Boolean) {
        super.muteLocalVideo(mute)
        // Same rule as for audio: muting always goes through, while unmuting needs publishEnabled.
        if (!publishEnabled && !mute) {
            Logger.warn(this, "because unable publish  so can't open video stream")
            return
        }
        engine.muteLocalVideoStream(mute)
        Logger.info(this, "mute local video stream $mute")
    }

    override fun muteRemoteAudio(streamId: String, mute: Boolean) {
        super.muteRemoteAudio(streamId, mute)
        try {
            // A non-numeric id such as "abc" makes toInt throw NumberFormatException; the
            // exception is logged and the stream is left as it was.
            engine.muteRemoteAudioStream(streamId.toInt(), mute)
        } catch (ex: Exception) {
            Logger.error(this, "muteRemoteAudio exception", ex)
        }
    }

    override fun muteRemoteVideo(streamId: String, mute: Boolean) {
        super.muteRemoteVideo(streamId, mute)
        try {
            engine.muteRemoteVideoStream(streamId.toInt(), mute)
        } catch (ex: Exception) {
            Logger.error(this, "muteRemoteVideo exception", ex)
        }
    }

    override fun getRenderVideo(streamId: String, fitMode: Int): View? {
        val view =
                try {
                    // The parsed value is thrown away; the parse only rejects non-numeric ids,
                    // which return null instead of a view.
                    streamId.toInt()
                    viewHolder.getRenderView(streamId, fitMode).view
                } catch (e: Exception) {
                    Logger.error(this, "getRenderVideo", e)
                    null
                }
        return view
    }

    override fun startRecording(path: String) {
        // Writes the local audio to the given path at the SDK's low recording quality;
        // stopRecording ends it.
        engine.startAudioRecording(path, Constants.AUDIO_RECORDING_QUALITY_LOW)
    }

    override fun startPreview() {
        super.startPreview()
        engine.startPreview()
        // The local video-ready event is posted to the UI thread with the configured user id right
        // after the preview starts.
        MainThreadRunner.runOnUiThread {
            dataObserver?.onVideoReady(config.userId)
        }
    }

    override fun stopRecording() {
        engine.stopAudioRecording()
    }

    override fun startObserveAudioFrame() {
        super.startObserveAudioFrame()
        // Each call registers a new handler, which replaces the one registered before it.
        engine.registerAudioFrameObserver(AudioFrameHandler())
    }

    override fun stopObserveAudioFrame() {
        super.stopObserveAudioFrame()
        engine.registerAudioFrameObserver(null)
    }

    override fun playEffect(soundId: Int, path: String, loopCount: Int, volume: Int, position: Int): Int {
        // Only soundId, path, loopCount, volume (as a Double) and position vary; the other
        // arguments are fixed, so every effect is played the same way.
        return getRtcEngineImpl()?.playEffect(
                soundId,
                path,
                loopCount,
                1.0,
                0.0,
                volume.toDouble(),
                false,
                position
        ) ?: -1
    }

    override fun loginRoom() {
        super.loginRoom()
        // userId must parse as an Int, or toInt throws before the join is attempted. Success is
        // reported later through onJoinChannelSuccess.
        val result = engine.joinChannel(config.token, config.channelId, null, config.userId.toInt())
        if (result != 0) {
            // An immediate failure is reported on the calling thread with elapsed 0, unlike the
            // posted success callback.
            dataObserver?.onJoinChannel(result, config.userId, 0)
        }
    }

    override fun logoutRoom() {
        super.logoutRoom()
        val result = engine.leaveChannel()
        // Only a failed leave is reported here; a successful leave is reported through
        // onLeaveChannel.
        MainThreadRunner.runOnUiThread {
            if (result != 0) {
                dataObserver?.onChannelLeft(config.userId, result)
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // The static destroy releases the SDK's engine instance, so engine must not be used after
        // this call.
        RtcEngine.destroy()
        viewHolder.clear()
    }

    inner class RtcEventHandler : IRtcEngineEventHandler() {
        override fun onAudioEffectFinished(soundId: Int) {
            super.onAudioEffectFinished(soundId)
            // The sound id is passed to effectFinishedCallback on the UI thread.
            MainThreadRunner.runOnUiThread {
                this@AgoraEngine.effectFinishedCallback?.invoke(soundId)
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            Logger.info(this, "onUserOffline")
            MainThreadRunner.runOnUiThread {
                // One offline event is reported as both a stream leaving and a user leaving, in
                // that order.
                dataObserver?.onStreamLeft(uid.toString())
                dataObserver?.onUserLeft(uid.toString())
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            MainThreadRunner.runOnUiThread {
                dataObserver?.onConnectionStateChanged(state, reason)
            }
        }

        /**
         * Example: infos [uid 0 at 120, uid 42 at 80] with totalVolume 150 give listeners
         * onVolume(150) once, then post Speaker(userId, 120) and Speaker("42", 80) as two separate
         * UI-thread tasks.
         */
        override fun onAudioVolumeIndication(infos: Array<AudioVolumeInfo>?, totalVolume: Int) {
            infos?.let {
                val volumeInfos = ArrayList<Speaker>(it.size)
                it.forEach { info ->
                    if (info.uid == 0) {
                        callbacks.forEach { listener ->
                            listener.onVolume(totalVolume)
                        }
                    }
                    val id = if (0 == info.uid) config.userId else info.uid.toString()
                    volumeInfos.add(Speaker(id, info.volume))
                }
                for (info in volumeInfos) {
                    MainThreadRunner.runOnUiThread {
                        dataObserver?.onVolumeChanged(info, info.volume)
                    }
                }
            }
        }

        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            Logger.info(this, "onFirstRemoteVideoDecoded $uid")
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            Logger.info(this, "onFirstRemoteVideoFrame $uid")
        }

        override fun onRequestToken() {
            Logger.info(this, "onRequestToken ")
            // Unlike most callbacks, this one and the two below call dataObserver directly on the
            // SDK's callback thread.
            dataObserver?.onRequestToken()
        }

        override fun onConnectionLost() {
            Logger.info(this, "onConnectionLost")
            dataObserver?.onConnectionLost()
        }

        override fun onError(err: Int) {
            Logger.info(this, "onError err:$err")
            // Several engine error codes are folded into one code for the listener
            val resultCode =
                    when (err) {
                        // Examples: 1015 becomes 1005, 110 becomes 109, and an unlisted code such
                        // as 17 is passed through unchanged.
                        9,
                        1501 -> 1027
                        1002,
                        1005,
                        1015,
                        1017,
                        1008,
                        1009,
                        1011,
                        1012 -> 1005
                        109,
                        110 -> 109
                        1601,
                        1602 -> 1061
                        else -> {
                            err
                        }
                    }
            dataObserver?.onError(resultCode)
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            Logger.info(this, "onJoinChannelSuccess")
            MainThreadRunner.runOnUiThread {
                // The uid reported here is the one the SDK assigned, not config.userId, although
                // they match when the join used userId.
                dataObserver?.onJoinChannel(0, uid.toString(), elapsed)
            }
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            Logger.info(this, "onLeaveChannel")
            MainThreadRunner.runOnUiThread {
                // The listener always gets the configured user id with result 0, which marks a
                // successful leave.
                dataObserver?.onChannelLeft(config.userId, 0)
            }
        }

        override fun onLocalVideoStats(stats: LocalVideoStats?) {
            super.onLocalVideoStats(stats)
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            MainThreadRunner.runOnUiThread {
                dataObserver?.onNetworkQuality(uid.toString(), txQuality, rxQuality)
            }
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
            MainThreadRunner.runOnUiThread {
                dataObserver?.onRejoinChannel(uid.toString(), elapsed)
            }
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            Logger.info(this, "onRemoteVideoStateChanged uid:" + uid + " ,state:" + state + ",reason:" + reason)
            when (state) {
                // starting or decoding
                1, 2 -> {
                    Logger.info(this, "onStreamJoined $uid")
                    MainThreadRunner.runOnUiThread {
                        // States 1 and 2 can both occur for one stream, so the canvas may be bound
                        // and onVideoReady sent more than once; the view holder returns a view
                        // keyed by the uid.
                        val canvas = viewHolder.getRenderView(uid.toString(), VideoCanvas.RENDER_MODE_HIDDEN)
                        engine.setupRemoteVideo(canvas)
                        dataObserver?.onVideoReady(uid.toString())
                    }
                }
                else -> {
                    // 5: remote muted, 6: remote unmuted
                    if (reason == 5 || reason == 6) {
                        MainThreadRunner.runOnUiThread {
                            Logger.info(this, "onUserMuteVideo uid: $uid")
                            // Reason 5 maps to muted = true and reason 6 to muted = false.
                            dataObserver?.onRemoteVideoMuted(reason == 5, uid.toString())
                        }
                    }
                }
            }
            // stopped
            if (state == 0) {
                Logger.info(this, "onStreamLeaved $uid")
                MainThreadRunner.runOnUiThread {
                    dataObserver?.onStreamLeft(uid.toString())
                }
            }
        }

        override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
            super.onRemoteVideoStats(stats)
        }

        override fun onRtcStats(stats: RtcStats?) {
            super.onRtcStats(stats)
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            Logger.info(this, "onUserJoined $uid")
            MainThreadRunner.runOnUiThread {
                dataObserver?.onUserJoined(uid.toString(), elapsed)
            }
        }

        /**
         * Remote mutes are reported here and also from onRemoteVideoStateChanged, so a listener
         * may see both for one change.
         */
        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
            Logger.info(this, "onUserMuteVideo")
            MainThreadRunner.runOnUiThread {
                dataObserver?.onRemoteVideoMuted(muted, uid.toString())
            }
        }
    }

    inner class AudioFrameHandler : io.agora.rtc.IAudioFrameObserver {
        override fun onPlaybackFrameBeforeMixingEx(audioFrame: AudioFrame?, uid: Int, channelId: String?): Boolean {
            return true
        }

        override fun onPlaybackFrame(audioFrame: AudioFrame?): Boolean {
            return true
        }

        override fun getRecordAudioParams(): AudioParams {
            // The format is the same as the one set by setRecordingAudioFrameParameters in init,
            // in read-only mode.
            return AudioParams(
                    16000,
                    1,
                    Constants.RAW_AUDIO_FRAME_OP_MODE_READ_ONLY,
                    160
            )
        }

        override fun onMixedFrame(audioFrame: AudioFrame?): Boolean {
            return true
        }

        override fun onPlaybackFrameBeforeMixing(audioFrame: AudioFrame?, uid: Int): Boolean {
            return true
        }

        override fun getPlaybackAudioParams(): AudioParams {
            return AudioParams(
                    16000,
                    1,
                    Constants.RAW_AUDIO_FRAME_OP_MODE_READ_ONLY,
                    160
            )
        }

        override fun getMixedAudioParams(): AudioParams {
            return AudioParams(
                    16000,
                    1,
                    Constants.RAW_AUDIO_FRAME_OP_MODE_READ_ONLY,
                    160
            )
        }

        // only the recorded (local capture) frames are observed
        override fun getObservedAudioFramePosition(): Int {
            return 2
        }

        override fun isMultipleChannelFrameWanted(): Boolean {
            return false
        }

        /**
         * The frame is always returned as true whether or not it carried samples.
         */
        override fun onRecordFrame(audioFrame: AudioFrame?): Boolean {
            if (audioFrame != null) {
                // Copies exactly the remaining bytes; the bulk get advances the buffer's position
                // to its limit.
                val array = ByteArray(audioFrame.samples.remaining())
                audioFrame.samples[array]

                // Each callback delivers a fresh array, so the receiver may keep it after the call
                // returns.
                eventObserver?.onData(array)
            }
            return true
        }
    }
}
