/*
 * Shows the courses of one category. It takes the id and title from the intent, and from saved
 * state when the intent gave no id. With no id at all it finishes; otherwise it places a
 * ChooseFreeCourseFragment for that id in the container.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.os.Bundle;

import app.base2.BasePageActivity;

import app.flags.Enabled;

import org.apache.commons.lang3.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.student.R;

@Route(path = "/selfstudy/category", extras = 100)
@Enabled
public class ChooseCourseListActivity extends BasePageActivity {

    @Autowired(name = "entityId")
    String categoryId;

    @Autowired (name = "page_title")
    String pageTitle = "";

    @Override
    protected void onCreate(Bundle bundle) {
        // Injected before super.onCreate, so both fields already hold the extras when anything
        // reads them.
        ARouter.getInstance().inject(this);
        super.onCreate(bundle);

        if (pageTitle == null) {
            pageTitle = "";
        }
        setContentView(R.layout.activity_category_course_list2);
        showToolbar();
        applyWhiteStatusBar();
        // Falls back to the keys written in onSaveInstanceState when recreated without an id in
        // the extras.
        if (StringUtils.isEmpty(categoryId) && bundle != null) {
            categoryId = bundle.getString("category_id");
            pageTitle = bundle.getString("page_title");
        }
        // Only null ends the screen; an empty id goes on to the fragment, which then shows an
        // empty list.
        if (categoryId == null) {
            finish();
            return;
        }

        setTitleText(pageTitle);


        getSupportFragmentManager()
                .beginTransaction().replace(
                R.id.fragment_container,
                ChooseFreeCourseFragment.newInstance(categoryId)
        )
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that onCreate reads back when restoring.
        outState.putString("category_id", categoryId);
        outState.putString("page_title", pageTitle);
        super.onSaveInstanceState(outState);
    }
}
