/*
 * One self-study movie as Gson maps it from JSON: numeric id, cover image, display name, MP4
 * address and ordering position. It is Serializable, so it can be stored inside a serialized
 * MovieList.
 */
package com.alvivel.android.student.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelfStudyMovie implements Serializable {

    private static final long serialVersionUID = 8125220731208994363L;

    @SerializedName("id")
    private int id;

    @SerializedName("cover")
    private String cover;

    @SerializedName("name")
    private String name;

    @SerializedName("mp4_url")
    private String mp4Url;

    @SerializedName("position")
    private int position;


    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
