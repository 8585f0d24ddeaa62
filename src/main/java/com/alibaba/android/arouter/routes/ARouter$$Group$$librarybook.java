/*
 * Registers three activity routes of group "librarybook". For each path it fills the router's map
 * with the destination class, the declared extras and the extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.activity.LibraryBookAlbumActivity;
import com.alvivel.android.student.activity.LibraryBookDetailActivity;
import com.alvivel.android.student.activity.LibraryBookUnitListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$librarybook implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/librarybook/album" opens LibraryBookUnitListActivity, while "/librarybook/albums" opens
    // LibraryBookAlbumActivity. The two keys differ only by the trailing s, so mixing them up
    // opens the wrong screen.
    atlas.put("/librarybook/album", RouteMeta.build(RouteType.ACTIVITY, LibraryBookUnitListActivity.class, "/librarybook/album", "librarybook", new HashMap<String, Integer>() {{put("entityId", 8); }}, -1, -2147483648));
    atlas.put("/librarybook/albums", RouteMeta.build(RouteType.ACTIVITY, LibraryBookAlbumActivity.class, "/librarybook/albums", "librarybook", null, -1, -2147483648));
    // Declares two extras, study_plan_task_id and entityId, each with type code 8.
    atlas.put("/librarybook/learn", RouteMeta.build(RouteType.ACTIVITY, LibraryBookDetailActivity.class, "/librarybook/learn", "librarybook", new HashMap<String, Integer>() {{put("study_plan_task_id", 8); put("entityId", 8); }}, -1, -2147483648));
  }
}
