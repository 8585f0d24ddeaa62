package com.alvivel.android.library.model;

import java.util.List;

/**
 * A page of a video album: the album's videos as resources, with the album's own fields.
 */
public class VideoAlbum<T> extends BaseJsonModel {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String code;
    private List<T> resources;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<T> getResources() {
        return resources;
    }
}
