package com.alvivel.android.student.model;

/**
 * A picture book album of the library: its id, name and cover.
 */
public class LibraryBook {

    private String id;
    private String name;
    private String cover;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
