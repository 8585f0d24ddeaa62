/*
 * Data access for class-to-assist-course link rows, plus a lookup that turns those links into
 * course ids.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.ClazzAssistCourseRel;

import app.util3.CollectionUtils;
import registry.ManagerRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClazzAssistCourseRelManager extends StudentBaseManager<ClazzAssistCourseRel, Integer> {
    public static ClazzAssistCourseRelManager getInstance() {
        return (ClazzAssistCourseRelManager) ManagerRegistry.get();
    }

    public ClazzAssistCourseRelManager(Class<ClazzAssistCourseRel> cls) throws SQLException {
        super(cls);
    }

    /**
     * Collects the course id of each link whose clazz_id matches, in query order. When there are
     * no links it returns a new empty list, not null, so callers can test it with isNotEmpty.
     */
    public List getCourseIds(String clazzId) {
        List rels = getInstance().queryForEq("clazz_id", clazzId);
        ArrayList courseIds = new ArrayList();
        if (CollectionUtils.isNotEmpty(rels)) {
            Iterator iterator = rels.iterator();
            while (iterator.hasNext()) {
                courseIds.add(((ClazzAssistCourseRel) iterator.next()).getCourseId());
            }
        }
        return courseIds;
    }
}
