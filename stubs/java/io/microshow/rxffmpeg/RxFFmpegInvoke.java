/*
 * Stand-in for the RxFFmpeg native video transcoder (io.microshow.rxffmpeg, not served by Maven
 * Central): an ffmpeg build is an engine of its own and is not rebuilt here. runCommand writes no
 * output and answers -1 (failed), so callers take their no-transcode path; exit() stops nothing.
 */
package io.microshow.rxffmpeg;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    /** Progress and result callbacks of a command; never called by this stand-in. */
    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Runs the command synchronously; without an ffmpeg engine it fails at once with -1. */
    public int runCommand(String[] command, IFFmpegListener listener) {
        if (listener != null) {
            listener.onError("ffmpeg is not available");
        }
        return -1;
    }

    /** Stops the running command; nothing runs in this stand-in. */
    public void exit() {
    }
}
