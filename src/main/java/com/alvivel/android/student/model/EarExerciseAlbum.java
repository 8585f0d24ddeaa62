/*
 * Data holder for an album of ear-exercise tracks. The Morpheus Type annotation links it to a
 * resource type name, and its fields are exposed mostly through getters.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

/**
 * The string given to Type is the resource type Morpheus matches against this class, so renaming
 * it breaks the mapping.
 */
@Type("earExerciseAlbums")
public class EarExerciseAlbum extends BaseJsonModel {

    private String id;
    private String name;
    private String cnName;
    private String subName;
    /**
     * Only id, items and readingCount have setters. The other fields can be filled only by code
     * that writes fields directly, such as reflective parsing.
     */
    private String icon;
    private String coverUrl;
    private String type;
    private int position;
    private long readingCount;
    private String status;
    /**
     * The list is stored and returned by reference, so changes made through getItems show up in
     * this album.
     */
    private List<Track> items;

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

    public List<Track> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public long getReadingCount() {
        return readingCount;
    }

    public String getStatus() {
        return status;
    }

    public String getSubName() {
        return subName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<Track> items) {
        this.items = items;
    }

    public void setReadingCount(long readingCount) {
        this.readingCount = readingCount;
    }
}
