/*
 * Groups a user's classes into finished, quit and unfinished lists, each holding its own Clazz
 * subtype.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

public class AllUserClazz extends BaseJsonModel {
    private List<Clazz.FinishedClazz> finishedClazzs;
    private List<Clazz.QuitClazz> quitClazzs;
    private List<Clazz.OnGoingClazz> unfinishedClazzs;

    /**
     * Each list is returned as stored and may be null when the source had none.
     */
    public List<Clazz.FinishedClazz> getFinishedClazzs() {
        return finishedClazzs;
    }

    @Override
    public String getId() {
        return "";
    }

    public List<Clazz.QuitClazz> getQuitClazzs() {
        return quitClazzs;
    }

    public List<Clazz.OnGoingClazz> getUnfinishedClazzs() {
        return unfinishedClazzs;
    }
}
