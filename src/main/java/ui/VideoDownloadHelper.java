package ui;

import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.library.downloader.MultiFileDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the four files a dubbing video needs (video, voice track, background track,
 * subtitle) and hands them back as one VideoDownloadResult.
 */
public final class VideoDownloadHelper {

    private VideoDownloadHelper() {
    }

    /**
     * The callback gets a result for every status; its paths are set only when all four files
     * came back.
     */
    public static void download(final Video video, final Callback callback) {
        final List<String> urls = new ArrayList<>();
        urls.add(video.getVideoUrl());
        urls.add(video.getVoiceTrackUrl());
        urls.add(video.getBackgroundTrackUrl());
        urls.add(video.getSubtitleUrl());
        MultiFileDownloader.download(urls, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onResult(MultiFileDownloader.Status status, List<String> paths) {
                VideoDownloadResult result = new VideoDownloadResult();
                result.setVideo(video);
                if (status == MultiFileDownloader.Status.COMPLETED && paths.size() == urls.size()) {
                    result.setVideoPath(paths.get(0));
                    result.setVoiceTrackPath(paths.get(1));
                    result.setBackgroundTrackPath(paths.get(2));
                    result.setSubtitlePath(paths.get(3));
                } else if (status == MultiFileDownloader.Status.COMPLETED) {
                    status = MultiFileDownloader.Status.ERROR;
                }
                callback.onResult(status, result);
            }
        });
    }

    public interface Callback {
        void onResult(MultiFileDownloader.Status status, VideoDownloadResult result);
    }
}
