package com.alvivel.android.student.model;

/**
 * One picture book of a library album, with how much of it the student has finished (percent).
 */
public class LibraryBookUnit {

    private String id;
    private String name;
    private String cover;
    private int finishRate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getFinishRate() {
        return finishRate;
    }
}
