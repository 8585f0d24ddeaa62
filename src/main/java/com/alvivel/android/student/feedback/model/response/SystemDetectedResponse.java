/*
 * Holds the fields of one detected record as a plain mutable bean, with a getter and setter per
 * field and no logic, checks or defaults beyond Java's own. Three nested static beans carry the
 * structured parts: the author, the time statistics and a set of link strings. Primitive fields
 * read as 0 or false until set, so an unset count cannot be told apart from a real zero. Reference
 * fields, including both lists and the nested beans, stay null until a setter fills them, so every
 * reader must null-check.
 */
package com.alvivel.android.student.feedback.model.response;

import java.util.List;

public class SystemDetectedResponse {

    /**
     * Typed as Object, so any value can be stored here and callers must check its runtime type
     * before using it.
     */
    private Object assignee;
    private AuthorBean author;
    private int upvotes;
    /**
     * Kept as Object rather than boolean, so it can be null as well as hold a value; code reading
     * it cannot assume a Boolean.
     */
    private Object discussion_locked;
    private boolean subscribed;
    private String title;
    private int downvotes;
    private boolean confidential;
    private String state;
    /**
     * Null until set; getTime_stats() returns it as is, so chained reads such as
     * getTime_stats().getTime_estimate() throw when it is missing.
     */
    private TimeStatsBean time_stats;
    private LinksBean _links;
    private Object closed_at;
    private String web_url;
    private int project_id;
    private Object milestone;
    /**
     * Timestamps are kept as raw strings; nothing here parses or compares them.
     */
    private String updated_at;
    private String description;
    private Object closed_by;
    private int user_notes_count;
    private String created_at;
    private Object due_date;
    /**
     * iid and id are separate ints and no setter links one to the other.
     */
    private int iid;
    private int id;
    /**
     * Wildcard element type: readers get Object elements and must cast them, and a list never set
     * stays null rather than empty.
     */
    private List<?> assignees;
    private List<?> labels;

    /**
     * Getters hand back the stored references, so a list returned here is the same object held by
     * this bean and changing it changes the bean.
     */
    public Object getAssignee() {
        return assignee;
    }

    public List<?> getAssignees() {
        return assignees;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public Object getClosed_at() {
        return closed_at;
    }

    public Object getClosed_by() {
        return closed_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public Object getDiscussion_locked() {
        return discussion_locked;
    }

    public int getDownvotes() {
        return downvotes;
    }

    public Object getDue_date() {
        return due_date;
    }

    public int getId() {
        return id;
    }

    public int getIid() {
        return iid;
    }

    public List<?> getLabels() {
        return labels;
    }

    public Object getMilestone() {
        return milestone;
    }

    public int getProject_id() {
        return project_id;
    }

    public String getState() {
        return state;
    }

    public TimeStatsBean getTime_stats() {
        return time_stats;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUpvotes() {
        return upvotes;
    }

    public int getUser_notes_count() {
        return user_notes_count;
    }

    public String getWeb_url() {
        return web_url;
    }

    public LinksBean get_links() {
        return _links;
    }

    /**
     * Boolean fields use the is- prefix for their getters, unlike the get- getters of the other
     * fields.
     */
    public boolean isConfidential() {
        return confidential;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setAssignee(Object assignee) {
        this.assignee = assignee;
    }

    public void setAssignees(List<?> assignees) {
        this.assignees = assignees;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setClosed_at(Object closed_at) {
        this.closed_at = closed_at;
    }

    public void setClosed_by(Object closed_by) {
        this.closed_by = closed_by;
    }

    public void setConfidential(boolean confidential) {
        this.confidential = confidential;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscussion_locked(Object discussion_locked) {
        this.discussion_locked = discussion_locked;
    }

    public void setDownvotes(int downvotes) {
        this.downvotes = downvotes;
    }

    public void setDue_date(Object due_date) {
        this.due_date = due_date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public void setLabels(List<?> labels) {
        this.labels = labels;
    }

    public void setMilestone(Object milestone) {
        this.milestone = milestone;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setTime_stats(TimeStatsBean time_stats) {
        this.time_stats = time_stats;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUpvotes(int upvotes) {
        this.upvotes = upvotes;
    }

    public void setUser_notes_count(int user_notes_count) {
        this.user_notes_count = user_notes_count;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public void set_links(LinksBean _links) {
        this._links = _links;
    }

    /**
     * Author details nested inside the record; all fields start null, except id, which starts at
     * 0.
     */
    public static class AuthorBean {

        private String avatar_url;
        private String state;
        private String web_url;
        private String name;
        private int id;
        private String username;

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getUsername() {
            return username;
        }

        public String getWeb_url() {
            return web_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }
    }

    /**
     * The two int fields default to 0 when unset, while the two human_ fields are untyped Objects
     * that may stay null.
     */
    public static class TimeStatsBean {

        private int total_time_spent;
        /**
         * Object-typed, so its form is not fixed by this class; cast only after checking its type.
         */
        private Object human_total_time_spent;
        private int time_estimate;
        private Object human_time_estimate;

        public Object getHuman_time_estimate() {
            return human_time_estimate;
        }

        public Object getHuman_total_time_spent() {
            return human_total_time_spent;
        }

        public int getTime_estimate() {
            return time_estimate;
        }

        public int getTotal_time_spent() {
            return total_time_spent;
        }

        public void setHuman_time_estimate(Object human_time_estimate) {
            this.human_time_estimate = human_time_estimate;
        }

        public void setHuman_total_time_spent(Object human_total_time_spent) {
            this.human_total_time_spent = human_total_time_spent;
        }

        public void setTime_estimate(int time_estimate) {
            this.time_estimate = time_estimate;
        }

        public void setTotal_time_spent(int total_time_spent) {
            this.total_time_spent = total_time_spent;
        }
    }

    /**
     * Four link strings with no behaviour; each is null until its setter runs.
     */
    public static class LinksBean {

        private String project;
        private String notes;
        private String self;
        private String award_emoji;

        public String getAward_emoji() {
            return award_emoji;
        }

        public String getNotes() {
            return notes;
        }

        public String getProject() {
            return project;
        }

        public String getSelf() {
            return self;
        }

        public void setAward_emoji(String award_emoji) {
            this.award_emoji = award_emoji;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public void setSelf(String self) {
            this.self = self;
        }
    }
}
