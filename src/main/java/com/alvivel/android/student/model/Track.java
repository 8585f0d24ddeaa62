/*
 * Models one item of an ear-exercise album read from JSON. Names, cover, icon, lyric, resources,
 * position, status and type are exposed through getters, and only the id can be set afterwards.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseJsonModel;

/**
 * Names the resource type that the morpheus mapping binds to this class.
 */
@Type("earExerciseAlbumItems")
public class Track extends BaseJsonModel {
    private String id;
    private String cnName;
    private String coverUrl;
    private String icon;
    private String lyric;
    private String name;
    /**
     * Primitive ints, so position and status read as 0 when never set.
     */
    private int position;
    private String resources;
    private int status;
    private String subname;
    private String type;

    /**
     * Returns this class's own id field in place of the base model's id.
     */
    @Override
    public String getId() {
        return id;
    }

    public String getCnName() {
        return cnName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getLyric() {
        return lyric;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getResources() {
        return resources;
    }

    public int getStatus() {
        return status;
    }

    public String getSubname() {
        return subname;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
