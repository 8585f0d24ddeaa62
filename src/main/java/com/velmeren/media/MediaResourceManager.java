/*
 * Owns the local capture side of a WebRTC session. It opens a camera through a Camera1 enumerator,
 * wraps the camera in a video source and track, derives a smaller second video track from the main
 * source's frames, and builds microphone audio tracks and a screen-sharing track. It also prepares
 * the constraint sets used for the peer connection and for SDP offers. createMediaConstraints has
 * to run before the stream builders, because it fills the audio constraints they read and turns
 * video off when no camera exists. Most runtime changes are posted to the shared LooperExecutor,
 * while the builders and close run on the caller's thread.
 */
package com.velmeren.media;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;

import androidx.annotation.RequiresApi;

import com.velmeren.utils.LooperExecutor;

import g.a.a.e_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.tkwebrtc.AudioSource;
import org.tkwebrtc.AudioTrack;
import org.tkwebrtc.Camera1Enumerator;
import org.tkwebrtc.CameraEnumerator;
import org.tkwebrtc.CameraVideoCapturer;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.MediaConstraints;
import org.tkwebrtc.PeerConnectionFactory;
import org.tkwebrtc.ScreenCapturerAndroid;
import org.tkwebrtc.SurfaceTextureHelper;
import org.tkwebrtc.VideoCapturer;
import org.tkwebrtc.VideoRenderer;
import org.tkwebrtc.VideoSource;
import org.tkwebrtc.VideoSourceEx;
import org.tkwebrtc.VideoTrack;

/**
 * The create methods fill the fields below and close resets them to null, so the track getters
 * return null before the matching create call and again after close.
 */
public final class MediaResourceManager {

    private static final String TAG = "MediaResourceManager";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_SMALL_TRACK_ID = "ARDAMSv0small";
    private static final String AUDIO_SMALL_TRACK_ID = "ARDAMSa0small";
    private static final int HD_VIDEO_WIDTH = 1280;
    private static final int HD_VIDEO_HEIGHT = 720;
    private static final int MAX_VIDEO_WIDTH = 1280;
    private static final int MAX_VIDEO_HEIGHT = 1280;
    private static final int MAX_VIDEO_FPS = 30;

    /**
     * This parameter object is shared with the engine. setVideoProfile writes width, height and
     * fps back into it, so later capture starts and restarts use the new values.
     */
    private TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters;
    private PeerConnectionFactory factory;
    /**
     * canOpenCamera creates this capturer. It is replaced on a camera-error reopen and in
     * createLocalMediaStream(String), and close disposes it.
     */
    private VideoCapturer videoCapturer;
    /**
     * This holds the device name of the camera in use. selectCameraPosition finds its index in the
     * enumerator's list to pick the next device, so it should match an entry of that list.
     */
    private String currentCameraName;
    private CameraEnumerator enumerator;
    private ScreenCapturerAndroid screenCapturer;
    /**
     * This source has no capturer of its own. It only receives the frames that the main camera
     * source's data sink pushes into it, so it gets nothing while the camera source is not
     * delivering frames.
     */
    private VideoSourceEx videoSourceEx;
    private final Object videoSourceExLock = new Object();
    private SurfaceTextureHelper screenTextureHelper;
    private VideoSource screenVideoSource;
    private VideoTrack localVideoTrackEx;
    private VideoTrack screenVideoTrack;
    /**
     * This frame rate is used both when screen capture starts and when the orientation listener
     * changes the capture format.
     */
    private int screenShareFps = 20;
    /**
     * These are the starting profile of the small track. setSmallVideoProfile adapts the live
     * source without changing these fields, so a small track built later starts from these values
     * again.
     */
    private int smallWidth = 320;
    private int smallHeight = 240;
    private int smallFps = 10;
    private HashMap<String, VideoSource> mtVideoSource = new HashMap<>();
    private HashMap<String, VideoCapturer> mtVideoCapturer = new HashMap<>();
    private HashMap<String, VideoTrack> mtVideoTrack = new HashMap<>();
    private VideoSource videoSource;
    /**
     * stopVideoSource sets this to true after stopping the capturer. startVideoSource and
     * stopVideoSource both check it, so each one acts only when the state actually changes.
     */
    private boolean videoSourceStopped;
    /**
     * A newly created camera track is first enabled from this value. getVideoEnabled returns it,
     * and in the code shown it is only ever set to true, in the constructor.
     */
    private boolean renderVideo;
    private VideoTrack localVideoTrack;

    private MediaConstraints pcConstraints;
    private MediaConstraints videoConstraints;
    private MediaConstraints sdpMediaConstraints;


    private AudioTrack localAudioTrack;
    private AudioSource audioSource;
    private AudioTrack localSmallAudioTrack;
    private AudioSource smallAudioSource;
    private MediaConstraints audioConstraints;
    /**
     * The constructor sets this once from the enumerator. Zero makes createMediaConstraints turn
     * video off and keeps both stream builders from opening a camera.
     */
    private int numberOfCameras = 0;
    private boolean videoCallEnabled;
    private LooperExecutor executor;
    /**
     * This enable state is applied to the camera track after every build or rebuild. As a boolean
     * field it starts out false.
     */
    private boolean enableLocalVideo;
    /**
     * The constructor sets this to true and setLocalAudioEnabled changes it on the executor. Each
     * new main audio track is enabled from it.
     */
    private boolean enableLocalAudio;
    private FrameCallback frameCallback;
    OrientationEventListener mOrientationListener;
    public boolean mobilenameOnList = true;

    private static final String MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth";
    private static final String MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth";
    private static final String MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight";
    private static final String MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight";
    private static final String MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate";
    private static final String MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate";
    private static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";

    private int currentCameraId;
    /**
     * This starts as FRONT. It steers which camera createLocalMediaStream picks, and
     * switchCameraInternal flips it between FRONT and BACK.
     */
    private MediaResourceManager.NBMCameraPosition currentCameraPosition;
    private Context context;
    private final int screenHLocker = 720;

    /**
     * The constructor stores the engine's shared objects, counts the cameras and starts the
     * orientation listener. Nothing is captured until a create method runs.
     */
    MediaResourceManager(TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters, LooperExecutor executor, PeerConnectionFactory peerFactory,
                         Context context, FrameCallback callback) {
        numberOfCameras = 0;
        currentCameraPosition = NBMCameraPosition.FRONT;
        this.peerConnectionParameters = peerConnectionParameters;
        this.executor = executor;
        this.factory = peerFactory;
        this.context = context;
        renderVideo = true;
        videoCallEnabled = peerConnectionParameters.videoCallEnabled;
        enableLocalAudio = true;
        frameCallback = callback;
        this.enumerator = new Camera1Enumerator(false);
        // If the enumerator returns no list, the count stays zero, which later disables video.
        this.numberOfCameras = this.enumerator.getDeviceNames() != null ? this.enumerator.getDeviceNames().length : 0;

        // This fires on device rotation at the normal sensor rate, but it only acts while a screen
        // capture is active.
        mOrientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (screenCapturer != null) {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    int screenwidth = dm.widthPixels;
                    int screenheight = dm.heightPixels;

                    // Scale the screen size so that its shorter side is at most 720 pixels.
                    if (screenwidth > screenheight) {
                        // For example, a landscape 2560x1440 display gives p = 0.5, so capture is
                        // 1280x720. Displays whose short side is already 720 or less are left
                        // unchanged.
                        if (screenheight > 720) {
                            double p = (double) 720 / (double) screenheight;
                            screenheight = 720;
                            screenwidth = (int) (screenwidth * p);
                        }
                    } else {
                        // For example, a portrait 1440x2560 display gives p = 0.5, so capture is
                        // 720x1280.
                        if (screenwidth > 720) {
                            double p = (double) 720 / (double) screenwidth;
                            screenwidth = 720;
                            screenheight = (int) (screenheight * p);
                        }
                    }

                    // The values are copied into final locals because the anonymous Runnable can
                    // only capture effectively final variables.
                    final int tsw = screenwidth;
                    final int tsh = screenheight;
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // screenCapturer is checked again on the executor, because close may
                            // have cleared it after this task was posted.
                            if (screenCapturer != null) {
                                screenCapturer.changeCaptureFormat(tsw, tsh, screenShareFps);
                            }
                        }
                    });
                }
            }
        };
        // If the sensor cannot report orientation, the listener stays off and screen capture keeps
        // its starting size.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    /**
     * Creates a capturer for the named device and stores it in videoCapturer, but does not start
     * it; createCapturerVideoTrack does that. The events handler relays camera lifecycle events to
     * frameCallback and drives the reopen after an error.
     */
    private void canOpenCamera(final String cameraDeviceName) {
        e_2.c("canOpenCamera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        videoCapturer = this.enumerator.createCapturer(cameraDeviceName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(final String errorDescription) {
                e_2.d("onCameraError" + errorDescription, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (frameCallback != null) {
                    frameCallback.CameraLost(errorDescription);
                }

                // Try to reopen the camera, at most three times in a row.
                if (counter < 3) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (videoCapturer != null) {
                                try {
                                    videoCapturer.stopCapture();
                                    videoCapturer.dispose();
                                    videoCapturer = null;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            canOpenCamera(cameraDeviceName);
                            if (videoSource != null) {
                                videoSource.dispose();
                            }
                            if (localVideoTrack != null) {
                                localVideoTrack.dispose();
                            }
                            createCapturerVideoTrack(videoCapturer);
                            localVideoTrack.setEnabled(enableLocalVideo);
                            counter++;
                        }

                    });
                }

            }

            @Override
            public void onCameraDisconnected() {
                e_2.d("onCameraDisconnected", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void onCameraFreezed(String errorDescription) {
                e_2.d("onCameraFreezed" + errorDescription, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void onCameraOpening(String cameraName) {
                e_2.d("onCameraOpening" + cameraName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                // Resetting counter here gives the next error a fresh set of three reopen
                // attempts.
                counter = 0;
                if (frameCallback != null) {
                    frameCallback.onCapturerStarted();
                }
            }

            @Override
            public void onFirstFrameAvailable() {
                e_2.d("onFirstFrameAvailable", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void onCameraClosed() {
                // A camera close is reported as a stopped capturer, matching the onCapturerStarted
                // sent when the camera opens.
                if (frameCallback != null) {
                    frameCallback.onCapturerStopped();
                }
            }
        });
    }

    /**
     * Counts reopen attempts since the last onCameraOpening. Camera callbacks and executor tasks
     * both read and write it.
     */
    int counter = 0;

    /**
     * Builds a video source over an already initialized screen capturer, starts capture at the
     * scaled display size, and returns an enabled track with the id "screenshare".
     * createScreenStream runs initialize before calling this.
     */
    private VideoTrack createCapturerScreenTrack(VideoCapturer videoCapturer) {
        screenVideoSource = factory.createVideoSource(videoCapturer);
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        int screenwidth = dm.widthPixels;
        int screenheight = dm.heightPixels;

        // Scale the screen size so that its shorter side is at most 720 pixels.
        if (screenwidth > screenheight) {
            if (screenheight > 720) {
                double p = (double) 720 / (double) screenheight;
                screenheight = 720;
                screenwidth = (int) (screenwidth * p);
            }
        } else {
            if (screenwidth > 720) {
                double p = (double) 720 / (double) screenwidth;
                screenwidth = 720;
                screenheight = (int) (screenheight * p);
            }
        }
        videoCapturer.startCapture(screenwidth, screenheight, screenShareFps);
        // This sink returns false for every screen frame and forwards nothing, so only camera
        // frames reach frameCallback.
        screenVideoSource.registerDataSink(new VideoSource.VideoDataSink() {
            @Override
            public boolean onVideoData(VideoRenderer.I420Frame frame) {
                boolean result = false;
                return result;
            }

        });
        this.screenVideoTrack = this.factory.createVideoTrack("screenshare", this.screenVideoSource);
        this.screenVideoTrack.setEnabled(true);
        return this.screenVideoTrack;
    }

    /**
     * Wires the camera capturer into a new video source and track using the current profile and
     * stores both in fields, overwriting any earlier references. It is used for the first build,
     * again when a restart fails, and for the capturer reopened after a camera error.
     */
    private VideoTrack createCapturerVideoTrack(VideoCapturer capturer) {
        videoSource = factory.createVideoSource(capturer);
        // The source gets the same width, height and fps as the capturer, so setVideoProfile can
        // later change its output without restarting the camera.
        videoSource.adaptOutputFormat(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
        e_2.e("createCapturerVideoTrack. " + "videoWidth" + peerConnectionParameters.videoWidth + "videoHeight " + peerConnectionParameters.videoHeight
                + "videoFps" + peerConnectionParameters.videoFps, TAG, 0);
        capturer.startCapture(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);

        // Every camera frame passes through here. frameCallback sees it first and its return value
        // becomes the sink's result. A frame with YUV planes is then pushed into the small source,
        // and only while that source exists.
        videoSource.registerDataSink(new VideoSource.VideoDataSink() {
            @Override
            public boolean onVideoData(VideoRenderer.I420Frame videoFrame) {
                boolean result = false;
                if (frameCallback != null) {
                    result = frameCallback.onCaptureVideoFrame(videoFrame);
                }
                synchronized (videoSourceExLock) {
                    if (videoSourceEx != null && videoFrame.yuvPlanes != null) {
                        videoSourceEx.pushFrame(videoFrame);
                    }
                }
                // This comes last because it releases the frame, which must not be touched after
                // this call.
                VideoRenderer.renderFrameDone(videoFrame);
                return result;
            }

        });
        // Marks the source as live, so a later stopVideoSource will actually stop the capturer.
        videoSourceStopped = false;

        localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        // This starts from renderVideo, and both stream builders then override it with
        // enableLocalVideo.
        localVideoTrack.setEnabled(renderVideo);
        return localVideoTrack;
    }

    /**
     * Creates the small source, sets its output to the small profile fields, and returns an
     * always-enabled track. Its frames only come from the main source's sink, so
     * createLocalSmallStream calls this only when videoSource exists.
     */
    private VideoTrack createCapturerVideoTrackEx() {
        videoSourceEx = this.factory.createVideoSourceEx();
        videoSourceEx.adaptOutputFormat(this.smallWidth, this.smallHeight, this.smallFps);
        localVideoTrackEx = factory.createVideoTrack(VIDEO_SMALL_TRACK_ID, videoSourceEx);
        localVideoTrackEx.setEnabled(true);
        return localVideoTrackEx;
    }


    /**
     * Switches the running capturer to the named device, and only when it is a
     * CameraVideoCapturer. The recorded position is flipped without checking which way the named
     * device faces, so ANY or FRONT becomes BACK and BACK becomes FRONT.
     */
    private void switchCameraInternal(String name) {
        if (videoCapturer instanceof CameraVideoCapturer) {
            if (!videoCallEnabled || videoCapturer == null) {
                e_2.d("Failed to switch camera. Video: " + videoCallEnabled, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                return;
            }
            e_2.c("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            ((CameraVideoCapturer) videoCapturer).switchCamera(name, null);
            if (currentCameraPosition == MediaResourceManager.NBMCameraPosition.BACK) {
                currentCameraPosition = MediaResourceManager.NBMCameraPosition.FRONT;
            } else {
                currentCameraPosition = MediaResourceManager.NBMCameraPosition.BACK;
            }
        } else {
            e_2.c("Will not switch camera, video caputurer is not a camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Releases the capturer, audio sources, small video, main video, audio tracks, orientation
     * listener and screen capture in that order, then clears every reference. Tasks queued earlier
     * on the executor each check their field for null before using it.
     */
    void close() {

        if (videoCapturer != null) {
            videoCapturer.dispose();
            videoCapturer = null;
        }

        if (audioSource != null) {
            audioSource.dispose();
        }

        if (smallAudioSource != null) {
            smallAudioSource.dispose();
        }

        if (videoSourceEx != null) {
            videoSourceEx.dispose();
        }

        if (localVideoTrackEx != null) {
            localVideoTrackEx.dispose();
        }

        if (videoSource != null) {
            videoSource.dispose();
        }

        if (localVideoTrack != null) {
            localVideoTrack.dispose();
        }

        if (localSmallAudioTrack != null) {
            localSmallAudioTrack.dispose();
        }

        if (localAudioTrack != null) {
            localAudioTrack.dispose();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        if (screenCapturer != null) {
            // Screen capture is stopped before its capturer is disposed.
            screenCapturer.stopCapture();
            screenCapturer.dispose();
        }

        if (screenVideoSource != null) {
            screenVideoSource.dispose();
        }

        if (screenTextureHelper != null) {
            screenTextureHelper.dispose();
            screenTextureHelper = null;
        }

        videoCapturer = null;
        localVideoTrackEx = null;
        videoSourceEx = null;
        localVideoTrack = null;
        localAudioTrack = null;
        localSmallAudioTrack = null;
        videoSource = null;
        audioSource = null;
        smallAudioSource = null;
        mOrientationListener = null;
        screenCapturer = null;
        screenVideoSource = null;
        screenVideoTrack = null;
    }

    /**
     * Builds the camera track when video is allowed, a camera exists and no camera track exists
     * yet. It then always builds a new main audio track whose sink forwards raw audio and volume
     * to frameCallback. Run createMediaConstraints first so that audioConstraints is set.
     */
    void createLocalMediaStream(EglBase.Context renderContext) {
        if (factory == null) {
            e_2.d("Peerconnection factory is not created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        if (videoCallEnabled && numberOfCameras > 0) {
            if (this.localVideoTrack == null) {
                String cameraDeviceName = null;
                String[] deviceNames = this.enumerator.getDeviceNames();
                if (deviceNames != null && deviceNames.length > 0) {
                    // The first device whose facing matches currentCameraPosition wins. For
                    // example, with FRONT and devices "0" (back) and "1" (front), "1" is picked.
                    // ANY matches neither test.
                    for (String deviceName : deviceNames) {
                        if ((currentCameraPosition == MediaResourceManager.NBMCameraPosition.FRONT && this.enumerator.isFrontFacing(deviceName)) || (currentCameraPosition == MediaResourceManager.NBMCameraPosition.BACK && this.enumerator.isBackFacing(deviceName))) {
                            cameraDeviceName = currentCameraName = deviceName;
                            break;
                        }
                    }

                    // If nothing matched, including every ANY case, the first device is used and
                    // the position is taken from the way that device faces.
                    if (cameraDeviceName == null) {
                        cameraDeviceName = deviceNames[0];
                        currentCameraName = deviceNames[0];
                        if (this.enumerator.isFrontFacing(cameraDeviceName)) {
                            currentCameraPosition = MediaResourceManager.NBMCameraPosition.FRONT;
                        } else {
                            currentCameraPosition = MediaResourceManager.NBMCameraPosition.BACK;
                        }
                    }
                }

                e_2.c("Opening camera: " + cameraDeviceName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (cameraDeviceName != null) {
                    // An existing capturer is kept rather than replaced, so it is wired into the
                    // new source.
                    if (this.videoCapturer == null) {
                        this.canOpenCamera(cameraDeviceName);
                    }
                }

                if (this.videoCapturer == null) {
                    e_2.c("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // Returning here means no audio track is built either.
                    return;
                }

                createCapturerVideoTrack(videoCapturer);

                // The track's final enable state comes from enableLocalVideo, not from
                // renderVideo.
                localVideoTrack.setEnabled(enableLocalVideo);
            }
        }

        // A new audio source and track are made on every call, replacing the references from any
        // earlier call.
        audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource, new AudioTrack.AudioSink() {
            @Override
            public boolean onAudioData(byte[] bytesPerSample, int samplesPerSec, int channels, int cbData, int bitRate) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioData(bytesPerSample, samplesPerSec, channels, cbData, bitRate);
                }
                // The sink always returns false after handing the data to frameCallback.
                return false;
            }

            @Override
            public void onAudioVolume(int volume) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioVolume(volume);
                }
            }
        });
        localAudioTrack.setEnabled(enableLocalAudio);

        e_2.c("Local media stream created.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Adds the small video track, but only when the main camera source exists. It always adds a
     * second audio track on its own source, with the same constraints, no sink, and enabled. Call
     * it after createLocalMediaStream.
     */
    void createLocalSmallStream() {
        if (videoSource != null) {
            createCapturerVideoTrackEx();
        }
        smallAudioSource = factory.createAudioSource(audioConstraints);
        localSmallAudioTrack = factory.createAudioTrack(AUDIO_SMALL_TRACK_ID, smallAudioSource, null);
        localSmallAudioTrack.setEnabled(true);
        e_2.c("Local media stream created.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Rebuilds all the constraint sets from peerConnectionParameters. DTLS-SRTP key agreement is
     * turned off only in loopback mode.
     */
    void createMediaConstraints() {
        pcConstraints = new MediaConstraints();
        if (peerConnectionParameters.loopback) {
            pcConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "false"));
        } else {
            pcConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
        }
        // This runs before the stream builders, which check videoCallEnabled, so a device without
        // cameras builds audio only.
        if (numberOfCameras == 0) {
            e_2.g("No camera on device. Switch to audio only call.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            videoCallEnabled = false;
        }

        audioConstraints = new MediaConstraints();
        videoConstraints = new MediaConstraints();

        // Turning audio processing off adds mandatory "false" entries for echo cancellation, auto
        // gain control, high-pass filtering and noise suppression.
        if (peerConnectionParameters.noAudioProcessing) {
            e_2.c("Disabling audio processing", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
        }

        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(MAX_VIDEO_WIDTH_CONSTRAINT, "80"));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(MAX_VIDEO_HEIGHT_CONSTRAINT, "60"));
        // Offers ask to receive both audio and video. DTLS-SRTP is requested here whatever the
        // loopback setting is.
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpMediaConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
    }

    /**
     * The intent carries the screen-capture permission result that ScreenCapturerAndroid needs.
     * The capturer is created, initialized against a SurfaceTextureHelper on renderContext, then
     * started through createCapturerScreenTrack. The observer passed here only writes to the log.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void createScreenStream(EglBase.Context renderContext, Intent intent) {
        this.screenCapturer = new ScreenCapturerAndroid(intent, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
            }
        });
        SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create("testthread", renderContext);
        this.screenTextureHelper = surfaceTextureHelper;


        // initialize has to come before startCapture, which createCapturerScreenTrack calls on the
        // next step.
        screenCapturer.initialize(surfaceTextureHelper, context, new VideoCapturer.CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
                Log.d("media", success + "onCapturerStarted");
            }

            @Override
            public void onCapturerStopped() {
                Log.d("media", "onCapturerStopped");
            }

            @Override
            public void onByteBufferFrameCaptured(byte[] bytes, int i, int i1, int i2, long l) {
                Log.d("media", "onByteBufferFrameCaptured");
            }

            @Override
            public void onTextureFrameCaptured(int i, int i1, int i2, float[] floats, int i3, long l) {
                Log.d("media", "onTextureFrameCaptured");
            }
        });

        createCapturerScreenTrack(screenCapturer);
    }

    public String getCurrentCameraName() {
        return this.currentCameraName;
    }

    /**
     * Returns a copy, so callers cannot change the enumerator's array. It returns an empty array
     * when there is no enumerator.
     */
    public String[] getDeviceNames() {
        return this.enumerator != null ? (String[]) this.enumerator.getDeviceNames().clone() : new String[0];
    }

    boolean getLocalAudioEnabled() {
        return enableLocalAudio;
    }

    public AudioTrack getLocalAudioTrack() {
        return this.localAudioTrack;
    }

    public AudioTrack getLocalSmallAudioTrack() {
        return this.localSmallAudioTrack;
    }

    boolean getLocalVideoEnabled() {
        return enableLocalVideo;
    }

    public VideoTrack getLocalVideoTrack() {
        return localVideoTrack;
    }

    public VideoTrack getLocalVideoTrackEx() {
        return this.localVideoTrackEx;
    }

    MediaConstraints getPcConstraints() {
        return pcConstraints;
    }

    public VideoTrack getScreenVideoTrack() {
        return screenVideoTrack;
    }

    MediaConstraints getSdpMediaConstraints() {
        return sdpMediaConstraints;
    }

    /**
     * Reports renderVideo, not enableLocalVideo, the flag the builders apply to the track.
     */
    boolean getVideoEnabled() {
        return renderVideo;
    }

    /**
     * Returns true if any device faces the requested way. ANY always gives false because neither
     * test matches it, and so does an empty or missing device list.
     */
    boolean hasCameraPosition(MediaResourceManager.NBMCameraPosition cp) {
        String[] deviceNames = enumerator.getDeviceNames();
        if (deviceNames == null || deviceNames.length == 0) {
            return false;
        }

        for (String deviceName : deviceNames) {
            if (cp == MediaResourceManager.NBMCameraPosition.FRONT && enumerator.isFrontFacing(deviceName)) {
                return true;
            }

            if (cp == MediaResourceManager.NBMCameraPosition.BACK && enumerator.isBackFacing(deviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The guards run on the caller's thread and the switch runs on the executor. It moves to the
     * first device after the current one in the list that faces cp, and
     * switchCameraInternal then flips the recorded position.
     */
    void selectCameraPosition(MediaResourceManager.NBMCameraPosition cp) {
        if (!videoCallEnabled || videoCapturer == null || !hasCameraPosition(cp)) {
            e_2.d(("Failed to switch camera. Video: " + videoCallEnabled + ". ") + ". Number of cameras: " + numberOfCameras, TAG,
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        if (cp != currentCameraPosition) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    e_2.c("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // Checked again because tasks that ran earlier may already have changed the
                    // position.
                    if (cp != currentCameraPosition) {
                        String[] deviceNames = getDeviceNames();
                        if (deviceNames.length >= 2) {
                            List<String> deviceNameList = Arrays.asList(deviceNames);
                            int indexOfCurrent = deviceNameList.indexOf(currentCameraName);
                            // The search starts at the device after the current one and wraps
                            // around. An unknown current name gives an index of -1, so the search
                            // starts at device 0.
                            for (int i = 1; i <= deviceNames.length; i++) {
                                String deviceName = deviceNames[(indexOfCurrent + i) % deviceNames.length];
                                if ((cp == MediaResourceManager.NBMCameraPosition.FRONT && enumerator.isFrontFacing(deviceName)) || (cp == MediaResourceManager.NBMCameraPosition.BACK && enumerator.isBackFacing(deviceName))) {
                                    currentCameraName = deviceName;
                                    switchCameraInternal(currentCameraName);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The flag is stored even when no track exists yet, so it takes effect when the main audio
     * track is built.
     */
    void setLocalAudioEnabled(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                enableLocalAudio = enable;
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(enableLocalAudio);
                }
            }
        });
    }

    /**
     * No flag is stored here, so a call made before the small audio track exists has no effect,
     * and that track later starts enabled.
     */
    void setLocalSmallAudioTrack(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localSmallAudioTrack != null) {
                    localSmallAudioTrack.setEnabled(enable);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and only adapts a small source that already exists. Nothing is
     * stored for sources built later.
     */
    public void setSmallVideoProfile(int smallVideoWidth, int smallVideoHeight, int smallVideoFps) {
        if (videoSourceEx != null) {
            videoSourceEx.adaptOutputFormat(smallVideoWidth, smallVideoHeight, smallVideoFps);
        }
    }

    /**
     * Stores the new profile for later capture starts and adapts the live source at once. The
     * capturer keeps its current format until startCapture runs again.
     */
    public void setVideoProfile(int videoWidth, int videoHeight, int videoFps) {
        peerConnectionParameters.videoWidth = videoWidth;
        peerConnectionParameters.videoHeight = videoHeight;
        peerConnectionParameters.videoFps = videoFps;
        if (videoSource != null) {
            videoSource.adaptOutputFormat(videoWidth, videoHeight, videoFps);
        }
    }

    /**
     * Restarts the stopped capturer with the current profile. If startCapture throws, a fresh
     * source and track are built around the same capturer, which starts it again and replaces the
     * localVideoTrack reference.
     */
    void startVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && videoSourceStopped) {
                    e_2.c("Restart video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        videoCapturer.startCapture(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
                    } catch (Exception e) {
                        if (videoSource != null) {
                            videoSource.dispose();
                        }
                        if (localVideoTrack != null) {
                            localVideoTrack.dispose();
                        }
                        createCapturerVideoTrack(videoCapturer);
                        localVideoTrack.setEnabled(enableLocalVideo);
                    }
                    videoSourceStopped = false;
                }
            }
        });
    }

    /**
     * Disables the main audio track and drops the reference. Afterwards getLocalAudioTrack returns
     * null and setLocalAudioEnabled only stores its flag.
     */
    void stopLocalAudioTrack() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(false);
                    localAudioTrack = null;
                }
            }
        });
    }

    /**
     * Disables the small audio track and drops the reference, so setLocalSmallAudioTrack no longer
     * has a track to act on.
     */
    void stopLocalSmallAudioTrack() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localSmallAudioTrack != null) {
                    localSmallAudioTrack.setEnabled(false);
                    localSmallAudioTrack = null;
                }
            }
        });
    }

    void stopScreenVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (screenCapturer != null) {
                    e_2.c("Stop screen video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }
        });
    }

    /**
     * Stops the camera on the executor and records this in videoSourceStopped. A second stop
     * before a start does nothing.
     */
    void stopVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && !videoSourceStopped) {
                    e_2.c("Stop video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {

                    }
                    videoSourceStopped = true;
                }
            }
        });
    }

    /**
     * Disposes the small source and then its track, and clears both fields. The main sink stops
     * pushing frames once videoSourceEx is null, and createLocalSmallStream can build them again.
     */
    void stopVideoSourceEx() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoSourceEx != null) {
                    e_2.c("Stop video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        synchronized (videoSourceExLock) {
                            videoSourceEx.dispose();
                            videoSourceEx = null;
                        }

                        localVideoTrackEx.dispose();
                        localVideoTrackEx = null;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Checks the guards on the caller's thread, then switches on the executor to the named device.
     * switchCameraInternal flips the recorded position whatever the device faces.
     */
    void switchCamera(String name) {
        if (!videoCallEnabled || videoCapturer == null) {
            e_2.d(("Failed to switch camera. Video: " + videoCallEnabled + ". ") + ". Number of cameras: " + numberOfCameras, TAG,
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                e_2.c("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                switchCameraInternal(name);
            }
        });
    }

    /**
     * Opens the named camera, sets the position from the way it faces, and disposes any earlier
     * capturer, source and track before building new ones, then builds the main audio track. It
     * returns at once when a camera track already exists, so it only builds from nothing.
     */
    void createLocalMediaStream(String cameraName) {
        if (factory == null || this.localVideoTrack != null) {
            e_2.d("Peerconnection factory is not created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }

        if (videoCallEnabled && numberOfCameras > 0) {
            if (this.localVideoTrack == null) {
                String[] deviceNames = this.enumerator.getDeviceNames();
                // With no devices, cameraName becomes null, no camera is opened, and the method
                // returns at the capturer check below without building audio.
                if (deviceNames == null || deviceNames.length <= 0) {
                    cameraName = null;
                } else {
                    currentCameraName = cameraName;
                    if (this.enumerator.isFrontFacing(cameraName)) {
                        currentCameraPosition = MediaResourceManager.NBMCameraPosition.FRONT;
                    } else {
                        currentCameraPosition = MediaResourceManager.NBMCameraPosition.BACK;
                    }
                }

                currentCameraName = cameraName;

                e_2.c("Opening camera: " + cameraName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (this.videoCapturer != null) {
                    this.videoCapturer.dispose();
                    this.videoCapturer = null;
                }
                // The old source and track are disposed here; createCapturerVideoTrack assigns new
                // ones to the fields.
                if (this.videoSource != null) {
                    this.videoSource.dispose();
                }
                if (this.localVideoTrack != null) {
                    this.localVideoTrack.dispose();
                }
                if (null != cameraName) {
                    if (this.videoCapturer == null) {
                        this.canOpenCamera(cameraName);
                    }
                }

                if (this.videoCapturer == null) {
                    e_2.c("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }

                createCapturerVideoTrack(videoCapturer);

                // As in the other overload, enableLocalVideo sets the track's final enable state.
                localVideoTrack.setEnabled(enableLocalVideo);
            }
        }

        audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource, new AudioTrack.AudioSink() {
            @Override
            public boolean onAudioData(byte[] bytesPerSample, int samplesPerSec, int channels, int cbData, int bitRate) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioData(bytesPerSample, samplesPerSec, channels, cbData, bitRate);
                }
                return false;
            }

            @Override
            public void onAudioVolume(int volume) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioVolume(volume);
                }
            }
        });
        localAudioTrack.setEnabled(enableLocalAudio);

        e_2.c("Local media stream created.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

    }

    /**
     * Which way the wanted camera faces. ANY matches no device in hasCameraPosition or in the
     * selection loop, so with ANY the first device in the list is used.
     */
    public enum NBMCameraPosition {
        ANY,
        BACK,
        FRONT
    }
}
