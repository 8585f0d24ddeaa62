/*
 * JSON model of a work ranking: the ranked list of works plus one separate work entry, each
 * exposed under two getter names.
 */
package com.alvivel.android.student.quavanix.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

public class RankDTO extends BaseJsonModel {
    private String id;
    private List<WorkUnit> rankList;
    private WorkUnit work;

    public List<WorkUnit> getRankList() {
        return rankList;
    }

    public WorkUnit getWorkUnit() {
        return work;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Same list as getRankList.
     */
    public List<WorkUnit> getList() {
        return rankList;
    }

    /**
     * Same field as getWorkUnit.
     */
    public WorkUnit getMyWork() {
        return work;
    }
}
