/*
 * JSON result of publishing a work: the published work plus a list of video units. Both values are
 * exposed under two getter names.
 */
package com.alvivel.android.student.quavanix.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;
import java.util.Random;

public class WorkPublishResult extends BaseJsonModel  {
    private static final long serialVersionUID = -156237836683000237L;

    private List<QuavaNixVideoUnit> videoList;
    private WorkUnit work;

    public List<QuavaNixVideoUnit> getVideoList() {
        return videoList;
    }

    public WorkUnit getWork() {
        return work;
    }

    public void setVideoList(List<QuavaNixVideoUnit> videoList) {
        this.videoList = videoList;
    }

    public void setWork(WorkUnit work) {
        this.work = work;
    }

    /**
     * Builds a new random number on every call, so two calls on the same object usually return
     * different ids.
     */
    @Override
    public String getId() {
        return String.valueOf(new Random().nextInt());
    }

    public WorkUnit getWorkUnit() {
        return work;
    }

    /**
     * Same list as getVideoList.
     */
    public List<QuavaNixVideoUnit> getVideoUnits() {
        return videoList;
    }
}
