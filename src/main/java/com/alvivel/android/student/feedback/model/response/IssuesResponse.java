package com.alvivel.android.student.feedback.model.response;

/**
 * One frequently asked question. The server fills id, title and description (a link to the
 * answer page); the list screen adds its own rows and marks section titles with view type -1.
 */
public class IssuesResponse {

    private int id;
    private String title;
    private String description;
    private int viewType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
