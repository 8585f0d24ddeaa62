package com.alvivel.android.student.model;

/**
 * One channel button of the discovery page: its name, icon and the route it opens.
 */
public class FindChannel {

    private String name;
    private String icon;
    private String path;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPath() {
        return path;
    }
}
