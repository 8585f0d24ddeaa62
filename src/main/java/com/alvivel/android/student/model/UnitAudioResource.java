package com.alvivel.android.student.model;

/**
 * One listening track of a course unit: titles, text, the audio, its cover and lyric, and its
 * place in the unit's list.
 */
public class UnitAudioResource {

    private String id;
    private String title;
    private String subTitle;
    private String content;
    private String audioUrl;
    private String coverUrl;
    private String lyric;
    private int position;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLyric() {
        return lyric;
    }

    public int getPosition() {
        return position;
    }
}
