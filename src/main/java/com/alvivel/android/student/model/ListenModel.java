/*
 * Bundles a list of Listen entries with an int play position into one Java-serializable object.
 * Each Listen holds one track's identifiers, names, description, URLs and an int position. Nothing
 * ties playPosition to the list's size, so callers must keep it in range themselves.
 */
package com.alvivel.android.student.model;

import java.io.Serializable;
import java.util.List;

public class ListenModel implements Serializable {

	/**
	 * Changing this value makes earlier serialized ListenModel objects fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2206616834658670497L;
	/**
	 * Declared as List, which is not itself Serializable, so serialization only succeeds when the
	 * runtime list implementation is, as ArrayList is.
	 */
	public List<Listen> listenList;
	public int playPosition;

	public ListenModel() {

	}

	/**
	 * Keeps the caller's list reference without copying it, so later changes to that list show up
	 * here; null is accepted.
	 */
	public ListenModel(List<Listen> listenList, int playPosition) {
		this.listenList = listenList;
		this.playPosition = playPosition;
	}

	public static class Listen implements Serializable {

		private static final long serialVersionUID = -2578061681584211450L;
		private String id;
		private String albumId;
		private String albumName;
		private String trackName;
		private String description;
		private String audioUrl;
		private String coverUrl;
		private String lyricUrl;
		private int position;

		public Listen() {

		}

		public Listen(String id, String albumId, String albumName,
				String trackName, String description, String audioUrl,
				String coverUrl, String lyricUrl, int position) {
			this.id = id;
			this.albumId = albumId;
			this.albumName = albumName;
			this.trackName = trackName;
			this.description = description;
			this.audioUrl = audioUrl;
			this.coverUrl = coverUrl;
			this.lyricUrl = lyricUrl;
			this.position = position;
		}

		public String getAlbumId() {
			return albumId;
		}

		public String getAlbumName() {
			return albumName;
		}

		public String getAudioUrl() {
			return audioUrl;
		}

		public String getCoverUrl() {
			return coverUrl;
		}

		public String getDescription() {
			return description;
		}

		public String getId() {
			return id;
		}

		public String getLyricUrl() {
			return lyricUrl;
		}

		public int getPosition() {
			return position;
		}

		public String getTrackName() {
			return trackName;
		}

		public void setAlbumId(String albumId) {
			this.albumId = albumId;
		}

		public void setAlbumName(String albumName) {
			this.albumName = albumName;
		}

		public void setAudioUrl(String audioUrl) {
			this.audioUrl = audioUrl;
		}

		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public void setTrackName(String trackName) {
			this.trackName = trackName;
		}

	}
}
