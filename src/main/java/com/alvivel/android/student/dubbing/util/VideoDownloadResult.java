/*
 * Holds one Video together with four path strings for a video file, a voice track, a background
 * track and a subtitle. An instance is built either all at once through the five-argument
 * constructor or field by field through setters, and read back through getters. It implements
 * Serializable so an instance can be written out whole.
 */
package com.alvivel.android.student.dubbing.util;

import com.alvivel.android.student.dubbing.model.Video;

import java.io.Serializable;

public class VideoDownloadResult implements Serializable {
   /**
    * Serializing succeeds only if this Video is itself Serializable or the field is null; the four
    * String fields serialize as they are.
    */
   private Video video;
   private String videoPath;
   private String voiceTrackPath;
   private String backgroundTrackPath;
   private String subtitlePath;

   /**
    * Fixed value, so instances written earlier still deserialize after recompiling, as long as
    * this value and the field layout stay compatible.
    */
   private static final long serialVersionUID = -3699969432332571054L;

   /**
    * Leaves every field null until the matching setter runs.
    */
   public VideoDownloadResult() {
   }

   public VideoDownloadResult(Video video, String videoPath, String voiceTrackPath, String backgroundTrackPath, String subtitlePath) {
      this.video = video;
      this.videoPath = videoPath;
      this.voiceTrackPath = voiceTrackPath;
      this.backgroundTrackPath = backgroundTrackPath;
      this.subtitlePath = subtitlePath;
   }

   public Video getVideo() {
      return this.video;
   }

   public void setVideo(Video video) {
      this.video = video;
   }

   public void setVideoPath(String videoPath) {
      this.videoPath = videoPath;
   }

   public String getVideoPath() {
      return this.videoPath;
   }

   public void setVoiceTrackPath(String voiceTrackPath) {
      this.voiceTrackPath = voiceTrackPath;
   }

   public String getVoiceTrackPath() {
      return this.voiceTrackPath;
   }

   public void setBackgroundTrackPath(String backgroundTrackPath) {
      this.backgroundTrackPath = backgroundTrackPath;
   }

   public String getBackgroundTrackPath() {
      return this.backgroundTrackPath;
   }

   public void setSubtitlePath(String subtitlePath) {
      this.subtitlePath = subtitlePath;
   }

   public String getSubtitlePath() {
      return this.subtitlePath;
   }
}
