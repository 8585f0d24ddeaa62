/*
 * Serializable lesson model exposed through a few getters; only interactiveH5Url has a setter, and
 * isLiveBroadcast derives the lesson type from lessonKind.
 */
package com.alvivel.android.asc.model;

public final class ASCLesson extends BaseASCModel {
  private static final long serialVersionUID = 1380134008854558937L;
  private static final String LESSON_KIND_LIVE_BROADCAST = "LIVE_BROADCAST";
  private static final String LESSON_KIND_RECORD_BROADCAST = "RECORD_BROADCAST";
  private long id;
  private String lessonKind;
  private String name;
  private long sceneId;
  private String liveApp;
  private String liveStream;
  private String livePushUrl;
  private String livePlayFlvUrl;
  private String livePlayUrl;
  private String interactiveH5Url;
  private String postPageUrl;
  private String prePageUrl;
  @SuppressWarnings("PMD.UnusedPrivateField")
  private String aotLessonId;
  /**
   * Whenever the no-arg constructor runs, the field initializers give true here and false for
   * drivenByInteractiveH5.
   */
  private boolean loadInteractiveH5Url = true;
  private boolean drivenByInteractiveH5 = false;

  public String getInteractiveH5Url() {
    return interactiveH5Url;
  }

  public String getLivePlayUrl() {
    return livePlayUrl;
  }

  public boolean isDrivenByInteractiveH5() {
    return drivenByInteractiveH5;
  }

  /**
   * The match ignores case, so live_broadcast also counts; a null lessonKind gives false.
   */
  public boolean isLiveBroadcast() {
    return LESSON_KIND_LIVE_BROADCAST.equalsIgnoreCase(lessonKind);
  }

  public void setInteractiveH5Url(String interactiveH5Url) {
    this.interactiveH5Url = interactiveH5Url;
  }

  public boolean isLoadInteractiveH5Url() {
    return loadInteractiveH5Url;
  }
}
