/*
 * Robolectric tests for the signed-in student's class list and for joining a class by its code,
 * through the list's header and the join screen it starts for a result. A successful join needs
 * its intent handed back to the list with RESULT_OK before the new class shows, so openJoin keeps
 * that intent in a field for the test to use. The static helpers waitForDialog, rows, collect and
 * waitForRow are also used by other test classes to wait for dialogs and to read a RecyclerView's
 * rows as text.
 */
package com.alvivel.android.student.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.mine.activity.ClazzListActivity;
import com.alvivel.android.student.mine.activity.JoinClazzActivity;
import com.alvivel.android.student.view.BaseAlo7EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** My classes, and joining a class by its code. */
@RunWith(RobolectricTestRunner.class)
public class ClazzListActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();
    /**
     * Set by openJoin and read by the first test; it is null until openJoin runs.
     */
    private Intent joinIntent;

    /**
     * Reaches the list from the Me tab through its subtitle_text entry, checking the started
     * intent's target before building the screen.
     */
    private ClazzListActivity openClazzList() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        tap(home.findViewById(R.id.subtitle_text));
        Intent open = next(home);
        assertEquals(ClazzListActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ClazzListActivity.class, open).setup().get();
    }

    private JoinClazzActivity openJoin(ClazzListActivity list, String code) throws Exception {
        tap(list.findViewById(R.id.header_view));
        // The list starts the join screen for a result, so the intent is taken with its request;
        // getNextStartedActivity would not return it together with the request.
        ShadowActivity.IntentForResult join = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull(join);
        assertEquals(JoinClazzActivity.class.getName(), join.intent.getComponent().getClassName());
        joinIntent = join.intent;
        JoinClazzActivity form = Robolectric.buildActivity(JoinClazzActivity.class, join.intent).setup().get();
        settle();
        BaseAlo7EditText input = form.findViewById(R.id.input_edit_text);
        // The code is typed and left to settle before the search tap, so the screen has handled
        // the new text before it acts on the search.
        input.getEditText().setText(code);
        settle();
        tap(form.findViewById(R.id.search_btn));
        return form;
    }

    /**
     * Waits at most 100 rounds until the latest dialog is of the given type and is not the one
     * passed in, then asserts this. Passing the dialog seen before an action means a dialog left
     * over from earlier cannot pass.
     */
    static Dialog waitForDialog(Dialog old, Class<? extends Dialog> type) throws InterruptedException {
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == old
                || !type.isInstance(ShadowDialog.getLatestDialog())); i++) {
            settle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", type.isInstance(dialog) && dialog != old);
        return dialog;
    }

    /**
     * Joins the text of every child the list has laid out; rows that are not laid out add nothing.
     */
    static String rows(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), text);
        }
        return text.toString();
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by '|', so a row
     * with the texts "A" and "B" gives "A|B|". Views that are neither TextViews nor ViewGroups add
     * nothing.
     */
    static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Each round runs pending work, then measures with an unspecified size (a spec of 0) and lays
     * out at 1080×1920, so new rows become child views that rows can read. It returns the text
     * even if the wanted row never showed, leaving the check to the caller.
     */
    static String waitForRow(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !rows(list).contains(text); i++) {
            settle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        return rows(list);
    }

    @Test
    public void aClassJoinedByItsCodeShowsInTheClassList() throws Exception {
        ClazzListActivity list = openClazzList();
        RecyclerView rows = list.getBinding().recyclerView;
        assertTrue(waitForRow(rows, "Grade 3 Class 2").contains("Grade 3 Class 2"));

        Dialog old = ShadowDialog.getLatestDialog();
        // An eight-digit code the backend knows; the search leads to a confirmation dialog.
        JoinClazzActivity form = openJoin(list, "35020005");
        Dialog confirm = waitForDialog(old, Alo7Dialog.class);
        // btn_right joins; the screen then finishes with RESULT_OK once the backend has accepted
        // the join.
        tap(confirm.findViewById(R.id.btn_right));
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            settle();
        }
        assertTrue("the join screen closes once joined", form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Hands the result back to the list with the kept intent, as the system would, so the list
        // reloads and shows the new class.
        shadowOf(list).receiveResult(joinIntent, Activity.RESULT_OK, new Intent());
        assertTrue(waitForRow(rows, "Grade 3 Class 5").contains("Grade 3 Class 5"));
    }

    @Test
    public void aShortCodeIsRefusedAndAnUnknownCodeShowsThatNoSuchClassExists() throws Exception {
        ClazzListActivity list = openClazzList();
        // A four-digit code is refused by the form itself: the error text is checked right after
        // the tap, with no wait.
        JoinClazzActivity form = openJoin(list, "3502");
        TextView error = form.findViewById(R.id.error_text);
        assertEquals(form.getString(R.string.app_register_small_group_app_error_hint), error.getText().toString());

        Dialog old = ShadowDialog.getLatestDialog();
        BaseAlo7EditText input = form.findViewById(R.id.input_edit_text);
        // An eight-digit code passes the form's length check, so the refusal comes from the
        // backend and appears as an AlertDialog.
        input.getEditText().setText("99999999");
        settle();
        tap(form.findViewById(R.id.search_btn));
        Dialog message = waitForDialog(old, AlertDialog.class);
        StringBuilder text = new StringBuilder();
        // The dialog's text is gathered from its whole view tree, because where the message sits
        // inside the dialog is not fixed here.
        collect(message.getWindow().getDecorView(), text);
        assertTrue(text.toString(), text.toString().contains(form.getString(R.string.clazz_not_exist_content)));
    }
}
