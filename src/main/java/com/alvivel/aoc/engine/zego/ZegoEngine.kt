/*
 * Adapts the BaseEngine contract onto the Zego live-room SDK. init sets up the SDK and an audio
 * effect player, startPreview publishes the local camera stream, and loginRoom joins a room and
 * installs the room, player, IM and sound-level callbacks. Four id lists track remote streams:
 * availableStreams for those announced, playingStreams for those being pulled, pendingStreams for
 * those the caller video-muted, and mutedStreams for those with audio off. addStream,
 * startPlaying, stopPlaying and the muteRemote methods keep the lists consistent, and the login
 * and stream-update callbacks post to the main thread before changing them. init must run first,
 * since zegoApi, viewHolder and audioPlayer are lateinit.
 */
package com.alvivel.aoc.engine.zego

import android.app.Application
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import com.alvivel.aoc.engine.EngineConfiguration
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback
import com.zego.zegoavkit2.audioplayer.ZegoAudioPlayer
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordChannelIndex
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordFormat
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordType
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecorder
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback
import com.zego.zegoliveroom.callback.IZegoLogHookCallback
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.callback.im.IZegoIMCallback
import com.zego.zegoliveroom.constants.ZegoAvConfig
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality
import com.zego.zegoliveroom.entity.ZegoRoomMessage
import com.zego.zegoliveroom.entity.ZegoStreamInfo
import com.zego.zegoliveroom.entity.ZegoUserState
import engine.BaseEngine
import model.VideoProfiles
import stats.Speaker
import app.util4.Logger
import executor.MainThreadRunner
import video.ViewHolder
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.concurrent.thread

internal class ZegoEngine : BaseEngine() {
  /**
   * Ids whose remote audio the caller switched off; startPlaying reads it so a stream that starts
   * later still plays silent.
   */
  private val mutedStreams = mutableListOf<String>()
  /**
   * Ids the caller video-muted; addStream skips them, so an announced stream in this list is
   * recorded but not pulled.
   */
  private val pendingStreams = mutableListOf<String>()
  /**
   * Ids announced by the room at login or in an add update and not yet deleted;
   * muteRemoteVideo(false) only restarts ids found here.
   */
  private val availableStreams = mutableListOf<String>()
  /**
   * Ids currently pulled from the SDK, checked so the same stream is never started twice by this
   * class.
   */
  private val playingStreams = mutableListOf<String>()

  private lateinit var zegoApi: ZegoLiveRoom
  private lateinit var viewHolder: ViewHolder
  private lateinit var audioPlayer: ZegoAudioPlayer
  /**
   * Created on the first startRecording and reused; stopRecording before that does nothing.
   */
  private var mediaRecorder: ZegoMediaRecorder? = null
  private var audioRecordCallback: IZegoAudioRecordCallback2? = null
  /**
   * Maps an effect path to the last soundId played from it, so a second play of the same path
   * overwrites the id that getEffectDuration will use.
   */
  private var effectIds = mutableMapOf<String, Int>()

  /**
   * Each requireNotNull throws IllegalArgumentException when its value is missing. The SDK context
   * and config are set on the class before the instance is built, and the initSDK result arrives
   * later at InitCallback, which passes the error code to dataObserver.onConfigured.
   */
  override fun init(config: EngineConfiguration) {
    super.init(config)
    requireNotNull(config.appId)
    requireNotNull(config.appSign)
    requireNotNull(config.streamId)
    requireNotNull(config.token)
    // The SDK context returns config.context cast to Application, so anything else is
    // rejected here before that cast can fail.
    if (config.context !is Application) {
      throw IllegalStateException("zego context must application")
    }
    applyConfig(config)
    viewHolder = ViewHolder(config.context)
    ZegoLiveRoom.setTestEnv(false)
    ZegoLiveRoom.setSDKContext(SdkContext())
    ZegoLiveRoom.setConfig("camera_orientation_mode=270")
    zegoApi = ZegoLiveRoom()
    // appId is parsed with toLong, so a non-numeric id throws NumberFormatException here, after
    // the SDK context was already set.
    zegoApi.initSDK(config.appId!!.toLong(), config.appSign,
      InitCallback())
    audioPlayer = ZegoAudioPlayer()
    audioPlayer.setCallback(AudioPlayerCallback())
  }

  /**
   * config.streamId serves both as the key for the preview view and as the published stream id.
   * onVideoReady is sent only when startPreview returns true, yet publishing starts either way.
   */
  override fun startPreview() {
    super.startPreview()
    zegoApi.setZegoLivePublisherCallback(PublisherCallback())
    zegoApi.setPreviewViewMode(1)
    zegoApi.setAppOrientation(Configuration.ORIENTATION_PORTRAIT)
    zegoApi.setPreviewView(viewHolder.getView(config.streamId))
    if (zegoApi.startPreview()) {
      dataObserver?.onVideoReady(config.streamId)
    }
    // This local config shadows the engine's config, which is why the lines below reach it through
    // this.config.
    val config = ZegoAvConfig(0)
    val videoProfile = VideoProfiles.resolve(this.config.videoProfile)
    config.setVideoCaptureResolution(videoProfile.width, videoProfile.height)
    config.setVideoEncodeResolution(videoProfile.width, videoProfile.height)
    config.setVideoFPS(videoProfile.frameRate)
    // The profile bitrate is scaled by 1000, so a profile value of 800 is passed as 800000.
    config.setVideoBitrate(videoProfile.bitrate * 1000)
    zegoApi.setAVConfig(config)
    Logger.debug(zegoApi, "start publish stream " + this.config.streamId)
    zegoApi.startPublishing(this.config.streamId, this.config.userName, 0)
  }

  override fun loginRoom() {
    super.loginRoom()
    // An empty userId or userName is only logged; setUser and loginRoom still run with those
    // values.
    if (TextUtils.isEmpty(config.userId) || TextUtils.isEmpty(config.userName)) {
      Logger.error(this, "userId or user name can not null or empty", Throwable())
    }
    ZegoLiveRoom.setUser(config.userId, config.userName)
    zegoApi.setRoomConfig(false, true)
    zegoApi.setZegoRoomCallback(RoomCallback())
    // Broadcaster maps to role 1; audience and any other role map to 2.
    val role = when (config.clientRole) {
      EngineConfiguration.ClientRole.BROADCASTER -> 1
      EngineConfiguration.ClientRole.AUDIENCE -> 2
      else -> 2
    }
    zegoApi.setCustomToken(config.token)
    zegoApi.loginRoom(config.roomId, role, LoginCallback())
    zegoApi.setZegoLivePlayerCallback(PlayerCallback())
    zegoApi.setZegoIMCallback(ImCallback())
    // Only with autoSubscribe is the audio device mode changed and echo cancellation enabled;
    // otherwise the SDK defaults stay.
    if (config.autoSubscribe) {
      ZegoLiveRoom.setAudioDeviceMode(2)
      zegoApi.enableAEC(true)
    }
    // The monitor is started on each login and stopped in logoutRoom; its results arrive at
    // SoundLevelCallback.
    ZegoSoundLevelMonitor.getInstance().setCallback(SoundLevelCallback())
    ZegoSoundLevelMonitor.getInstance().start()
  }

  /**
   * Only replaces the custom token; it does not log in again.
   */
  override fun renewToken(token: String) {
    zegoApi.setCustomToken(token)
  }

  /**
   * Asks for mono 16000 Hz audio; the lambda forwards each frame buffer to eventObserver.onData
   * and ignores the channel, rate and sample-count arguments.
   */
  override fun startObserveAudioFrame() {
    super.startObserveAudioFrame()
    val config = ZegoAudioRecordConfig()
    config.channels = 1
    config.mask = 1
    config.sampleRate = 16000
    zegoApi.enableSelectedAudioRecord(config)
    zegoApi.setZegoAudioRecordCallback { d, channelCount, samplingRate, numberOfSamples, _ ->
      eventObserver?.onData(d)
    }
  }

  private fun isAssetsPath(path: String): Boolean {
    return path.contains("/assets")
  }

  // Assets are copied into the app's files directory once, then played from there.
  private fun playEffectFromAssets(soundId: Int, path: String, loopCount: Int, volume: Int,
    position: Int) {
    // For ".../assets/sfx/click.mp3" this yields "sfx/click.mp3", copied to
    // filesDir/sfx/click.mp3. substringAfter returns the whole path when "/assets/" is absent.
    val assertFile = path.substringAfter("/assets/")
    val filePath = config.context.filesDir.absolutePath + File.separator + assertFile
    val file = File(filePath)
    // An existing copy is reused without comparing it to the asset.
    if (file.exists()) {
      playEffectFromFile(soundId, filePath, loopCount, volume, position)
    } else {
      // The copy runs on a new thread, so playEffect returns before the effect starts and playback
      // is started from that thread.
      thread {
        try {
          val input: InputStream
          val asset: File
          // The parent directory is created when missing; both branches then open the same asset.
          if (!(File(file.parent).exists())) {
            File(file.parent).mkdirs()
            asset = File(filePath)
            input = config.context.assets.open(assertFile)
          } else {
            asset = File(filePath)
            input = config.context.assets.open(assertFile)
          }
          val out = FileOutputStream(asset)
          val buf = ByteArray(1024)
          while (true) {
            val count = input.read(buf)
            // read returns -1 at end of stream, so the loop ends on any count of zero or less.
            if (count <= 0) {
              break
            }
            out.write(buf, 0, count)
          }
          input.close()
          out.close()
        } catch (e: Exception) {
          Logger.error(this, "copy error", e)
          file.delete()
          return@thread
        }
        // Playback is tried only after a complete copy.
        playEffectFromFile(soundId, filePath, loopCount, volume, position)
      }
    }
  }

  /**
   * Volume and seek are applied after playEffect, to the same soundId the effect was started
   * under.
   */
  private fun playEffectFromFile(soundId: Int, path: String, loopCount: Int, volume: Int,
    position: Int) {
    audioPlayer.playEffect(path, soundId, loopCount, false)
    audioPlayer.setVolume(soundId, volume)
    audioPlayer.seekTo(soundId, position)
  }

  /**
   * Always returns 1. effectIds records the path as given, before any asset copy has finished.
   */
  override fun playEffect(soundId: Int, path: String, loopCount: Int, volume: Int,
    position: Int): Int {
    if (isAssetsPath(path)) {
      playEffectFromAssets(soundId, path, loopCount, volume, position)
    } else {
      playEffectFromFile(soundId, path, loopCount, volume, position)
    }
    effectIds[path] = soundId
    return 1
  }

  override fun setEffectPosition(soundId: Int, position: Int) {
    audioPlayer.seekTo(soundId, position)
  }

  override fun getEffectPosition(soundId: Int): Int {
    // The SDK value is converted with toInt, which truncates it.
    return audioPlayer.getCurrentDuration(soundId).toInt()
  }

  override fun getEffectDuration(url: String): Int {
    // Returns 0 when no effect was recorded under the key that toEffectPath produces.
    return effectIds[toEffectPath(url)]?.let { audioPlayer.getDuration(it).toInt() } ?: 0
  }

  override fun pauseEffect(soundId: Int) {
    audioPlayer.pauseEffect(soundId)
  }

  override fun resumeEffect(soundId: Int) {
    audioPlayer.resumeEffect(soundId)
  }

  override fun stopEffect(soundId: Int) {
    audioPlayer.stopEffect(soundId)
  }

  override fun pauseAllEffects() {
    audioPlayer.pauseAll()
  }

  override fun resumeAllEffects() {
    audioPlayer.resumeAll()
  }

  override fun stopAllEffects() {
    audioPlayer.stopAll()
  }

  override fun startRecording(path: String) {
    if (mediaRecorder == null) {
      mediaRecorder = ZegoMediaRecorder()
    }
    // Records only audio from the main channel, in AAC, to the given path.
    mediaRecorder?.startRecord(ZegoMediaRecordChannelIndex.MAIN, ZegoMediaRecordType.AUDIO, path,
      true, 10 * 1000, ZegoMediaRecordFormat.AAC)
  }

  override fun stopRecording() {
    mediaRecorder?.stopRecord(ZegoMediaRecordChannelIndex.MAIN)
  }

  override fun setSoundVolume(soundId: Int, volume: Int) {
    audioPlayer.setVolume(soundId, volume)
  }

  /**
   * onChannelLeft is sent right after logoutRoom is called, not from an SDK callback. All four
   * lists are cleared, so mute choices do not carry over to the next login.
   */
  override fun logoutRoom() {
    super.logoutRoom()
    zegoApi.logoutRoom()
    dataObserver?.onChannelLeft(config.userId, 0)
    ZegoSoundLevelMonitor.getInstance().stop()
    availableStreams.clear()
    playingStreams.clear()
    mutedStreams.clear()
    pendingStreams.clear()
  }

  /**
   * Tears down the SDK, effect player and views, and clears the lists as logoutRoom does.
   */
  override fun destroy() {
    zegoApi.unInitSDK()
    audioPlayer.destroyAudioPlayer()
    viewHolder.release()
    availableStreams.clear()
    playingStreams.clear()
    mutedStreams.clear()
    pendingStreams.clear()
  }

  override fun setEffectsVolume(volume: Int) {
    audioPlayer.setVolumeAll(volume)
  }

  override fun muteLocalAudio(mute: Boolean) {
    super.muteLocalAudio(mute)
    zegoApi.muteAudioPublish(mute)
  }

  override fun muteLocalVideo(mute: Boolean) {
    super.muteLocalVideo(mute)
    zegoApi.muteVideoPublish(mute)
  }

  /**
   * The choice is stored even for a stream not yet playing, so startPlaying applies it later;
   * duplicates are not added.
   */
  override fun muteRemoteAudio(streamId: String, mute: Boolean) {
    super.muteRemoteAudio(streamId, mute)
    if (mute) {
      if (!mutedStreams.contains(streamId)) {
        mutedStreams.add(streamId)
      }
    } else {
      mutedStreams.remove(streamId)
    }
    zegoApi.activateAudioPlayStream(streamId, !mute)
  }

  /**
   * Muting adds the id to pendingStreams and stops it if playing. Unmuting restarts it only if it
   * is announced and not already playing; otherwise it only logs. Example: a stream announced
   * while muted lands in availableStreams only, and a later unmute starts it.
   */
  override fun muteRemoteVideo(streamId: String, mute: Boolean) {
    super.muteRemoteVideo(streamId, mute)
    if (mute) {
      if (!pendingStreams.contains(streamId)) {
        pendingStreams.add(streamId)
      }
      if (playingStreams.contains(streamId)) {
        stopPlaying(streamId)
      }
    } else {
      pendingStreams.remove(streamId)
      if (availableStreams.contains(streamId) && !playingStreams.contains(streamId)) {
        startPlaying(streamId)
      } else {
        Logger.error(this, "not find this stream or stream is pulled ", Throwable())
      }
    }
  }

  /**
   * The id is added to playingStreams before the SDK call, and the audio state comes from
   * mutedStreams.
   */
  private fun startPlaying(streamId: String) {
    Logger.debug(this, "start playing stream $streamId")
    playingStreams.add(streamId)
    val view: View = viewHolder.getView(streamId)
    val enableAudioPlay = !mutedStreams.contains(streamId)
    zegoApi.startPlayingStream(streamId, view)
    zegoApi.activateAudioPlayStream(streamId, enableAudioPlay)
    zegoApi.setViewMode(1, streamId)
  }

  /** Records an announced stream once and plays it unless the caller holds it or it already plays. */
  private fun addStream(streamId: String) {
    if (!availableStreams.contains(streamId)) {
      availableStreams.add(streamId)
    }
    if (!pendingStreams.contains(streamId) && !playingStreams.contains(streamId)) {
      startPlaying(streamId)
    }
  }

  /**
   * For an id not in playingStreams the remove does nothing, but stopPlayingStream is still
   * called.
   */
  private fun stopPlaying(streamId: String) {
    playingStreams.remove(streamId)
    zegoApi.stopPlayingStream(streamId)
  }

  override fun getRenderVideo(streamId: String, fitMode: Int): View {
    return viewHolder.getView(streamId, fitMode)
  }

  override fun stopObserveAudioFrame() {
    super.stopObserveAudioFrame()
    // Puts audioRecordCallback in place of the lambda installed by startObserveAudioFrame, so that
    // lambda stops receiving frames.
    zegoApi.setZegoAudioRecordCallback(audioRecordCallback)
  }

  inner class InitCallback : IZegoInitSDKCompletionCallback {
    override fun onInitSDK(errorCode: Int) {
      Logger.debug(this, "zego initCallBack result:$errorCode")
      dataObserver?.onConfigured(errorCode)
    }
  }

  inner class AudioPlayerCallback : IZegoAudioPlayerCallback {
    override fun onPlayEffect(p0: Int, p1: Int) {
    }

    /**
     * Only playback end is forwarded, as the soundId, to effectFinishedCallback; the other player
     * events are ignored.
     */
    override fun onPlayEnd(soundId: Int) {
      effectFinishedCallback?.invoke(soundId)
    }

    override fun onPreloadComplete(p0: Int) {
    }

    override fun onPreloadEffect(p0: Int, p1: Int) {
    }
  }

  inner class SoundLevelCallback : IZegoSoundLevelCallback {
    override fun onSoundLevelUpdate(soundLevels: Array<out ZegoSoundLevelInfo>?) {
      // One main-thread post is made per stream level. Each level is reported both inside
      // Speaker and as the separate volume argument.
      soundLevels?.forEach { levelInfo ->
        MainThreadRunner.runOnUiThread {
          dataObserver?.onVolumeChanged(Speaker(levelInfo.streamID, levelInfo.soundLevel.toInt()),
            levelInfo.soundLevel.toInt())
        }
      }
    }

    /**
     * The local level is reported under config.streamId on the calling thread, not posted. A null
     * info counts as level 0, and each listener in callbacks receives the same value.
     */
    override fun onCaptureSoundLevelUpdate(soundLevelInfo: ZegoSoundLevelInfo?) {
      val localVolume = soundLevelInfo?.soundLevel?.toInt() ?: 0
      dataObserver?.onVolumeChanged(Speaker(config.streamId, localVolume),
        localVolume)
      this@ZegoEngine.callbacks.forEach { volumeListener ->
        volumeListener.onVolume(soundLevelInfo?.soundLevel?.toInt() ?: 0)
      }
    }
  }

  inner class ImCallback : IZegoIMCallback {
    override fun onRecvRoomMessage(p0: String?, messageList: Array<out ZegoRoomMessage>?) {
    }

    override fun onRecvBigRoomMessage(p0: String?, p1: Array<out ZegoBigRoomMessage>?) {
    }

    /**
     * updateFlag 1 is reported as a join; any other flag is reported as a leave.
     */
    override fun onUserUpdate(userList: Array<out ZegoUserState>?, updateType: Int) {
      MainThreadRunner.runOnUiThread {
        userList?.forEach { user ->
          if (user.updateFlag == 1) {
            Logger.debug(this, "user add userId:${user.userID}")
            dataObserver?.onUserJoined(user.userID, 0)
          } else {
            Logger.debug(this, "user delete userId:${user.userID}")
            dataObserver?.onUserLeft(user.userID)
          }
        }
      }
    }

    override fun onUpdateOnlineCount(p0: String?, p1: Int) {
    }
  }

  inner class RoomCallback : IZegoRoomCallback {
    /**
     * Disconnect, kick-out and temporary breaks all map to onConnectionLost, while a reconnect
     * maps to onRejoinChannel with the local userId.
     */
    override fun onDisconnect(p0: Int, p1: String?) {
      dataObserver?.onConnectionLost()
    }

    override fun onKickOut(p0: Int, p1: String?, p2: String?) {
      dataObserver?.onConnectionLost()
    }

    override fun onReconnect(p0: Int, p1: String?) {
      dataObserver?.onRejoinChannel(config.userId, 0)
    }

    override fun onTempBroken(p0: Int, p1: String?) {
      dataObserver?.onConnectionLost()
    }

    override fun onStreamUpdated(updateType: Int, streamList: Array<out ZegoStreamInfo>?, p2: String?) {
      Logger.debug(this, "zego onStreamUpdated type:$updateType,streams:$streamList")
      MainThreadRunner.runOnUiThread {
        // 2001: streams added, 2002: streams deleted
        when (updateType) {
          // A stream id already in availableStreams or playingStreams is not added or started again.
          2001 -> {
            streamList?.forEach { info ->
              Logger.debug(this, "stream add streamId:${info.streamID} , userId${info.userID}")
              addStream(info.streamID)
            }
          }
          // A deleted stream leaves availableStreams and playingStreams, but its entries in
          // pendingStreams and mutedStreams stay, so a stream that reappears keeps the caller's
          // mute choices. Update types other than 2001 and 2002 are ignored.
          2002 -> {
            streamList?.forEach { info ->
              Logger.debug(this, "stream delete streamId:${info.streamID},userId${info.userID}")
              availableStreams.remove(info.streamID)
              stopPlaying(info.streamID)
              dataObserver?.onStreamLeft(info.streamID)
            }
          }
        }
      }
    }

    override fun onStreamExtraInfoUpdated(p0: Array<out ZegoStreamInfo>?, p1: String?) {
    }

    override fun onRecvCustomCommand(p0: String?, p1: String?, p2: String?, p3: String?) {
    }
  }

  inner class LoginCallback : IZegoLoginCompletionCallback {
    /**
     * A nonzero errorCode is only logged; neither dataObserver nor the stream lists hear of it.
     */
    override fun onLoginCompletion(errorCode: Int, userStream: Array<out ZegoStreamInfo>?) {
      MainThreadRunner.runOnUiThread {
        Logger.debug(this, "zego onLoginCompletion code:$errorCode , userStream:$userStream")
        if (errorCode == 0) {
          dataObserver?.onJoinChannel(errorCode, config.userId, 0)
        }
        // Streams already in the room at a successful login are played unless held in
        // pendingStreams or already playing.
        userStream?.takeIf { errorCode == 0 }?.forEach {
          Logger.debug(this, "have stream id" + it.streamID)
          addStream(it.streamID)
        }
      }
    }
  }

  inner class PlayerCallback : IZegoLivePlayerCallback2 {
    override fun onRecvEndJoinLiveCommand(p0: String?, p1: String?, p2: String?) {
    }

    /**
     * State 0 is reported as video ready; any other code goes to onError unchanged.
     */
    override fun onPlayStateUpdate(stateCode: Int, streamId: String) {
      Logger.debug(this, "zego onPlayStateUpdate stateCode$stateCode")
      MainThreadRunner.runOnUiThread {
        when (stateCode) {
          0 -> {
            dataObserver?.onVideoReady(streamId)
          }
          else -> {
            dataObserver?.onError(stateCode)
          }
        }
      }
    }

    override fun onVideoSizeChangedTo(p0: String?, p1: Int, p2: Int) {
    }

    override fun onPlayQualityUpdate(p0: String?, p1: ZegoPlayStreamQuality?) {
    }

    override fun onRenderRemoteVideoFirstFrame(p0: String?) {
    }

    override fun onRecvRemoteVideoFirstFrame(p0: String?) {
    }

    override fun onRecvRemoteAudioFirstFrame(p0: String?) {
    }

    /**
     * Status 1 means the camera is on; any other status is reported as muted video.
     */
    override fun onRemoteCameraStatusUpdate(streamId: String, status: Int, reason: Int) {
      MainThreadRunner.runOnUiThread {
        dataObserver?.onRemoteVideoMuted(status != 1,
          streamId)
      }
    }

    override fun onRemoteMicStatusUpdate(p0: String?, p1: Int, p2: Int) {
    }

    override fun onInviteJoinLiveRequest(p0: Int, p1: String?, p2: String?, p3: String?) {
    }
  }

  inner class PublisherCallback : IZegoLivePublisherCallback {
    override fun onJoinLiveRequest(p0: Int, p1: String?, p2: String?, p3: String?) {
    }

    override fun onCaptureVideoSizeChangedTo(width: Int, height: Int) {
    }

    override fun onCaptureVideoFirstFrame() {
    }

    override fun onCaptureAudioFirstFrame() {
    }

    override fun onPublishQualityUpdate(p0: String?, p1: ZegoPublishStreamQuality?) {
    }

    /**
     * Publish state changes are only logged, so a publish failure does not reach dataObserver.
     */
    override fun onPublishStateUpdate(stateCode: Int, streamId: String?, p2: HashMap<String, Any>?) {
      Logger.debug(this, "publish stream stateCode:$stateCode")
    }
  }

  /**
   * Gives the SDK the log path and size from config; the library path, sub-folder and log hook are
   * left null.
   */
  inner class SdkContext : ZegoLiveRoom.SDKContextEx {
    override fun getLogPath(): String? {
      return config.logPath
    }

    override fun getLogFileSize(): Long {
      return config.logSize
    }

    /**
     * init rejects any context that is not an Application before this object is installed, so this
     * cast succeeds.
     */
    override fun getAppContext(): Application {
      return config.context as Application
    }

    override fun getSoFullPath(): String? {
      return null
    }

    override fun getSubLogFolder(): String? {
      return null
    }

    override fun getLogHookCallback(): IZegoLogHookCallback? {
      return null
    }
  }
}
