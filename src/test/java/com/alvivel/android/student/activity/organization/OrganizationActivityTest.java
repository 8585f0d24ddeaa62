/*
 * Checks that tapping the school name on the main screen's course tab starts the organization
 * screen. That screen must show the school's description and phone number, and the organization
 * must end up as the only row in the local organization table. The home, next and open helpers
 * come from the shared study test base class.
 */
package com.alvivel.android.student.activity.organization;

import android.content.Intent;

import com.alvivel.android.library.manager.OrganizationDao;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.StudyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The organization page, from the course tab's school name. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationActivityTest extends StudyTestSupport {

    @Test
    public void theSchoolNameOnTheCourseTabOpensTheOrganizationPage() throws Exception {
        MainActivity home = home();
        waitForText(home.getWindow().getDecorView(), "Sunshine Primary School");
        LessonTestSupport.tap(home.findViewById(R.id.schoolName));
        // The intent started by the home screen after the tap must name the organization screen.
        Intent open = next(home);
        assertEquals(OrganizationActivity.class.getName(), open.getComponent().getClassName());
        OrganizationActivity page = open(OrganizationActivity.class, open);
        waitForText(page.getWindow().getDecorView(), "A primary school with English classes from grade 1.");
        waitForText(page.getWindow().getDecorView(), "010-80000301");
        // kept in the user's database, which a new install builds from the bundled base database
        List<Organization> stored = OrganizationDao.getInstance().queryForAll();
        // Exactly one stored organization, with the shown school's id, shows the page's data was
        // saved and not only displayed.
        assertEquals(1, stored.size());
        assertEquals("301", stored.get(0).getId());
    }
}
