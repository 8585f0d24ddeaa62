package com.alvivel.android.student.model;

/**
 * The share data a web page gives for the "qq" channel (inside ShareChannelData).
 */
public class ChannelQQ extends ShareChannel {

  private static final long serialVersionUID = 1L;

  @Override
  protected String getChannelName() {
    return "qq";
  }
}
