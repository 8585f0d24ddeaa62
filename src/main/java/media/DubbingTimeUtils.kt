/*
 * Runs FFmpeg jobs for dubbing: adding a silent stereo track to a video, and changing the tempo of
 * raw PCM audio by a speed's duration scale. It also maps the speeds 0.5, 0.75 and 1.0 to scales,
 * labels and the next lower speed. The FFmpeg jobs report a path, or null on failure, through
 * their callback.
 */
package media

import android.content.Context
import com.arthenica.mobileffmpeg.FFmpeg
import fileutil.nameWithoutExtension
import java.io.File

object DubbingTimeUtils {


    fun addSilentAudio(
        context: Context,
        videoFile: String,
        callback: (String?) -> Unit
    ) {
        val rawVideoFile = File(videoFile)
        if(rawVideoFile.exists().not()) {
            callback.invoke(null)
            return
        }
        val audioName = "${rawVideoFile.nameWithoutExtension()}-with-audio.mp4"
        val audioFile =  File(context.cacheDir, audioName)
        // Output is cached by source name, so if it already exists it is returned without running
        // FFmpeg.
        if(audioFile.exists()) {
            callback.invoke(audioFile.absolutePath)
            return
        }
        // The video stream is copied and the generated silence is encoded as AAC; -shortest ends
        // at the video's end because the silent source never ends.
        val cmd = listOf(
            "-i", rawVideoFile.absolutePath,
            "-f", "lavfi",
            "-i", "anullsrc=channel_layout=stereo:sample_rate=44100",
            "-c:v", "copy",
            "-c:a", "aac",
            "-shortest",
            audioFile.absolutePath
        )
        FFmpeg.executeAsync(cmd.toTypedArray()) { _, res ->
            if(res == 0) {
                callback.invoke(audioFile.absolutePath)
            } else {
                callback.invoke(null)
            }
        }
    }

    /**
     * Example: 3000 ms at speed 0.5 gives 3.0 × 2 = 6.0 seconds.
     */
    fun toScaledSeconds(millis: Int, speed: Float): Float {
        return millis / 1E3.toFloat() * toDurationScale(speed)
    }

    /**
     * Only exact 0.5f and 0.75f match, and any other speed scales by 1.0.
     */
    private fun toDurationScale(speed: Float): Float {
        return when (speed) {
            0.5f -> 2f
            0.75f -> 1.33f
            else -> 1.0f
        }
    }

    fun toScaledMillis(seconds: Int, speed: Float): Int {
        return (seconds * toDurationScale(speed)).toInt()
    }

    fun speedLabel(speed: Float): String {
        return when (speed) {
            0.5f -> "0.5x"
            0.75f -> "0.75x"
            else -> "1.0x"
        }
    }

    /**
     * Steps 1.0 → 0.75 → 0.5, and any other value, 0.5 included, wraps back to 1.
     */
    fun previousSpeed(currentSpeed: Float): Float {
        return when (currentSpeed) {
            1.0f -> 0.75f
            0.75f -> 0.5f
            else -> 1f
        }
    }

    fun applyTempo(
        audioPcmFilePath: String,
        speed: Float,
        callback: (String?) -> Unit
    ) {
        // The output name adds -processed before .pcm, e.g. /a/x.pcm becomes /a/x-processed.pcm;
        // input is read as mono 16-bit 44.1 kHz PCM, and -y overwrites.
        val audioPcmFileName =
            audioPcmFilePath.substring(audioPcmFilePath.lastIndexOf("/") + 1)
        val newFileName = audioPcmFileName.replace(".pcm", "-processed.pcm")
        val newPath = audioPcmFilePath.replace(audioPcmFileName, newFileName)
        val cmd = "-y -f s16le -ar 44100 -ac 1 -i $audioPcmFilePath -af atempo=${toDurationScale(speed)} -f s16le -ar 44100 -ac 1 $newPath"
        FFmpeg.executeAsync(cmd) { _, res ->
            if(res == 0) {
                callback.invoke(newPath)
            } else {
                callback.invoke(null)
            }
        }
    }


}
