/*
 * Base JSON model for a video unit within an album, holding its id, album id, name, cover, URLs,
 * position and reading statistics. Fields are protected so subclasses can read them directly, and
 * each has a plain getter and setter with no checks.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class BaseVideoUnit extends BaseJsonModel{

    /**
     * Numeric, while the unit's own id and AlbumInfo's id are Strings, so comparing them needs a
     * conversion.
     */
    protected int albumId;
    protected String cover;
    protected String id;
    /**
     * moduleUrl and url are separate fields; nothing here derives one from the other.
     */
    protected String moduleUrl;
    protected String name;
    protected int position;
    protected int readingCount;
    protected int readingStatisticsId;
    protected String url;

    @Override
    public String getId() {
        return id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getCover() {
        return cover;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public int getReadingStatisticsId() {
        return readingStatisticsId;
    }

    public String getUrl() {
        return url;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
    }

    public void setReadingStatisticsId(int readingStatisticsId) {
        this.readingStatisticsId = readingStatisticsId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
