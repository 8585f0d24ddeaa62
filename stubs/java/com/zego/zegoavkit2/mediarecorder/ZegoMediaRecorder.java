/*
 * Stand-in for the unserved Zego live-room SDK (com.zego): records the local microphone with
 * MediaRecorder (audio as AAC). See ZegoLiveRoom for the whole stand-in.
 */
package com.zego.zegoavkit2.mediarecorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class ZegoMediaRecorder {
    private final Map<ZegoMediaRecordChannelIndex, MediaRecorder> recorders =
            new EnumMap<>(ZegoMediaRecordChannelIndex.class);

    public synchronized boolean startRecord(ZegoMediaRecordChannelIndex channel, ZegoMediaRecordType type,
                                            String storagePath, boolean enableStatusCallback, int interval,
                                            ZegoMediaRecordFormat format) {
        // Records sound only, unlike the SDK, which also records video: VIDEO fails here, BOTH
        // records just the microphone, FLV gives an MP4 file, and the status callback arguments
        // are ignored.
        if (type == ZegoMediaRecordType.VIDEO || storagePath == null) {
            return false;
        }
        stopRecord(channel);
        File file = new File(storagePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(format == ZegoMediaRecordFormat.AAC
                    ? MediaRecorder.OutputFormat.AAC_ADTS : MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(storagePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            return false;
        }
        recorders.put(channel, recorder);
        return true;
    }

    public synchronized void stopRecord(ZegoMediaRecordChannelIndex channel) {
        MediaRecorder recorder = recorders.remove(channel);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing was captured
            }
            recorder.release();
        }
    }
}
