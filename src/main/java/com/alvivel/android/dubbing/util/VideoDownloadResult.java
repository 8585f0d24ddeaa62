/*
 * Holds the result of a video download: the Video model plus the local paths of the video file,
 * voice track, background track and subtitle. It has a no-argument constructor for setter-based
 * filling and a constructor that sets every field. It implements Serializable so that instances
 * can be written as serialized objects.
 */
package com.alvivel.android.dubbing.util;

import com.alvivel.android.dubbing.model.Video;

import java.io.Serializable;

public class VideoDownloadResult implements Serializable {

	/**
	 * A fixed serialVersionUID lets an instance that was serialized earlier still be read after
	 * compatible changes to this class.
	 */
	private static final long	serialVersionUID	= -3699969432332571054L;
	private String				videoPath;
	private String				voiceTrackPath;
	private String				backgroundTrackPath;
	/**
	 * Serializing an instance throws NotSerializableException if this field holds a Video that is
	 * not Serializable.
	 */
	private Video				video;
	private String				subtitlePath;

	public VideoDownloadResult() {
		super();
	}

	/**
	 * The Video comes first, followed by the paths in the order video, voice, background,
	 * subtitle. backTrackPath fills backgroundTrackPath.
	 */
	public VideoDownloadResult(Video video, String videoPath, String voiceTrackPath, String backTrackPath, String subtitlePath) {
		super();
		this.video = video;
		this.videoPath = videoPath;
		this.voiceTrackPath = voiceTrackPath;
		this.backgroundTrackPath = backTrackPath;
		this.subtitlePath = subtitlePath;
	}

	public String getBackgroundTrackPath() {
		return backgroundTrackPath;
	}

	public String getSubtitlePath() {
		return subtitlePath;
	}

	public Video getVideo() {
		return video;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public String getVoiceTrackPath() {
		return voiceTrackPath;
	}

	public void setBackgroundTrackPath(String backgroundTrackPath) {
		this.backgroundTrackPath = backgroundTrackPath;
	}

	public void setSubtitlePath(String subtitlePath) {
		this.subtitlePath = subtitlePath;
	}

	public void setVideo(Video video) {
		this.video = video;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public void setVoiceTrackPath(String voiceTrackPath) {
		this.voiceTrackPath = voiceTrackPath;
	}
}
