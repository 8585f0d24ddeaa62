/*
 * Data holder for an album as a JSON API resource of type earExerciseAlbums, carrying its names,
 * ordering, status, counts, artwork and a list of tracks. Most fields have only getters, so they
 * are filled by deserialization. Only items, id and readingCount can be changed afterwards.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

@Type("earExerciseAlbums")
public class AlbumInfo extends BaseJsonModel {


    private String              id;
    private String              name;
    private String              cnName;
    private String              subName;
    private String              type;
    private int                 position;
    private String                status;
    /**
     * A long, unlike the int reading count of BaseVideoUnit; the setter lets callers update the
     * count after loading.
     */
    private long                readingCount;
    private String              coverUrl;
    private String              icon;
    private List<Track> items;

    public List<Track> getItems() {
        return items;
    }

    public void setItems(List<Track> items)
    {
        this.items = items;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCnName() {
        return cnName;
    }


    public String getSubName() {
        return subName;
    }


    public int getPosition() {
        return position;
    }


    public String getStatus() {
        return status;
    }

    public long getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(long readingCount) {
        this.readingCount = readingCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }


    public String getIcon() {
        return icon;
    }


}
