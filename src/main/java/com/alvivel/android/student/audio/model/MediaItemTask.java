/*
 * Pairs a MediaItem with a teach-plan task id string; both are set only in the constructor and
 * exposed through getters.
 */
package com.alvivel.android.student.audio.model;

import com.alvivel.android.student.model.MediaItem;

public class MediaItemTask {
	private MediaItem mediaItem;
	private String teachPlanTaskId;

	public MediaItemTask(MediaItem mediaItem, String teachPlanTaskId) {
		this.mediaItem = mediaItem;
		this.teachPlanTaskId = teachPlanTaskId;
	}

	public MediaItem getMediaItem() {
		return mediaItem;
	}

	public String getTeachPlanTaskId() {
		return teachPlanTaskId;
	}
}
