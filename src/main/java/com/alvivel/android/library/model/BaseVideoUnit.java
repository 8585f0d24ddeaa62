/*
 * Serializable JSON model for one video entry in an album, carrying its id, name, cover, play and
 * module URLs, position and reading counters. Every getter and setter is plain field access with
 * no checks.
 */
package com.alvivel.android.library.model;

public class BaseVideoUnit extends BaseJsonModel {
    /**
     * The fields are protected, so subclasses can read and set them directly without going through
     * these accessors.
     */
    protected int readingStatisticsId;
    protected int albumId;
    protected int position;
    protected int readingCount;
    protected String id;
    protected String name;
    protected String cover;
    protected String url;
    protected String moduleUrl;

    /**
     * Overrides the empty default from BaseJsonModel so the Persistable id is this unit's own id,
     * which stays null until set.
     */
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
